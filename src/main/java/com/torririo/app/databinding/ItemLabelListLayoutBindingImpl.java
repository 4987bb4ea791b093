/*
 * Shows one MomentsLabelBean as a row: its tag name as text, with the check icon's visibility
 * driven by its check flag. setLabel stores the label, sets bit 0x1 and asks for a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the object lock and
 * writes both views when either bit is set.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torririo.app.bean.MomentsLabelBean;

import app.mine.binding.MineBindings;

public class ItemLabelListLayoutBindingImpl extends ItemLabelListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are reached by id alone. All three slots hold the root and the two bound views,
        // found by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemLabelListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: slot 0 is the root, 1 the name text and 2 the check
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLabelListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.itemLabelCheckIv.setTag(null);
        this.itemLabelNameTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes both views, even before a label is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3 is the variable id for label. Any other id returns false, meaning it was not handled.
        if (3 == variableId) {
            setLabel((MomentsLabelBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable MomentsLabelBean Bean) {
        this.mLabel = Bean;
        synchronized(this) {
            // Done under the lock so it cannot interleave with executeBindings clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 3 before requesting the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps a setLabel that arrives mid-pass
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean beanCheck = false;
        MomentsLabelBean bean = mLabel;
        String beanTagName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null label, beanCheck stays false and beanTagName stays null. A row
                // rebound to null therefore passes false to setVisible and clears the name text.
                if (bean != null) {
                    // read bean.check
                    beanCheck = bean.getCheck();
                    // read bean.tagName
                    beanTagName = bean.getTag_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // MineBindings.setVisible receives the check flag unchanged, for example true for a
            // label whose check is true.
            MineBindings.setVisible(this.itemLabelCheckIv, beanCheck);
            TextViewBindingAdapter.setText(this.itemLabelNameTv, beanTagName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
