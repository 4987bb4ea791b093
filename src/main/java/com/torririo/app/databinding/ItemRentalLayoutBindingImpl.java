/*
 * Implements the rental row binding: it resolves nine views once, then turns changes to the bean
 * and the position into view updates through a three-bit dirty mask. setPosition, setBean and
 * invalidateAll each set their own bit and request a rebind. executeBindings takes and clears the
 * mask under the lock and runs again only the expressions whose inputs changed. The position
 * drives the level text through ViewBindingAdapter.setLevel, and the bean's brief_name and slogan
 * go to the company and name texts.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.Corplist;

import app.binding.ViewBindingAdapter;

public class ItemRentalLayoutBindingImpl extends ItemRentalLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 hold the views found by id: the icon group, the three icons and the phone text.
     * Slots 0 to 3 hold the tagged root, level, name and company views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_rental_iv_group, 4);
        sViewsWithIds.put(R.id.item_rental_iv1, 5);
        sViewsWithIds.put(R.id.item_rental_iv2, 6);
        sViewsWithIds.put(R.id.item_rental_iv3, 7);
        sViewsWithIds.put(R.id.item_rental_phone, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRentalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses nine slots, one for each view the binding keeps, the root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRentalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Binding tags are cleared once mapBindings has used them. The root then carries only the
        // binding itself, set through setRootTag.
        this.companyText.setTag(null);
        this.levelText.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so the level and text views are filled even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is part of both masks that executeBindings
                // tests.
                mDirtyFlags = 0x4L;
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
        // Id 13 is the id setPosition reports and id 3 is the one setBean reports. Any other id
        // returns false, meaning this layout has no such variable.
        if (13 == variableId) {
            setPosition((Integer) variable);
        }
        else if (3 == variableId) {
            setBean((Corplist) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 marks position, and the OR keeps any other pending bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable Corplist Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 marks the bean. For example, setPosition followed by setBean before the
            // rebind leaves 0x3, so both groups of views refresh.
            mDirtyFlags |= 0x2L;
        }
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
        synchronized(this) {
            // Reading the mask and clearing it under the lock means a setter that runs during this
            // method sets new bits and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.torririo.app.bean.Corplist bean = mBean;
        java.lang.String stringBeanBriefName = null;
        java.lang.String stringBeanSlogan = null;

        // The 0x6 mask means bean or full refresh. A null bean leaves both strings null, so the
        // company and name texts end up empty.
        if ((dirtyFlags & 0x6L) != 0) {

                if (bean != null) {
                    // read bean.brief_name
                    stringBeanBriefName = bean.getBrief_name();
                    // read bean.slogan
                    stringBeanSlogan = bean.getSlogan();
                }
        }
        // The 0x5 mask means position or full refresh. After setPosition alone the mask is 0x1, so
        // setLevel runs while the bean texts are skipped, because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setLevel(this.levelText, position);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, stringBeanBriefName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringBeanSlogan);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
