/*
 * Connects the new-release screen's views to a ReleaseClickHandler. The constructor resolves 38
 * view slots from the root, nine of them by binding tag and the rest by resource id, and creates
 * eight index-tagged listeners that call back into onIndexClick. setClick and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears them and, only on
 * a full invalidation, installs the eight listeners and sets the underline on the service-rules
 * text. Clicks are dispatched by index to one handler method, which reads mClick when the click
 * happens and skips the call when it is null.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

/**
 * Every listener field routes to the single onIndexClick switch, told apart only by its index.
 */
public class ActivityReleaseNewBindingImpl extends ActivityReleaseNewBinding implements IndexClickBinder.OnIndexClickListener {

    /**
     * No included layouts, so mapBindings receives null here and every slot is a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 37 are found by resource id; slot 0 is the root and slots 1 to 8 are the
        // tag-found views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.release_title_tv, 9);
        sViewsWithIds.put(R.id.release_line, 10);
        sViewsWithIds.put(R.id.release_new_scroll, 11);
        sViewsWithIds.put(R.id.release_ct_tv, 12);
        sViewsWithIds.put(R.id.release_location_ll, 13);
        sViewsWithIds.put(R.id.release_location_iv, 14);
        sViewsWithIds.put(R.id.rs_loc_tv, 15);
        sViewsWithIds.put(R.id.shop_info_detail, 16);
        sViewsWithIds.put(R.id.rs_type_group, 17);
        sViewsWithIds.put(R.id.rs_type_default, 18);
        sViewsWithIds.put(R.id.rs_type_select, 19);
        sViewsWithIds.put(R.id.rs_space, 20);
        sViewsWithIds.put(R.id.rs_view1, 21);
        sViewsWithIds.put(R.id.release_time, 22);
        sViewsWithIds.put(R.id.rs_view2, 23);
        sViewsWithIds.put(R.id.kind_rg, 24);
        sViewsWithIds.put(R.id.release_category_rv, 25);
        sViewsWithIds.put(R.id.rs_view3, 26);
        sViewsWithIds.put(R.id.rs_img_tv, 27);
        sViewsWithIds.put(R.id.release_rv, 28);
        sViewsWithIds.put(R.id.rs_view4, 29);
        sViewsWithIds.put(R.id.rs_name_tv, 30);
        sViewsWithIds.put(R.id.rs_name_et, 31);
        sViewsWithIds.put(R.id.rs_name_et_des, 32);
        sViewsWithIds.put(R.id.rs_view5, 33);
        sViewsWithIds.put(R.id.release_goods_rv, 34);
        sViewsWithIds.put(R.id.rs_view7, 35);
        sViewsWithIds.put(R.id.rs_introduce_et, 36);
        sViewsWithIds.put(R.id.empty_view, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Each listener is final, created once in the constructor and installed during the first full
     * bind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityReleaseNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the slot count, one more than the highest index, 37, used for empty_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityReleaseNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameters; a slot that disagrees with
        // sViewsWithIds or the layout tags either throws ClassCastException or binds the wrong
        // view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.qmuiteam.qmui.widget.QMUIEmptyView) bindings[37]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[12]
            , (com.torririo.lib_common.widget.SwipeMenuRecyclerView) bindings[34]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (com.torririo.app.widget.RecordTextView) bindings[30]
            , (android.view.View) bindings[20]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioButton) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags of the root and the eight tag-found views; these eight are the
        // views that receive click listeners, and the service-rules one also gets the underline.
        this.commitRelease.setTag(null);
        this.endTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.releaseCategoryTv.setTag(null);
        this.releaseCtServiceRulesTv.setTag(null);
        this.releaseTitleBackIv.setTag(null);
        this.rsDeliveryLl.setTag(null);
        this.rsLocSeIv.setTag(null);
        this.startTime.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new IndexClickBinder(this, 1);
        // Index to handler: 1 back, 2 showServiceRules, 3 selectLocation, 4 selectDelivery, 5
        // selectStartTime, 6 selectEndTime, 7 selectCategory, 8 commit; the numbers in the field
        // names do not match, for example mCallback7 carries 8 and is installed on commitRelease.
        mCallback6 = new IndexClickBinder(this, 6);
        mCallback1 = new IndexClickBinder(this, 4);
        mCallback7 = new IndexClickBinder(this, 8);
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback11 = new IndexClickBinder(this, 5);
        mCallback8 = new IndexClickBinder(this, 7);
        mCallback3 = new IndexClickBinder(this, 3);
        // Sets 0x2, replacing the all-ones initial value, so the first bind installs all eight
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because executeBindings tests only this bit.
                mDirtyFlags = 0x2L;
        }
        // There is no included binding here, so nothing else needs invalidating.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own dirty bits count; there is no contained binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the one setClick reports to notifyPropertyChanged; other ids return false, and a
        // non-null object of another type throws ClassCastException in the cast.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click) {
        // Written outside the lock; onIndexClick reads this field on each click, so the
        // already-installed listeners use the new handler without any rebind.
        this.mClick = Click;
        synchronized(this) {
            // Sets 0x1 and requests a rebind, but executeBindings acts only on 0x2, so a pass
            // after just setClick changes no view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks under id 4 that the click handler changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call received 0 local fields, so no observable is registered and this never
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear under the lock; a setClick during the pass sets a new bit and
        // schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler click = mClick;

        // Example: after the constructor dirtyFlags is 0x2 and this block runs; after only
        // setClick it is 0x1, 0x1 & 0x2 is 0, and nothing is reapplied.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClickWithDebouncing(this.commitRelease, mCallback7, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.endTime, mCallback6, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.releaseCategoryTv, mCallback8, null);
            // The service-rules text gets the adapter's underline setting, then listener index 2
            // for showServiceRules.
            ViewBindingAdapter.setUnderline(this.releaseCtServiceRulesTv, true);
            ViewBindingAdapter.setOnClickWithDebouncing(this.releaseCtServiceRulesTv, mCallback2, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.releaseTitleBackIv, mCallback5, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.rsDeliveryLl, mCallback1, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.rsLocSeIv, mCallback3, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.startTime, mCallback11, null);
        }
    }

    @Override
    public final void onIndexClick(int index, android.view.View callbackArg_0) {
        // index is the value the clicked view's IndexClickBinder was built with; any value other
        // than 1 to 8 falls through and does nothing.
        switch(index) {
            case 1: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                // A null handler, as before any setClick or after setClick(null), turns every
                // click into a no-op.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from releaseTitleBackIv (index 1).
                    Click.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from releaseCtServiceRulesTv (index 2).
                    Click.showServiceRules();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from rsLocSeIv (index 3).
                    Click.selectLocation();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from rsDeliveryLl (index 4).
                    Click.selectDelivery();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from startTime (index 5).
                    Click.selectStartTime();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from endTime (index 6).
                    Click.selectEndTime();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from releaseCategoryTv (index 7).
                    Click.selectCategory();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from commitRelease (index 8).
                    Click.commit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
    flag mapping end*/
}
