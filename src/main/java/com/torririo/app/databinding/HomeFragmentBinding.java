/*
 * Declares the typed handle for the home_fragment layout: public final references to its views,
 * three bindable variables with abstract setters, and static inflate and bind factories. The
 * constructor only stores the views it is handed. A subclass decides which binding-array slots
 * supply those views and implements the setters that trigger rebinding. The factories go through
 * ViewDataBinding.inflateInternal or bind with R.layout.home_fragment and cast the result to this
 * type, so callers get the subclass without naming it.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.torririo.app.R;
import com.torririo.app.bean.HomeCategoryBean;
import com.torririo.app.paging.HomeGoodsListViewModel;
import com.torririo.app.ui.home.HomeFragment;
import com.torririo.app.widget.BetterGesturesRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final BannerViewPager bannerView;//轮播banner
    /**
     * Each view field is set once by the constructor from the argument in the same position;
     * several names differ from their parameters, for example homeRv becomes recyclerView and
     * dryBanner becomes bannerView.
     */
    @NonNull
    public final View headerTopView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryRv;
    @NonNull
    public final android.widget.RadioButton comprehensiveBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;//根容器
    @NonNull
    public final android.widget.RadioButton deliveryBtn;
    @NonNull
    public final android.widget.RadioButton creditBtn;
    @NonNull
    public final android.widget.RadioButton distanceBtn;
    @NonNull
    public final ImageView groupLeftIv;
    @NonNull
    public final QMUIRoundLinearLayout groupLeftLl;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupLeftRv;
    @NonNull
    public final ImageView groupRightIv;
    @NonNull
    public final QMUIRoundLinearLayout groupRightLl;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupRightRv;
    @NonNull
    public final ImageView moreBtn;
    @NonNull
    public final android.widget.RadioButton newestBtn;
    @NonNull
    public final android.widget.RadioButton priceBtn;
    @NonNull
    public final LinearLayout recommendLl;
    @NonNull
    public final BetterGesturesRecyclerView recyclerView;
    @NonNull
    public final ImageView topToolbar;
    @NonNull
    public final android.widget.RadioGroup typeRadioGroup;
    @NonNull
    public final MarqueeView marqueeView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final View topLineView;
    @NonNull
    public final QMUITopBar topbar;

    /**
     * Backing fields for the bindable variables: subclass setters write them and the getters below
     * return them, null until first set.
     */
    @Bindable
    public ArrayList<HomeCategoryBean> categoryList;
    @Bindable
    public HomeGoodsListViewModel viewModel;
    @Bindable
    public HomeFragment.ClickHandler clickHandler;

    /**
     * Arguments are positional. A subclass must pass the views in exactly this order, because many
     * parameters share a type (View, RadioButton, RecyclerView, ImageView) and a swapped pair
     * would still compile. _localFieldCount sizes ViewDataBinding's table of observed objects, one
     * entry per observable slot the subclass registers.
     */
    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               BannerViewPager dryBanner,//轮播banner
                               View headerTopView,
                               AppBarLayout homeAppBarLayout,
                               androidx.recyclerview.widget.RecyclerView homeCategoryRv,
                               android.widget.RadioButton homeComprehensiveBtn,
                               androidx.constraintlayout.widget.ConstraintLayout homeContainer,//根容器
                               android.widget.RadioButton homeContainsDeliveryBtn,
                               android.widget.RadioButton homeCreditBtn,
                               android.widget.RadioButton homeDistanceBtn,
                               ImageView homeGroupLeftIv,
                               QMUIRoundLinearLayout homeGroupLeftLl,
                               androidx.recyclerview.widget.RecyclerView homeGroupLeftRv,
                               ImageView homeGroupRightIv,
                               QMUIRoundLinearLayout homeGroupRightLl,
                               androidx.recyclerview.widget.RecyclerView homeGroupRightRv,
                               ImageView homeMoreBtn,
                               android.widget.RadioButton homeNewestBtn,
                               android.widget.RadioButton homePriceBtn,
                               LinearLayout homeRecommendLl,
                               BetterGesturesRecyclerView homeRv,
                               ImageView homeTopToolbar,
                               android.widget.RadioGroup homeTypeRadioGroup,
                               MarqueeView marqueeView,
                               com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
                               View topLineView,
                               QMUITopBar topbar) {

        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = dryBanner;
        this.headerTopView = headerTopView;
        this.appBarLayout = homeAppBarLayout;
        this.categoryRv = homeCategoryRv;
        this.comprehensiveBtn = homeComprehensiveBtn;
        this.containerLayout = homeContainer;
        this.deliveryBtn = homeContainsDeliveryBtn;
        this.creditBtn = homeCreditBtn;
        this.distanceBtn = homeDistanceBtn;
        this.groupLeftIv = homeGroupLeftIv;
        this.groupLeftLl = homeGroupLeftLl;
        this.groupLeftRv = homeGroupLeftRv;
        this.groupRightIv = homeGroupRightIv;
        this.groupRightLl = homeGroupRightLl;
        this.groupRightRv = homeGroupRightRv;
        this.moreBtn = homeMoreBtn;
        this.newestBtn = homeNewestBtn;
        this.priceBtn = homePriceBtn;
        this.recommendLl = homeRecommendLl;
        this.recyclerView = homeRv;
        this.topToolbar = homeTopToolbar;
        this.typeRadioGroup = homeTypeRadioGroup;
        this.marqueeView = marqueeView;
        this.refreshLayout = refreshLayout;
        this.topLineView = topLineView;
        this.topbar = topbar;
    }

    /**
     * Abstract so the subclass decides whether a new value marks dirty state and schedules a
     * rebind; the getter only returns the stored field.
     */
    public abstract void setCategoryList(@Nullable ArrayList<HomeCategoryBean> categoryList);

    @Nullable
    public ArrayList<HomeCategoryBean> getCategoryList() {
        return categoryList;
    }

    public abstract void setViewModel(@Nullable HomeGoodsListViewModel viewModel);

    @Nullable
    public HomeGoodsListViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setClickHandler(@Nullable HomeFragment.ClickHandler clickHandler);

    @Nullable
    public HomeFragment.ClickHandler getClickHandler() {
        return clickHandler;
    }

    //inflate
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.home_fragment and creates the binding registered for
        // that layout; the cast relies on that binding being this type. When attachToRoot is
        // false, root only supplies layout parameters.
        return (HomeFragmentBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the returned root stays detached and takes no layout
        // parameters from a parent.
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment,
                null,
                false, component);
    }

    public static HomeFragmentBinding bind(@NonNull View view) {
        // For a view that is already inflated; the layout id passed on is fixed, so the view is
        // expected to come from home_fragment.
        return bind(view, DataBindingUtil
                .getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding for R.layout.home_fragment around this view, and
        // the result is cast to this type.
        return (HomeFragmentBinding) bind(component, view, R.layout.home_fragment);
    }
}
