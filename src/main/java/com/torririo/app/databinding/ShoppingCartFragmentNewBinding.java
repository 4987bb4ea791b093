/*
 * Exposes typed references to the views of the shopping_cart_fragment_new layout and holds one
 * bindable CheckoutHandler. The static inflate and bind methods pass this layout's id to
 * ViewDataBinding. The concrete subclass implements setClick, and getClick returns the stored
 * handler. The view fields are fixed at construction; only mClick changes afterwards.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.shopping_cart.ShoppingCartFragmentNew;
import com.torririo.lib_common.widget.SwipeMenuRecyclerView;

public abstract class ShoppingCartFragmentNewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final TextView submitOrdersText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final ImageView topToolbar;
    @NonNull
    public final TextView titleText;
    @Bindable
    public ShoppingCartFragmentNew.CheckoutHandler mClick;

    /**
     * Stores the parameters in order into the final fields; several share the TextView type, so a
     * reordered call would compile yet put the wrong view in a field.
     */
    public ShoppingCartFragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout shoppingCartFgBottom, View shoppingCartFgBottomLine, ImageView shoppingCartFgCheckBox, SwipeMenuRecyclerView shoppingCartFgRv, TextView shoppingCartFgSelectAll, TextView shoppingCartFgSubmitOrders, TextView shoppingCartFgTotalTv, LinearLayout shoppingCartToolbar, ImageView shoppingCartTopToolbar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = shoppingCartFgBottom;
        this.bottomLine = shoppingCartFgBottomLine;
        this.checkBox = shoppingCartFgCheckBox;
        this.recyclerView = shoppingCartFgRv;
        this.selectAllText = shoppingCartFgSelectAll;
        this.submitOrdersText = shoppingCartFgSubmitOrders;
        this.totalText = shoppingCartFgTotalTv;
        this.toolbar = shoppingCartToolbar;
        this.topToolbar = shoppingCartTopToolbar;
        this.titleText = tvTitle;
    }

    /**
     * The subclass stores the handler and requests a rebind; null makes the checkout click do
     * nothing.
     */
    public abstract void setClick(@Nullable ShoppingCartFragmentNew.CheckoutHandler click);

    @Nullable
    public ShoppingCartFragmentNew.CheckoutHandler getClick() {
        return mClick;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned view.
     */
    @NonNull
    public static ShoppingCartFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShoppingCartFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or at the parentless variant, passing this layout's id
        // to ViewDataBinding.
        return ViewDataBinding.<ShoppingCartFragmentNewBinding>inflateInternal(inflater, R.layout.shopping_cart_fragment_new, root, attachToRoot, component);
    }

    @NonNull
    public static ShoppingCartFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShoppingCartFragmentNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the returned root is not yet in any hierarchy.
        return ViewDataBinding.<ShoppingCartFragmentNewBinding>inflateInternal(inflater, R.layout.shopping_cart_fragment_new, null, false, component);
    }

    /**
     * For views already inflated from this layout, using the default binding component.
     */
    public static ShoppingCartFragmentNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShoppingCartFragmentNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having been inflated from shopping_cart_fragment_new.
        return (ShoppingCartFragmentNewBinding)bind(component, view, R.layout.shopping_cart_fragment_new);
    }
}
