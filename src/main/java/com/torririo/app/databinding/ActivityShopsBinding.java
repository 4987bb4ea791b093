/*
 * Declares the view handles and the click-handler variable for the activity_shops layout, together
 * with static factories that create or attach an instance. The inflate overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call inflateInternal with R.layout.activity_shops. bind does the same for a view that
 * already exists. The constructor only stores the views passed in; writing mClick and triggering
 * any rebind is left to a concrete subclass through setClick.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.shops.ShopsActivity;

/**
 * Every view field is final and set once in the constructor, so mClick is the only mutable state
 * here.
 */
public abstract class ActivityShopsBinding extends ViewDataBinding {

    @NonNull
    public final QMUICollapsingTopBarLayout collapsingTopbarLayout;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final LinearLayout searchLl;

    @NonNull
    public final TextView shopInfoDetail;

    @NonNull
    public final ImageView shopsBottomIv;

    @NonNull
    public final TextView shopsBottomNub;

    @NonNull
    public final TextView shopsBottomPrice;

    @NonNull
    public final TextView shopsBottomSettlement;

    @NonNull
    public final ConstraintLayout shopsContainer;

    @NonNull
    public final RecyclerView shopsRv;

    @NonNull
    public final QMUITopBar shopsToolbar;

    @NonNull
    public final ImageView topActivityIv;

    @NonNull
    public final ImageView topBgIv;

    @NonNull
    public final QMUIRoundButton topFollowTv;

    @NonNull
    public final ImageView topQrCodeIv;

    @Bindable
    public ShopsActivity.ShopsClickHandler mClick;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields.
     * The views arrive already resolved and are stored in the order of the parameters.
     */
    public ActivityShopsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUICollapsingTopBarLayout collapsingTopbarLayout, EditText searchEt, LinearLayout searchLl,
        TextView shopInfoDetail, ImageView shopsBottomIv, TextView shopsBottomNub,
        TextView shopsBottomPrice, TextView shopsBottomSettlement, ConstraintLayout shopsContainer,
        RecyclerView shopsRv, QMUITopBar shopsToolbar, ImageView topActivityIv, ImageView topBgIv,
        QMUIRoundButton topFollowTv, ImageView topQrCodeIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingTopbarLayout = collapsingTopbarLayout;
        this.searchEt = searchEt;
        this.searchLl = searchLl;
        this.shopInfoDetail = shopInfoDetail;
        this.shopsBottomIv = shopsBottomIv;
        this.shopsBottomNub = shopsBottomNub;
        this.shopsBottomPrice = shopsBottomPrice;
        this.shopsBottomSettlement = shopsBottomSettlement;
        this.shopsContainer = shopsContainer;
        this.shopsRv = shopsRv;
        this.shopsToolbar = shopsToolbar;
        this.topActivityIv = topActivityIv;
        this.topBgIv = topBgIv;
        this.topFollowTv = topFollowTv;
        this.topQrCodeIv = topQrCodeIv;
    }

    public abstract void setClick(@Nullable ShopsActivity.ShopsClickHandler click);

    @Nullable
    public ShopsActivity.ShopsClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityShopsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root is used
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShopsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShopsBinding>inflateInternal(inflater, R.layout.activity_shops, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShopsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShopsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the result is not attached to any view.
        return ViewDataBinding.<ActivityShopsBinding>inflateInternal(inflater, R.layout.activity_shops, null, false, component);
    }

    public static ActivityShopsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShopsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_shops and casts the result to this type.
        return (ActivityShopsBinding)bind(component, view, R.layout.activity_shops);
    }
}
