/*
 * Connects the shop list item layout's views to the base binding's fields. On the first binding
 * pass it applies a fixed size through ViewBindingAdapter.setViewSize to the add and subtract
 * images. There are no variables, so the only dirty state is the full-rebind flag set by
 * invalidateAll. Once executeBindings clears that flag, later passes change nothing until
 * invalidateAll runs again.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;

public class ItemShopListLayoutBindingImpl extends ItemShopListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 10 come from these resource ids. Slot 0 is the root and slots 1 and 2 are the
        // tagged add and subtract images, so mapBindings is asked for 11 slots.
        sViewsWithIds.put(R.id.item_shop_list_iv, 3);
        sViewsWithIds.put(R.id.item_shop_list_name, 4);
        sViewsWithIds.put(R.id.item_shop_list_nub, 5);
        sViewsWithIds.put(R.id.item_shop_list_price, 6);
        sViewsWithIds.put(R.id.item_shop_list_click_view, 7);
        sViewsWithIds.put(R.id.item_shop_list_cart_nub, 8);
        sViewsWithIds.put(R.id.item_shops_list_sold_out, 9);
        sViewsWithIds.put(R.id.item_shop_list_line_view, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShopListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemShopListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding markers that mapBindings used on the two tagged images, so their tags
        // are free afterwards.
        this.addImageView.setTag(null);
        this.subtractImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
        // Right after construction the flags are 0x1, so both images get the value 40. A second
        // executeBindings sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setViewSize(this.addImageView, 40);
            ViewBindingAdapter.setViewSize(this.subtractImageView, 40);
        }
    }
    // dirty flag: 0x1L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
