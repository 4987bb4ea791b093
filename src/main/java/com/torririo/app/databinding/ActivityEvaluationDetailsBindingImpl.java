/*
 * Binds the evaluation-details screen, whose only data binding is an included title layout. The
 * click handler set here and a fixed title string are pushed into the included
 * BaseTitleBindLayoutBinding. Invalidation, pending-binding checks, the lifecycle owner and
 * execution are all forwarded to that child, so it stays in step with this binding.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public class ActivityEvaluationDetailsBindingImpl extends ActivityEvaluationDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include, base_title_bind_layout, whose binding goes to
        // slot 1. The four views with ids take slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {1},
            new int[] {R.layout.base_title_bind_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.evaluation_title_bar, 2);
        sViewsWithIds.put(R.id.evaluate_comment_dot, 3);
        sViewsWithIds.put(R.id.evaluate_like_dot, 4);
        sViewsWithIds.put(R.id.evaluation_vp, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Child binding for the included title. It is driven from executeBindings here, not by the
     * screen directly.
     */
    @Nullable
    private final com.torririo.app.databinding.BaseTitleBindLayoutBinding includedTitle;

    public ActivityEvaluationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEvaluationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torririo.lib_common.widget.RedDotView) bindings[3]
            , (com.torririo.lib_common.widget.RedDotView) bindings[4]
            , (com.torririo.lib_common.widget.CaterpillarIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.includedTitle = (com.torririo.app.databinding.BaseTitleBindLayoutBinding) bindings[1];
        // Registers the include as a child of this binding.
        setContainedBinding(this.includedTitle);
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
        // Invalidating the child as well makes a full refresh reach the title's own views.
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here too.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id that setClick reports; other ids return false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.evaluation_details.EvaluationDetailsActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.evaluation_details.EvaluationDetailsActivity.ClickHandler click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the parent and the child use the same lifecycle owner.
        includedTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.evaluation_details.EvaluationDetailsActivity.ClickHandler click = mClick;
        // Mask 0x3 passes the handler on both when it changes (bit 0x1) and on a full invalidate
        // (bit 0x2). For example, setClick alone leaves 0x1: 0x1 & 0x3 is non-zero, so the include
        // gets the handler, while 0x1 & 0x2 is zero, so the title is not set again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.includedTitle.setClick(click);
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // The title is a fixed resource string, so it is set only on a full invalidate.
                this.includedTitle.setTitle(getRoot().getResources().getString(R.string.InteractiveMessage));
        }
        // Runs after the values are pushed, so the child binds them in this same pass.
        executeBindingsOn(includedTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
