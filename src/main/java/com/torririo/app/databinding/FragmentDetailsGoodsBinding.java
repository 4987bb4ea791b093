/*
 * Holds typed references to the views of the fragment_details_goods layout, together with a
 * bindable cart view model and a GoodsActionHandler. Callers obtain an instance through inflate or
 * bind, which pass the layout resource and a binding component to ViewDataBinding. Callers then
 * set the view model and the handler. The concrete subclass that ViewDataBinding returns
 * implements the abstract setters.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.details.DetailsGoodsFragment;
import com.torririo.app.ui.details.DetailsShoppingCartViewModel;

/**
 * Every view field is final and set once in the constructor, so the instance stays tied to one
 * inflated view tree.
 */
public abstract class FragmentDetailsGoodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCartAll;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final QMUIRoundButton buy;

  @NonNull
  public final TextView buyAll;

  @NonNull
  public final TextView fullReduceTv;

  @NonNull
  public final TextView goodsCount;

  @NonNull
  public final ImageView goodsIv;

  @NonNull
  public final View goodsLineView;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView goodsPriceMaster;

  @NonNull
  public final TextView goodsPriceVip;

  @NonNull
  public final RecyclerView goodsRv;

  @NonNull
  public final LinearLayout maybeBuyLl;

  @NonNull
  public final TextView shoppingCartSize;

  @NonNull
  public final TextView subtractionTv;

  @NonNull
  public final TextView flowerpotStatus;

  /**
   * Writing this field directly skips setViewModel, so no rebind is requested.
   */
  @Bindable
  public DetailsShoppingCartViewModel mViewModel;

  @Bindable
  public DetailsGoodsFragment.GoodsActionHandler mClick;

  /**
   * Parameters keep the layout-derived details names but are stored under shorter field names. For
   * example, detailsAddCartAll goes to addCartAll and itemScFlowerpotStatus goes to
   * flowerpotStatus. The mapping is purely by position, so the subclass must pass views in this
   * order.
   */
  public FragmentDetailsGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailsAddCartAll, TextView detailsAddTv, QMUIRoundButton detailsBuy, TextView detailsBuyAll,
      TextView detailsFullReduceTv, TextView detailsGoodsCount, ImageView detailsGoodsIv,
      View detailsGoodsLineView, TextView detailsGoodsName, TextView detailsGoodsPrice,
      TextView detailsGoodsPriceMaster, TextView detailsGoodsPriceVip, RecyclerView detailsGoodsRv,
      LinearLayout detailsMaybeBuyLl, TextView detailsShoppingCartSize, TextView detailsSubtractionTv,
      TextView itemScFlowerpotStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCartAll = detailsAddCartAll;
    this.addTv = detailsAddTv;
    this.buy = detailsBuy;
    this.buyAll = detailsBuyAll;
    this.fullReduceTv = detailsFullReduceTv;
    this.goodsCount = detailsGoodsCount;
    this.goodsIv = detailsGoodsIv;
    this.goodsLineView = detailsGoodsLineView;
    this.goodsName = detailsGoodsName;
    this.goodsPrice = detailsGoodsPrice;
    this.goodsPriceMaster = detailsGoodsPriceMaster;
    this.goodsPriceVip = detailsGoodsPriceVip;
    this.goodsRv = detailsGoodsRv;
    this.maybeBuyLl = detailsMaybeBuyLl;
    this.shoppingCartSize = detailsShoppingCartSize;
    this.subtractionTv = detailsSubtractionTv;
    this.flowerpotStatus = itemScFlowerpotStatus;
  }

  /**
   * The model is supplied by the caller and can be null. A null model leaves the views with
   * nothing to display.
   */
  public abstract void setViewModel(@Nullable DetailsShoppingCartViewModel viewModel);

  @Nullable
  public DetailsShoppingCartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A null handler is allowed.
   */
  public abstract void setClick(@Nullable DetailsGoodsFragment.GoodsActionHandler click);

  @Nullable
  public DetailsGoodsFragment.GoodsActionHandler getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component and delegates to the deprecated overload that takes it as
   * an Object.
   */
  @NonNull
  public static FragmentDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailsGoodsBinding>inflateInternal(inflater, R.layout.fragment_details_goods, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<FragmentDetailsGoodsBinding>inflateInternal(inflater, R.layout.fragment_details_goods, null, false, component);
  }

  public static FragmentDetailsGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDetailsGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_details_goods. The base bind result is cast, so a view from
    // another layout cannot be bound here.
    return (FragmentDetailsGoodsBinding)bind(component, view, R.layout.fragment_details_goods);
  }
}
