/*
 * Declares the abstract binding for the activity_my_shop layout: public final references to
 * sixteen of its views, one bindable click handler, and static factories that either inflate the
 * layout or bind an already inflated view. A concrete subclass locates the views and passes them
 * to the constructor, and it also supplies setClick and the rebinding logic. Each factory without
 * a component argument forwards to its deprecated overload using DataBindingUtil's default
 * component.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.ui.mine.myshop.MyShopActivity;
import com.torririo.lib_common.widget.CaterpillarIndicator2;

public abstract class ActivityMyShopBinding extends ViewDataBinding {
    @NonNull
    public final QMUICollapsingTopBarLayout collapsingTopbarLayout;
    @NonNull
    public final ImageView myShopBack;
    @NonNull
    public final CoordinatorLayout myShopContainer;
    @NonNull
    public final ImageView myShopEditor;
    @NonNull
    public final ConstraintLayout myShopTitle;
    @NonNull
    public final CaterpillarIndicator2 myShopTitleBar;
    @NonNull
    public final ViewPager2 myShopVp;
    @NonNull
    public final EditText searchEt;
    @NonNull
    public final LinearLayout searchLl;
    @NonNull
    public final TextView shopEditor;
    @NonNull
    public final TextView shopInfoDetail;
    @NonNull
    public final ImageView topActivityIv;
    @NonNull
    public final ImageView topBgIv;
    @NonNull
    public final QMUIRoundButton topFollowTv;
    @NonNull
    public final ImageView topQrCodeIv;
    @NonNull
    public final QMUITopBar topbar;
    // variables
    @Bindable
    public MyShopActivity.ClickHandler click;

    /**
     * Views arrive in the order listed, which the subclass fills from its bindings array.
     * _localFieldCount is the number of observed local fields the subclass tracks. The click
     * handler is not set here and stays null until setClick runs.
     */
    public ActivityMyShopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUICollapsingTopBarLayout collapsingTopbarLayout
        , ImageView myShopBack
        , CoordinatorLayout myShopContainer
        , ImageView myShopEditor
        , ConstraintLayout myShopTitle
        , CaterpillarIndicator2 myShopTitleBar
        , ViewPager2 myShopVp
        , EditText searchEt
        , LinearLayout searchLl
        , TextView shopEditor
        , TextView shopInfoDetail
        , ImageView topActivityIv
        , ImageView topBgIv
        , QMUIRoundButton topFollowTv
        , ImageView topQrCodeIv
        , QMUITopBar topbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingTopbarLayout = collapsingTopbarLayout;
        this.myShopBack = myShopBack;
        this.myShopContainer = myShopContainer;
        this.myShopEditor = myShopEditor;
        this.myShopTitle = myShopTitle;
        this.myShopTitleBar = myShopTitleBar;
        this.myShopVp = myShopVp;
        this.searchEt = searchEt;
        this.searchLl = searchLl;
        this.shopEditor = shopEditor;
        this.shopInfoDetail = shopInfoDetail;
        this.topActivityIv = topActivityIv;
        this.topBgIv = topBgIv;
        this.topFollowTv = topFollowTv;
        this.topQrCodeIv = topQrCodeIv;
        this.topbar = topbar;
    }
    /**
     * The implementation stores the handler, sets a dirty bit, notifies the property and requests
     * a rebind. Assigning click directly skips all of that.
     */
    public abstract void setClick(@Nullable MyShopActivity.ClickHandler Click);
    @Nullable
    public MyShopActivity.ClickHandler getClick() {
        return click;
    }

    /**
     * Hands root and attachToRoot on to the inflation of activity_my_shop, using the default
     * component.
     */
    @NonNull
    public static ActivityMyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes activity_my_shop produces this binding type; any other result throws
     * ClassCastException.
     */
    @NonNull
    @Deprecated
    public static ActivityMyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMyShopBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_my_shop, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, leaving the caller to add the root view.
     */
    @NonNull
    public static ActivityMyShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityMyShopBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_my_shop, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from activity_my_shop, using the default component.
     */
    public static ActivityMyShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyShopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id ties the created binding to activity_my_shop before the cast.
        return (ActivityMyShopBinding)bind(bindingComponent, view, com.torririo.app.R.layout.activity_my_shop);
    }
}
