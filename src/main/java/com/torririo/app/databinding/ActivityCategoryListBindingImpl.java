/*
 * Binds the category-list screen layout to its views and to one callback variable. A static table
 * gives each view id, and the one included title-bar layout, a slot in the bindings array. The
 * constructor casts those slots into the base class's view fields. A two-bit dirty mask drives
 * rebinding: setClick, or setVariable with id 4, sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the mask under the lock, hands the callback to the title bar,
 * sets the title text only on full invalidation, and then runs the title bar's own pending
 * bindings.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public class ActivityCategoryListBindingImpl extends ActivityCategoryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the slot count passed to mapBindings, and the include on root slot 0
        // places the title-bar binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {2},
            new int[] {com.torririo.app.R.layout.base_title_bind_layout});
        // These slot numbers must agree with the casts in the private constructor: slot 0 is the
        // root, slot 2 is the include, and 1 and 3 to 7 are plain views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torririo.app.R.id.category_list_header_layout, 1);
        sViewsWithIds.put(com.torririo.app.R.id.category_search_container, 3);
        sViewsWithIds.put(com.torririo.app.R.id.search_ll, 4);
        sViewsWithIds.put(com.torririo.app.R.id.search_et, 5);
        sViewsWithIds.put(com.torririo.app.R.id.search_cancel, 6);
        sViewsWithIds.put(com.torririo.app.R.id.category_list_rv, 7);
    }
    // views
    @Nullable
    private final BaseTitleBindLayoutBinding titleBar1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCategoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an 8-element array indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.titleBar1 = (BaseTitleBindLayoutBinding) bindings[2];
        // Registers the included binding as a child of this one, so that its bindings run as part
        // of this binding's pass.
        setContainedBinding(this.titleBar1);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes both the title and the
        // callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because 0x2 already covers everything
                // that a pending 0x1 would trigger.
                mDirtyFlags = 0x2L;
        }
        // Invalidation cascades into the included title bar so that it rebinds too.
        titleBar1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title bar counts as pending for this binding as well.
        if (titleBar1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the click variable, and any other id returns false to tell the caller
        // this layout does not hold it.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.CategoryListActivity.BackCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.CategoryListActivity.BackCallback Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks only the click as changed, so the next pass forwards the callback but leaves
            // the title alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so that the included binding observes the same lifecycle.
        titleBar1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, since the local field count is 0, so there is
        // never anything to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together under the lock means that bits set by a later
            // setClick survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.CategoryListActivity.BackCallback click = mClick;
        // Mask 0x3 matches either bit. For example, after setClick alone the mask is 0x1, so the
        // callback is forwarded and the title is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBar1.setClick(click);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The title comes from a fixed string resource, so it is set only on full invalidation
            // (bit 0x2).
            this.titleBar1.setTitle(getRoot().getResources().getString(R.string.ChooseCategory));
        }
        // Runs the title bar's pending bindings now so that it updates in the same pass.
        executeBindingsOn(titleBar1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
