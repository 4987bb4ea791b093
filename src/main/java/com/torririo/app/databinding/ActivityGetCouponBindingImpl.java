/*
 * Concrete binding for the get-coupon layout, which holds an included title-bar binding as well as
 * the recycler view. During executeBindings it pushes the click handler and a title string down
 * into that child binding, then runs the child's own pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also forward to the child, so parent and child stay in
 * step. mDirtyFlags, guarded by the object lock, records which values changed.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

public class ActivityGetCouponBindingImpl extends ActivityGetCouponBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the slot count given to mapBindings; the include sits inside slot 0 and
        // its binding lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {1},
            new int[] {com.torririo.app.R.layout.base_title_bind_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view has no expressions, so it is located by id into slot 2.
        sViewsWithIds.put(com.torririo.app.R.id.get_coupon_rv, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final com.torririo.app.databinding.BaseTitleBindLayoutBinding titleBarBinding;

    public ActivityGetCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGetCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.titleBarBinding = (com.torririo.app.databinding.BaseTitleBindLayoutBinding) bindings[1];
        // Registering the child makes the parent's rebind machinery treat it as part of this
        // binding.
        setContainedBinding(this.titleBarBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of the parent also redoes the title bar.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since executeBindings runs it through
        // executeBindingsOn.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setClick((com.torririo.app.ui.counpon.GetCouponActivity.BackClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.counpon.GetCouponActivity.BackClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Setting bit 0x1 makes the next pass resend the handler to the title bar without
            // resetting the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down ties any lifecycle-aware data in the title bar to the same owner.
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.counpon.GetCouponActivity.BackClickHandler click = mClick;

        // Mask 0x3 catches either a new handler or a full invalidate. For example, after setClick
        // alone the flags are 0x1: 0x1 & 0x3 is nonzero, so the handler is sent, while 0x1 & 0x2
        // is zero, so the title is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleBarBinding.setClick(click);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The title is read from the getCoupon string resource through the root view's
            // resources, so it follows the current configuration.
            this.titleBarBinding.setTitle(getRoot().getResources().getString(R.string.getCoupon));
        }
        // Runs last so the child sees the values just set on it in this pass.
        executeBindingsOn(titleBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
