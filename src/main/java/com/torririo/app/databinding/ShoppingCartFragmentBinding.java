/*
 * Declares the view fields and the bindable checkout handler for the shopping cart layout, and the
 * factory methods that inflate or bind that layout into a binding of this type. The subclass
 * supplies the view references through the constructor and implements setClick. Callers get an
 * instance from inflate or bind, never from the constructor.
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
import com.torririo.app.ui.shopping_cart.ShoppingCartFragment;
import com.torririo.lib_common.widget.SwipeMenuRecyclerView;

public abstract class ShoppingCartFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout shoppingCartFgBottom;
    @NonNull
    public final View shoppingCartFgBottomLine;
    @NonNull
    public final ImageView shoppingCartFgCheckBox;
    @NonNull
    public final SwipeMenuRecyclerView shoppingCartFgRv;
    @NonNull
    public final TextView shoppingCartFgSelectAll;
    @NonNull
    public final TextView shoppingCartFgSubmitOrders;
    @NonNull
    public final TextView shoppingCartFgTotalTv;
    @NonNull
    public final LinearLayout shoppingCartToolbar;
    @NonNull
    public final ImageView shoppingCartTopToolbar;
    @NonNull
    public final TextView tvTitle;
    /**
     * Holds the current handler. It is written by the subclass's setClick and read by getClick and
     * by the click listener when a click happens.
     */
    @Bindable
    public ShoppingCartFragment.CheckoutHandler mClick;

    /**
     * The constructor only stores the view references it is given. Their order must match the
     * order in which the subclass passes them.
     */
    public ShoppingCartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout shoppingCartFgBottom
        , View shoppingCartFgBottomLine
        , ImageView shoppingCartFgCheckBox
        , SwipeMenuRecyclerView shoppingCartFgRv
        , TextView shoppingCartFgSelectAll
        , TextView shoppingCartFgSubmitOrders
        , TextView shoppingCartFgTotalTv
        , LinearLayout shoppingCartToolbar
        , ImageView shoppingCartTopToolbar
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shoppingCartFgBottom = shoppingCartFgBottom;
        this.shoppingCartFgBottomLine = shoppingCartFgBottomLine;
        this.shoppingCartFgCheckBox = shoppingCartFgCheckBox;
        this.shoppingCartFgRv = shoppingCartFgRv;
        this.shoppingCartFgSelectAll = shoppingCartFgSelectAll;
        this.shoppingCartFgSubmitOrders = shoppingCartFgSubmitOrders;
        this.shoppingCartFgTotalTv = shoppingCartFgTotalTv;
        this.shoppingCartToolbar = shoppingCartToolbar;
        this.shoppingCartTopToolbar = shoppingCartTopToolbar;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations must store the handler in mClick, because getClick and click dispatch both
     * read that field.
     */
    public abstract void setClick(@Nullable ShoppingCartFragment.CheckoutHandler Click);

    @Nullable
    public ShoppingCartFragment.CheckoutHandler getClick() {
        return mClick;
    }

    @NonNull
    public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. Whether the root is attached to the
        // parent follows attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through inflateInternal with the shopping_cart_fragment layout, which
        // produces this binding type, hence the cast.
        return (ShoppingCartFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shopping_cart_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attach, so the caller must add the returned root view
        // to the hierarchy itself.
        return (ShoppingCartFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shopping_cart_fragment, null, false, component);
    }

    /**
     * Binds an already inflated view instead of inflating a new one.
     */
    public static ShoppingCartFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShoppingCartFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the shopping_cart_fragment layout; bind checks it against that
        // layout ID.
        return (ShoppingCartFragmentBinding)bind(component, view, R.layout.shopping_cart_fragment);
    }
}
