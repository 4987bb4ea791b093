/*
 * Declares the view fields and the two bindable variables for item_good_detail_shop_title_layout,
 * along with static methods that inflate or bind that layout. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with this layout id. The object returned is the
 * concrete subclass, whose setters write mViewModel and mShopTile.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.DetailShopTile;
import com.torririo.app.ui.details.DetailsShoppingCartViewModel;
import com.torririo.app.widget.PointsView;

public abstract class ItemGoodDetailShopTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView detailsHeadImg;

  @NonNull
  public final PointsView detailsLevelView;

  @NonNull
  public final TextView detailsNickName;

  @NonNull
  public final ConstraintLayout detailsRecommendTopCl;

  @NonNull
  public final TextView goodDetailsRecommended;

  /**
   * Holds whatever setViewModel last received, and getViewModel returns it.
   */
  @Bindable
  public DetailsShoppingCartViewModel mViewModel;

  /**
   * Holds the DetailShopTile whose head picture, shop name and activity type the subclass reads in
   * executeBindings.
   */
  @Bindable
  public DetailShopTile mShopTile;

  /**
   * Stores each view the subclass passes, cast from its bindings array in this parameter order;
   * the local field count is handed on to ViewDataBinding.
   */
  public ItemGoodDetailShopTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView detailsHeadImg, PointsView detailsLevelView,
      TextView detailsNickName, ConstraintLayout detailsRecommendTopCl,
      TextView goodDetailsRecommded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsHeadImg = detailsHeadImg;
    this.detailsLevelView = detailsLevelView;
    this.detailsNickName = detailsNickName;
    this.detailsRecommendTopCl = detailsRecommendTopCl;
    this.goodDetailsRecommended = goodDetailsRecommded;
  }

  /**
   * Implemented by the subclass; the value set here is what getViewModel returns.
   */
  public abstract void setViewModel(@Nullable DetailsShoppingCartViewModel viewModel);

  @Nullable
  public DetailsShoppingCartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which also marks its dirty bit and schedules a rebind.
   */
  public abstract void setShopTile(@Nullable DetailShopTile shopTile);

  @Nullable
  public DetailShopTile getShopTile() {
    return mShopTile;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated root is added
   * to root.
   */
  @NonNull
  public static ItemGoodDetailShopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodDetailShopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodDetailShopTitleLayoutBinding>inflateInternal(inflater, R.layout.item_good_detail_shop_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodDetailShopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodDetailShopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root is not attached to anything.
    return ViewDataBinding.<ItemGoodDetailShopTitleLayoutBinding>inflateInternal(inflater, R.layout.item_good_detail_shop_title_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ItemGoodDetailShopTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodDetailShopTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view is the root of item_good_detail_shop_title_layout.
    return (ItemGoodDetailShopTitleLayoutBinding)bind(component, view, R.layout.item_good_detail_shop_title_layout);
  }
}
