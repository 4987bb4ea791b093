/*
 * Connects the release-item screen's views to a PublishClickHandler. The constructor resolves 22
 * view slots from the root, including the binding of an included title layout at slot 5, and
 * creates four index-tagged listeners that call back into onIndexClick. setClick and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those
 * bits, installs the listeners and the title text on a full invalidation, and passes the handler
 * to the title binding. onIndexClick reads mClick when the click happens and calls one handler
 * method only when it is non-null.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityReleaseItemBindingImpl extends ActivityReleaseItemBinding implements IndexClickBinder.OnIndexClickListener {

    /**
     * Include table sized to the same 22 slots that mapBindings fills; only slot 0, the root,
     * contains another layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The root includes base_title_bind_layout, whose binding lands in slot 5 and is kept as
        // mboundView21.
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {5},
            new int[] {R.layout.base_title_bind_layout});
        // These views are found by resource id and take slots 6 to 21, leaving slots 1 to 4 for
        // views found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rs_img_tv, 6);
        sViewsWithIds.put(R.id.release_rv, 7);
        sViewsWithIds.put(R.id.rs_view4, 8);
        sViewsWithIds.put(R.id.rs_name_tv, 9);
        sViewsWithIds.put(R.id.rs_name_et, 10);
        sViewsWithIds.put(R.id.rs_name_et_des, 11);
        sViewsWithIds.put(R.id.rs_view5, 12);
        sViewsWithIds.put(R.id.rs_size_tv, 13);
        sViewsWithIds.put(R.id.rs_size_et_des, 14);
        sViewsWithIds.put(R.id.rs_view6, 15);
        sViewsWithIds.put(R.id.rs_price_title, 16);
        sViewsWithIds.put(R.id.rs_nub_title, 17);
        sViewsWithIds.put(R.id.rs_share_money_title, 18);
        sViewsWithIds.put(R.id.rs_price_et, 19);
        sViewsWithIds.put(R.id.rs_nub_et, 20);
        sViewsWithIds.put(R.id.rs_view7, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Registered with setContainedBinding, and also invalidated, checked for pending work, given
     * the lifecycle owner and executed alongside this binding.
     */
    @Nullable
    private final com.torririo.app.databinding.BaseTitleBindLayoutBinding mboundView21;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback15;

    public ActivityReleaseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 22 entries indexed by the slots from sIncludes,
        // sViewsWithIds and the layout's tags; the private constructor casts each entry to its
        // field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityReleaseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields; the slot order in this argument list must follow the
        // base constructor's parameters, or a cast throws ClassCastException or the wrong view is
        // bound.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.torririo.app.widget.RecordTextView) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.torririo.app.widget.RecordTextView) bindings[9]
            , (android.widget.EditText) bindings[20]
            , (com.torririo.app.widget.RecordTextView) bindings[17]
            , (android.widget.EditText) bindings[19]
            , (com.torririo.app.widget.RecordTextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (com.torririo.app.widget.RecordTextView) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[21]
            );
        // Clears the lookup tags of the tag-found views once their slots are resolved.
        this.commitRelease.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.torririo.app.databinding.BaseTitleBindLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView21);
        this.rsSizeEt.setTag(null);
        this.rsShareMoneyEt.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback12 = new IndexClickBinder(this, 2);
        // The second argument is the case number onIndexClick switches on: 1 clickSize, 2
        // clickLabel, 3 clickName, 4 clickReleaseItem; the numbers in the field names differ from
        // these indices.
        mCallback14 = new IndexClickBinder(this, 3);
        mCallback16 = new IndexClickBinder(this, 1);
        mCallback15 = new IndexClickBinder(this, 4);
        // Replaces the all-ones initial dirty value with 0x2 and schedules the first bind, which
        // installs the listeners and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1, which is harmless because a full
                // pass also pushes the handler through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // The included title binding is invalidated too, so its own state is rebound on the next
        // pass.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the included one counts.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted, the same id setClick reports to notifyPropertyChanged; other ids
        // return false, and a non-null object of another type throws ClassCastException in the
        // cast.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.release.ReleaseItemActivity.PublishClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.release.ReleaseItemActivity.PublishClickHandler Click) {
        // Written outside the lock; onIndexClick reads this field on each click, so the installed
        // listeners use a new handler even before the rebind runs.
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 makes executeBindings push the handler to the title binding without
            // reinstalling the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding shares this binding's lifecycle owner.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setClick racing with this pass sets a fresh
            // bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.release.ReleaseItemActivity.PublishClickHandler click = mClick;

        // Example: right after the constructor dirtyFlags is 0x2, so the listeners and the
        // merchandise title are set; after only setClick it is 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClickWithDebouncing(this.commitRelease, mCallback15, null);
            this.mboundView21.setTitle(getRoot().getResources().getString(R.string.merchandise));
            ViewBindingAdapter.setOnClickWithDebouncing(this.mboundView2, mCallback12, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.rsShareMoneyEt, mCallback14, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.rsSizeEt, mCallback16, null);
        }
        // 0x1 & 0x3 and 0x2 & 0x3 are both non-zero, so the handler reaches the title binding
        // after setClick or after a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
                this.mboundView21.setClick(click);
        }
        // Runs the included binding's pending work now, after its title and click have been set
        // above.
        executeBindingsOn(mboundView21);
    }

    @Override
    public final void onIndexClick(int index, android.view.View callbackArg_0) {
        // index is the value the clicked view's IndexClickBinder was built with; any value other
        // than 1 to 4 does nothing.
        switch(index) {
            case 1: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseItemActivity.PublishClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                // A null handler, as before any setClick or after setClick(null), turns the click
                // into a no-op.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from rsSizeEt's listener (index 1).
                    Click.clickSize();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseItemActivity.PublishClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from mboundView2's listener (index 2).
                    Click.clickLabel();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseItemActivity.PublishClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from rsShareMoneyEt's listener (index 3).
                    Click.clickName();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Click
                com.torririo.app.ui.release.ReleaseItemActivity.PublishClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Reached from commitRelease's listener (index 4).
                    Click.clickReleaseItem();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
