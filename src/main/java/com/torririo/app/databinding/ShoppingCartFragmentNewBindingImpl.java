/*
 * Connects the new shopping-cart layout to a CheckoutHandler through a single click listener on
 * the submit-orders text. The constructor maps views into an eleven-slot array, clears the root's
 * and submit view's tags and invalidates all, so the first executeBindings pass attaches the
 * listener. Clicks reach onIndexClick, which calls checkout on the handler held at click time.
 * Replacing the handler with setClick therefore needs no rewiring.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public class ShoppingCartFragmentNewBindingImpl extends ShoppingCartFragmentNewBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shopping_cart_fg_rv, 2);
        sViewsWithIds.put(R.id.shopping_cart_toolbar, 3);
        sViewsWithIds.put(R.id.shopping_cart_top_toolbar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.shopping_cart_fg_bottom_line, 6);
        sViewsWithIds.put(R.id.shopping_cart_fg_bottom, 7);
        sViewsWithIds.put(R.id.shopping_cart_fg_check_box, 8);
        sViewsWithIds.put(R.id.shopping_cart_fg_select_all, 9);
        sViewsWithIds.put(R.id.shopping_cart_fg_total_tv, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ShoppingCartFragmentNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShoppingCartFragmentNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes submitOrdersText, the only view that gets a listener.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.torririo.lib_common.widget.SwipeMenuRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitOrdersText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new listeners.IndexClickBinder(this, 1);
        // Sets flag 0x2 so that the first pass installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 flag; executeBindings ignores that flag, so nothing
                // is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is pending, even the click flag alone.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 4 maps to setClick; any other id returns false and leaves the binding as it was.
        boolean variableSet = true;
        if (4 == variableId) {
            setClick((com.torririo.app.ui.shopping_cart.ShoppingCartFragmentNew.CheckoutHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.shopping_cart.ShoppingCartFragmentNew.CheckoutHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a concurrent setClick raises its
        // flag for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.shopping_cart.ShoppingCartFragmentNew.CheckoutHandler click = mClick;
        if ((dirtyFlags & 0x2L) != 0) {
            // The null third argument is handled by the adapter.
            app.binding.ViewBindingAdapter.setOnClickListener(this.submitOrdersText, this.mCallback8, null);
        }
    }

    // callback impls; every source id leads to checkout
    @Override
    public final void onIndexClick(int argIndex, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torririo.app.ui.shopping_cart.ShoppingCartFragmentNew.CheckoutHandler click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = (click) != (null);
        // With no handler set, the click is dropped.
        if (clickJavaLangObjectNull) {
            click.checkout();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
