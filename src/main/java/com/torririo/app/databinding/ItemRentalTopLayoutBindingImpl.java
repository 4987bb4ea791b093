/*
 * Binds one nullable String title into the text of a TextView inside a LinearLayout row, using the
 * androidx data binding dirty-flag cycle. setTitle stores the value, sets a flag and requests a
 * rebind. executeBindings later copies and clears the flags under the instance lock, and writes
 * the title into the TextView only when a title change or a full rebind is pending. The tips
 * TextView is found by resource id and handed to the base class, but nothing here writes to it.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public class ItemRentalTopLayoutBindingImpl extends ItemRentalTopLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The tips view fills slot 2 of the bindings array by resource id. Slots 0 and 1 are the
        // root and the title view, which mapBindings finds by their binding tags, so the array
        // needs 3 slots.
        sViewsWithIds.put(R.id.plant_rental_title_tips, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemRentalTopLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRentalTopLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view,
        // which leaves the view's tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the data binding library can return it later for
        // that view.
        setRootTag(root);
        // Forces a full rebind, so the first executeBindings writes the title even if setTitle is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending title flag, but 0x2 alone already passes
                // the 0x3 mask in executeBindings, so the title is still written.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the same id that setTitle passes to notifyPropertyChanged. Any other id returns
        // false, which tells the caller the variable is not part of this layout.
        if (7 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Des) {
        this.mTitle = Des;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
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
        java.lang.String des = mTitle;

        // The 0x3 mask covers both flags. For example, after only setTitle the flags are 0x1, and
        // 0x1 & 0x3 is nonzero, so the text is rewritten. With flags 0 the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, des);
        }
    }
    // dirty flag: 0x1L = text variable changed, 0x2L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
