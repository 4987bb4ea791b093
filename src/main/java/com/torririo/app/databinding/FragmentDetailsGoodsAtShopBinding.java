/*
 * Holds typed references to the views of the fragment_details_goods_at_shop layout, plus the two
 * bindable variables: a shopping-cart view model and a click handler. The static inflate and bind
 * factories are the entry points. Each one passes the layout resource and a binding component to
 * ViewDataBinding, which builds the concrete binding. The abstract setters leave dirty tracking
 * and rebinding to FragmentDetailsGoodsAtShopBindingImpl. Callers read the public final view
 * fields directly after inflation.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.details.DetailsGoodsFragmentAtShops;
import com.torririo.app.ui.details.DetailsShoppingCartViewModel;

/**
 * Every view field is final and assigned once in the constructor, so a binding instance stays tied
 * to one inflated view tree for its whole life.
 */
public abstract class FragmentDetailsGoodsAtShopBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout detailGoodsCl;

  @NonNull
  public final ImageView detailGoodsClose;

  @NonNull
  public final TextView detailsAddCartAll;

  @NonNull
  public final TextView detailsAddTv;

  @NonNull
  public final QMUIRoundButton detailsBuy;

  @NonNull
  public final TextView detailsBuyAll;

  @NonNull
  public final TextView detailsFullReduceTv;

  @NonNull
  public final TextView detailsGoodsCount;

  @NonNull
  public final ImageView detailsGoodsIv;

  @NonNull
  public final View detailsGoodsLineView;

  @NonNull
  public final TextView detailsGoodsName;

  @NonNull
  public final TextView detailsGoodsPrice;

  @NonNull
  public final TextView detailsGoodsPriceMaster;

  @NonNull
  public final TextView detailsGoodsPriceVip;

  @NonNull
  public final RecyclerView detailsGoodsRv;

  @NonNull
  public final LinearLayout detailsMaybeBuyLl;

  @NonNull
  public final TextView detailsShoppingCartSize;

  @NonNull
  public final TextView detailsSubtractionTv;

  @NonNull
  public final TextView itemScFlowerpotStatus;

  @NonNull
  public final View topView;

  /**
   * Written by setViewModel in the subclass. Assigning this public field directly skips the dirty
   * flag and the rebind request, so the views would not update.
   */
  @Bindable
  public DetailsShoppingCartViewModel mViewModel;

  /**
   * The subclass reads this handler at click time, not at bind time. A null value makes every
   * click a no-op.
   */
  @Bindable
  public DetailsGoodsFragmentAtShops.ClickHandler mClick;

  /**
   * The arguments are matched by position. The subclass passes views cast out of its bindings
   * array in exactly this order, so reordering parameters here without changing that call puts
   * views in the wrong fields or fails at a cast. _localFieldCount is the number of observable
   * slots the base class reserves.
   */
  public FragmentDetailsGoodsAtShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout detailGoodsCl, ImageView detailGoodsClose,
      TextView detailsAddCartAll, TextView detailsAddTv, QMUIRoundButton detailsBuy,
      TextView detailsBuyAll, TextView detailsFullReduceTv, TextView detailsGoodsCount,
      ImageView detailsGoodsIv, View detailsGoodsLineView, TextView detailsGoodsName,
      TextView detailsGoodsPrice, TextView detailsGoodsPriceMaster, TextView detailsGoodsPriceVip,
      RecyclerView detailsGoodsRv, LinearLayout detailsMaybeBuyLl,
      TextView detailsShoppingCartSize, TextView detailsSubtractionTv,
      TextView itemScFlowerpotStatus, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.detailGoodsCl = detailGoodsCl;
    this.detailGoodsClose = detailGoodsClose;
    this.detailsAddCartAll = detailsAddCartAll;
    this.detailsAddTv = detailsAddTv;
    this.detailsBuy = detailsBuy;
    this.detailsBuyAll = detailsBuyAll;
    this.detailsFullReduceTv = detailsFullReduceTv;
    this.detailsGoodsCount = detailsGoodsCount;
    this.detailsGoodsIv = detailsGoodsIv;
    this.detailsGoodsLineView = detailsGoodsLineView;
    this.detailsGoodsName = detailsGoodsName;
    this.detailsGoodsPrice = detailsGoodsPrice;
    this.detailsGoodsPriceMaster = detailsGoodsPriceMaster;
    this.detailsGoodsPriceVip = detailsGoodsPriceVip;
    this.detailsGoodsRv = detailsGoodsRv;
    this.detailsMaybeBuyLl = detailsMaybeBuyLl;
    this.detailsShoppingCartSize = detailsShoppingCartSize;
    this.detailsSubtractionTv = detailsSubtractionTv;
    this.itemScFlowerpotStatus = itemScFlowerpotStatus;
    this.topView = topView;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the LiveData it
   * exposes is observed again.
   */
  public abstract void setViewModel(
      @Nullable DetailsShoppingCartViewModel viewModel);

  @Nullable
  public DetailsShoppingCartViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable DetailsGoodsFragmentAtShops.ClickHandler click);

  @Nullable
  public DetailsGoodsFragmentAtShops.ClickHandler getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component, then falls through to the deprecated overload that takes
   * it as an Object.
   */
  @NonNull
  public static FragmentDetailsGoodsAtShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDetailsGoodsAtShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated view is added to
    // root immediately.
    return ViewDataBinding.<FragmentDetailsGoodsAtShopBinding>inflateInternal(inflater, R.layout.fragment_details_goods_at_shop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailsGoodsAtShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDetailsGoodsAtShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentDetailsGoodsAtShopBinding>inflateInternal(inflater, R.layout.fragment_details_goods_at_shop, null, false, component);
  }

  /**
   * The view must come from this layout. The result of the base bind call is cast, so a view from
   * another layout cannot be bound this way.
   */
  public static FragmentDetailsGoodsAtShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDetailsGoodsAtShopBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDetailsGoodsAtShopBinding)bind(component, view, R.layout.fragment_details_goods_at_shop);
  }
}
