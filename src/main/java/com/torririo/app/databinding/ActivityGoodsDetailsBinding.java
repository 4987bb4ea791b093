/*
 * Declares typed references to the views of the activity_goods_details layout. These include an
 * app bar, a banner pager, a recycler view and many price, count and action text views. It also
 * declares two bindable variables, a view model and a click handler. A concrete subclass builds
 * instances through the constructor and must implement both setters, storing each value in its
 * matching field and scheduling a rebind; the getters only return those fields. Static inflate and
 * bind factories load the layout and cast the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torririo.app.R;
import com.torririo.app.ui.details.DetailsShoppingCartViewModel;
import com.torririo.app.ui.details.ShoppingCartDetailsActivity;
import com.zhpan.bannerview.BannerViewPager;

public abstract class ActivityGoodsDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is final and set exactly once by the constructor from the slot the subclass
   * maps for it.
   */
  @NonNull
  public final RecyclerView detailGoodsRv;

  @NonNull
  public final TextView detailsAddCart;

  @NonNull
  public final AppBarLayout detailsAppBarLayout;

  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast; the
   * same holds for detailsLine0 and lineView.
   */
  @NonNull
  public final View detailsBottomLine;

  @NonNull
  public final TextView detailsBuy;

  @NonNull
  public final ImageView detailsCollection;

  @NonNull
  public final TextView detailsCustomerService;

  @NonNull
  public final View detailsLine0;

  @NonNull
  public final TextView detailsMerchandiseMarketPrice;

  @NonNull
  public final TextView detailsMerchandiseMaxPrice;

  @NonNull
  public final TextView detailsMerchandisePrice;

  @NonNull
  public final TextView detailsMerchandiseVip;

  @NonNull
  public final TextView detailsSalesNub;

  @NonNull
  public final TextView detailsShop;

  @NonNull
  public final TextView detailsShoppingCart;

  @NonNull
  public final TextView detailsShoppingCartNub;

  @NonNull
  public final LinearLayout detailsSuspensionTopLl;

  /**
   * BannerViewPager comes from an external banner library, and its paging API is reached through
   * this field.
   */
  @NonNull
  public final BannerViewPager goodDetailsBanner;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public DetailsShoppingCartViewModel mViewModel;

  /**
   * Null until setClick stores a handler; the two variables are independent, so either may be set
   * first.
   */
  @Bindable
  public ShoppingCartDetailsActivity.GoodsDetailsClickHandler mClick;

  /**
   * Arguments follow the order of the fields, and _localFieldCount is handed to the base class
   * unchanged; swapping two views of the same type here would compile but bind the wrong view.
   */
  public ActivityGoodsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView detailGoodsRv, TextView detailsAddCart,
      AppBarLayout detailsAppBarLayout, View detailsBottomLine, TextView detailsBuy,
      ImageView detailsCollection, TextView detailsCustomerService, View detailsLine0,
      TextView detailsMerchandiseMarketPrice, TextView detailsMerchandiseMaxPrice,
      TextView detailsMerchandisePrice, TextView detailsMerchandiseVip, TextView detailsSalesNub,
      TextView detailsShop, TextView detailsShoppingCart, TextView detailsShoppingCartNub,
      LinearLayout detailsSuspensionTopLl, BannerViewPager goodDetailsBanner, View lineView,
      ImageView titleBackIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailGoodsRv = detailGoodsRv;
    this.detailsAddCart = detailsAddCart;
    this.detailsAppBarLayout = detailsAppBarLayout;
    this.detailsBottomLine = detailsBottomLine;
    this.detailsBuy = detailsBuy;
    this.detailsCollection = detailsCollection;
    this.detailsCustomerService = detailsCustomerService;
    this.detailsLine0 = detailsLine0;
    this.detailsMerchandiseMarketPrice = detailsMerchandiseMarketPrice;
    this.detailsMerchandiseMaxPrice = detailsMerchandiseMaxPrice;
    this.detailsMerchandisePrice = detailsMerchandisePrice;
    this.detailsMerchandiseVip = detailsMerchandiseVip;
    this.detailsSalesNub = detailsSalesNub;
    this.detailsShop = detailsShop;
    this.detailsShoppingCart = detailsShoppingCart;
    this.detailsShoppingCartNub = detailsShoppingCartNub;
    this.detailsSuspensionTopLl = detailsSuspensionTopLl;
    this.goodDetailsBanner = goodDetailsBanner;
    this.lineView = lineView;
    this.titleBackIv = titleBackIv;
    this.titleTv = titleTv;
  }

  /**
   * Implementations must assign mViewModel, because getViewModel reads that field directly.
   */
  public abstract void setViewModel(@Nullable DetailsShoppingCartViewModel viewModel);

  @Nullable
  public DetailsShoppingCartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must assign mClick, because getClick reads that field directly.
   */
  public abstract void setClick(
      @Nullable ShoppingCartDetailsActivity.GoodsDetailsClickHandler click);

  @Nullable
  public ShoppingCartDetailsActivity.GoodsDetailsClickHandler getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies the
   * layout params.
   */
  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsDetailsBinding>inflateInternal(inflater, R.layout.activity_goods_details, root, attachToRoot, component);
  }

  /**
   * Builds a detached tree with no parent, using the default binding component.
   */
  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsDetailsBinding>inflateInternal(inflater, R.layout.activity_goods_details, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_goods_details layout; the result is cast to this
   * type.
   */
  public static ActivityGoodsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that takes an explicit component instead of the default one.
   */
  @Deprecated
  public static ActivityGoodsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodsDetailsBinding)bind(component, view, R.layout.activity_goods_details);
  }
}
