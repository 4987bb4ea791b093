/*
 * Exposes typed references to the views of the shopping_cart_fragment_diff layout and holds one
 * bindable click handler of type BottomBarActions. Callers get an instance through the static
 * inflate or bind methods. These pass this layout's resource id to ViewDataBinding, and the
 * concrete subclass supplies setClick. The view fields are fixed in the constructor and never
 * change, while mClick is written through setClick and read back by getClick.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment;
import com.torririo.lib_common.widget.SwipeMenuRecyclerView;

/**
 * Abstract so that the subclass decides how a new handler leads to a rebind; the view fields below
 * are final and keep the same views for the binding's lifetime.
 */
public abstract class ShoppingCartFragmentDiffBinding extends ViewDataBinding {
    @NonNull
    public final QMUIRoundButton loginButton;
    @NonNull
    public final ConstraintLayout emptyShoppingCart;
    @NonNull
    public final ImageView emptyShoppingCartIcon;
    @NonNull
    public final TextView emptyShoppingCartText;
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
    public final TextView clearText;
    @NonNull
    public final TextView titleText;
    @Bindable
    public ShoppingCartDiffFragment.BottomBarActions mClick;

    /**
     * Stores each view the subclass has already resolved into its public field; adjacent
     * parameters share types such as TextView, so a reordered argument list would still compile
     * but put the wrong view in a field.
     */
    public ShoppingCartFragmentDiffBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIRoundButton emptyLoginTv, ConstraintLayout emptyShoppingCartCl, ImageView emptyShoppingCartIv, TextView emptyShoppingCartTv, LinearLayout shoppingCartFgBottom, View shoppingCartFgBottomLine, ImageView shoppingCartFgCheckBox, SwipeMenuRecyclerView shoppingCartFgRv, TextView shoppingCartFgSelectAll, TextView shoppingCartFgSubmitOrders, TextView shoppingCartFgTotalTv, LinearLayout shoppingCartToolbar, ImageView shoppingCartTopToolbar, TextView tvClear, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = emptyLoginTv;
        this.emptyShoppingCart = emptyShoppingCartCl;
        this.emptyShoppingCartIcon = emptyShoppingCartIv;
        this.emptyShoppingCartText = emptyShoppingCartTv;
        this.bottomBar = shoppingCartFgBottom;
        this.bottomLine = shoppingCartFgBottomLine;
        this.checkBox = shoppingCartFgCheckBox;
        this.recyclerView = shoppingCartFgRv;
        this.selectAllText = shoppingCartFgSelectAll;
        this.submitOrdersText = shoppingCartFgSubmitOrders;
        this.totalText = shoppingCartFgTotalTv;
        this.toolbar = shoppingCartToolbar;
        this.topToolbar = shoppingCartTopToolbar;
        this.clearText = tvClear;
        this.titleText = tvTitle;
    }

    /**
     * The subclass stores the handler and schedules a rebind; passing null leaves the listeners
     * attached but makes each click do nothing.
     */
    public abstract void setClick(@Nullable ShoppingCartDiffFragment.BottomBarActions click);

    @Nullable
    public ShoppingCartDiffFragment.BottomBarActions getClick() {
        return mClick;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * parameters and the caller adds the returned root view itself.
     */
    @NonNull
    public static ShoppingCartFragmentDiffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShoppingCartFragmentDiffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends up here or at the parentless variant below, passing this
        // layout's id so ViewDataBinding can inflate it and build the matching binding.
        return ViewDataBinding.<ShoppingCartFragmentDiffBinding>inflateInternal(inflater, R.layout.shopping_cart_fragment_diff, root, attachToRoot, component);
    }

    @NonNull
    public static ShoppingCartFragmentDiffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShoppingCartFragmentDiffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root is not yet in any view
        // hierarchy and the caller must place it.
        return ViewDataBinding.<ShoppingCartFragmentDiffBinding>inflateInternal(inflater, R.layout.shopping_cart_fragment_diff, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout, using the default binding component.
     */
    public static ShoppingCartFragmentDiffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShoppingCartFragmentDiffBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having come from shopping_cart_fragment_diff, whose id is handed
        // to the base bind.
        return (ShoppingCartFragmentDiffBinding)bind(component, view, R.layout.shopping_cart_fragment_diff);
    }
}
