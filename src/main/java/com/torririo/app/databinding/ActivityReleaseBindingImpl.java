/*
 * Concrete binding for the activity_release layout. It resolves the layout's views into a
 * fixed-slot array, hands them to ActivityReleaseBinding, and routes clicks on nine views to the
 * ReleaseActivity.ClickHandler held in mClick. Each clickable view gets an IndexClickBinder built
 * with this object and a small index, and onIndexClick maps that index to one handler method.
 * Rebinding is driven by mDirtyFlags: invalidateAll marks bit 0x2 and setClick marks bit 0x1, then
 * executeBindings clears the bits and installs listeners only when 0x2 was set. Because
 * onIndexClick reads mClick at click time, replacing the handler needs no listener reinstall.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

/**
 * Implements OnIndexClickListener itself, so the nine listeners share this one object and differ
 * only in the index they carry.
 */
public class ActivityReleaseBindingImpl extends ActivityReleaseBinding implements IndexClickBinder.OnIndexClickListener {

    /**
     * The layout has no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 10 are absent from this table; they
     * hold the root, the nine clickable views and a FrameLayout, whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id release_flowerpot_empty lands in bindings[11], which the
        // constructor casts to View and stores as releaseFlowerpotEmpty. Each slot here must match
        // the slot read in the constructor, or a cast fails or the wrong view is stored.
        sViewsWithIds.put(R.id.release_flowerpot_empty, 11);
        sViewsWithIds.put(R.id.release_title_tv, 12);
        sViewsWithIds.put(R.id.release_line, 13);
        sViewsWithIds.put(R.id.release_location_ll, 14);
        sViewsWithIds.put(R.id.release_location_iv, 15);
        sViewsWithIds.put(R.id.rs_loc_tv, 16);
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
        sViewsWithIds.put(R.id.rs_size_tv, 34);
        sViewsWithIds.put(R.id.rs_size_et_des, 35);
        sViewsWithIds.put(R.id.rs_view6, 36);
        sViewsWithIds.put(R.id.rs_price_title, 37);
        sViewsWithIds.put(R.id.rs_nub_title, 38);
        sViewsWithIds.put(R.id.rs_share_money_title, 39);
        sViewsWithIds.put(R.id.rs_price_et, 40);
        sViewsWithIds.put(R.id.rs_nub_et, 41);
        sViewsWithIds.put(R.id.rs_view7, 42);
        sViewsWithIds.put(R.id.release_flowerpot_container, 43);
        sViewsWithIds.put(R.id.flowerpot_radio_group, 44);
        sViewsWithIds.put(R.id.flowerpot_big_btn, 45);
        sViewsWithIds.put(R.id.flowerpot_medium_btn, 46);
        sViewsWithIds.put(R.id.flowerpot_small_btn, 47);
        sViewsWithIds.put(R.id.release_flowerpot_rv, 48);
        sViewsWithIds.put(R.id.rs_introduce_et, 49);
        // Slot 50 is the highest slot, so the array needs 51 entries, which is the size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.empty_view, 50);
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot-7 TextView with no public field; clicking it calls onShareMoneyAlertClick.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Slot-9 FrameLayout. The constructor clears its tag, and executeBindings sets nothing on it.
     */
    @NonNull
    private final FrameLayout mboundView9;
    /**
     * The numeric suffix of a callback field is not its dispatch index. For example, mCallback50
     * carries index 6 and leads to onSizeClick, because only the index given to its
     * IndexClickBinder is what onIndexClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    /**
     * Resolves the views under root into 51 slots, looking up ids through sViewsWithIds, then
     * delegates to the private constructor.
     */
    public ActivityReleaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument to super is cast from a fixed slot, in the parameter order of
     * ActivityReleaseBinding's constructor. For example, slot 10 becomes commitRelease, slot 4
     * becomes endTime and slot 3 becomes startTime.
     */
    private ActivityReleaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.qmuiteam.qmui.widget.QMUIEmptyView) bindings[50]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[45]
            , (android.widget.RadioButton) bindings[46]
            , (android.widget.RadioGroup) bindings[44]
            , (android.widget.RadioButton) bindings[47]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[43]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[49]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (com.torririo.app.widget.RecordTextView) bindings[30]
            , (android.widget.EditText) bindings[41]
            , (com.torririo.app.widget.RecordTextView) bindings[38]
            , (android.widget.EditText) bindings[40]
            , (com.torririo.app.widget.RecordTextView) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[35]
            , (com.torririo.app.widget.RecordTextView) bindings[34]
            , (android.view.View) bindings[20]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioButton) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that each view in slots 0 to 10 carried in the layout, now that those
        // views are resolved into fields.
        this.commitRelease.setTag(null);
        this.endTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.releaseCategoryTv.setTag(null);
        this.releaseTitleBackIv.setTag(null);
        this.rsLocSeIv.setTag(null);
        this.rsShareMoneyEt.setTag(null);
        this.rsSizeEt.setTag(null);
        this.startTime.setTag(null);
        // Records this binding on the root view, so later lookups from that view can find it.
        setRootTag(root);
        // listeners
        mCallback50 = new IndexClickBinder(this, 6);
        // Each binder gets this object and a distinct index from 1 to 9, and that index alone
        // decides which handler method runs.
        mCallback44 = new IndexClickBinder(this, 2);
        mCallback57 = new IndexClickBinder(this, 7);
        mCallback51 = new IndexClickBinder(this, 3);
        mCallback58 = new IndexClickBinder(this, 8);
        mCallback52 = new IndexClickBinder(this, 4);
        mCallback49 = new IndexClickBinder(this, 9);
        mCallback56 = new IndexClickBinder(this, 5);
        mCallback53 = new IndexClickBinder(this, 1);
        // Runs last, after every field and listener exists. It replaces the all-ones starting
        // value of mDirtyFlags with exactly 0x2, so the first executeBindings installs all nine
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind is called after the synchronized block, so scheduling happens outside this
        // object's monitor.
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set. It turns false only after executeBindings has
     * taken and cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the library set variables by id. Only id 4 is accepted, the same id setClick passes to
     * notifyPropertyChanged. Any other id returns false and changes nothing, while a value of the
     * wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setClick((com.torririo.app.ui.release.ReleaseActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.release.ReleaseActivity.ClickHandler Click) {
        // Stores the handler before marking bit 0x1, so any click handled afterwards sees the new
        // value.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that the click variable changed. requestRebind then
        // schedules a pass that finds only bit 0x1 and installs nothing.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets mDirtyFlags under the lock, so a setClick or invalidateAll arriving
        // mid-pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;

        // Only bit 0x2 installs listeners. After construction the flags are 0x2, so all nine views
        // get their binder; a later setClick leaves only 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Index routing: commitRelease uses 9 for submit, endTime 4, the slot-7 TextView 7 and
            // releaseCategoryTv 5. releaseTitleBackIv uses 1 for back, rsLocSeIv 2 for address,
            // rsShareMoneyEt 8, rsSizeEt 6 and startTime 3.
            ViewBindingAdapter.setOnClick(this.commitRelease, mCallback49, null);
            ViewBindingAdapter.setOnClick(this.endTime, mCallback52, null);
            ViewBindingAdapter.setOnClick(this.mboundView7, mCallback57, null);
            ViewBindingAdapter.setOnClick(this.releaseCategoryTv, mCallback56, null);
            ViewBindingAdapter.setOnClick(this.releaseTitleBackIv, mCallback53, null);
            ViewBindingAdapter.setOnClick(this.rsLocSeIv, mCallback44, null);
            ViewBindingAdapter.setOnClick(this.rsShareMoneyEt, mCallback58, null);
            ViewBindingAdapter.setOnClick(this.rsSizeEt, mCallback50, null);
            ViewBindingAdapter.setOnClick(this.startTime, mCallback51, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int index, View sender) {
        // Each case reads mClick once into a local and calls its handler only if that copy is
        // non-null. A handler cleared between the check and the call therefore cannot cause a
        // NullPointerException, and an index with no case does nothing.
        switch(index) {
            // Index 6 comes from mCallback50, which is installed on rsSizeEt.
            case 6: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSizeClick();
                }
                break;
            }
            // Index 2 comes from mCallback44, which is installed on rsLocSeIv.
            case 2: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onAddressClick();
                }
                break;
            }
            // Index 7 comes from mCallback57, which is installed on the slot-7 TextView.
            case 7: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onShareMoneyAlertClick();
                }
                break;
            }
            // Index 3 comes from mCallback51, which is installed on startTime.
            case 3: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onStartTimeClick();
                }
                break;
            }
            // Index 8 comes from mCallback58, which is installed on rsShareMoneyEt.
            case 8: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onShareMoneyFragmentClick();
                }
                break;
            }
            // Index 4 comes from mCallback52, which is installed on endTime.
            case 4: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onEndTimeClick();
                }
                break;
            }
            // Index 9 comes from mCallback49, which is installed on commitRelease.
            case 9: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSubmitClick();
                }
                break;
            }
            // Index 5 comes from mCallback56, which is installed on releaseCategoryTv.
            case 5: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onCategoryClick();
                }
                break;
            }
            // Index 1 comes from mCallback53, which is installed on releaseTitleBackIv.
            case 1: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.release.ReleaseActivity.ClickHandler click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBackClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
