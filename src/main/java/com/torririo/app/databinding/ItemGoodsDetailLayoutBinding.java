/*
 * Declares the views of item_goods_detail_layout as public fields, the bindable HotGood variable,
 * and static methods to inflate or bind that layout. The subclass in this document fills the
 * fields from its bindings array through the constructor. It also implements setHotGood, which
 * drives the name, description, distance, stock and specification texts.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.HotGood;

public abstract class ItemGoodsDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailsAlertTv;

  /**
   * The subclass passes bindings[0] here, which is the root of the layout.
   */
  @NonNull
  public final LinearLayout detailsContentContainer;

  @NonNull
  public final TextView detailsDeliveryTime;

  @NonNull
  public final TextView detailsDescribe;

  @NonNull
  public final TextView detailsDistance;

  @NonNull
  public final View detailsLine5;

  @NonNull
  public final View detailsLine6;

  @NonNull
  public final TextView detailsMerchandiseName;

  @NonNull
  public final TextView detailsRemainingNub;

  @NonNull
  public final TextView detailsSpecification;

  @NonNull
  public final LinearLayout exemptionLl;

  @NonNull
  public final TextView exemptionTv;

  /**
   * The subclass finds this view by id in slot 8, and no expression writes to it.
   */
  @NonNull
  public final TextView itemScFlowerpotStatus;

  @NonNull
  public final LinearLayout shopGoodsFloatlayout;

  /**
   * The subclass attaches a click command to this row, but only on a full refresh.
   */
  @NonNull
  public final LinearLayout shopGoodsSpecLl;

  /**
   * Holds the last HotGood passed to setHotGood, and getHotGood returns this value.
   */
  @Bindable
  public HotGood mHotGood;

  /**
   * Parameters are positional: the subclass passes fifteen views cast from its bindings array in
   * exactly this order, so adding or moving a view means changing both lists together.
   */
  public ItemGoodsDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView detailsAlertTv, LinearLayout detailsContentContainer,
      TextView detailsDeliveryTime, TextView detailsDescribe, TextView detailsDistance,
      View detailsLine5, View detailsLine6, TextView detailsMerchandiseName,
      TextView detailsRemainingNub, TextView detailsSpecification, LinearLayout exemptionLl,
      TextView exemptionTv, TextView itemScFlowerpotStatus, LinearLayout shopGoodsFloatlayout,
      LinearLayout shopGoodsSpecLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsAlertTv = detailsAlertTv;
    this.detailsContentContainer = detailsContentContainer;
    this.detailsDeliveryTime = detailsDeliveryTime;
    this.detailsDescribe = detailsDescribe;
    this.detailsDistance = detailsDistance;
    this.detailsLine5 = detailsLine5;
    this.detailsLine6 = detailsLine6;
    this.detailsMerchandiseName = detailsMerchandiseName;
    this.detailsRemainingNub = detailsRemainingNub;
    this.detailsSpecification = detailsSpecification;
    this.exemptionLl = exemptionLl;
    this.exemptionTv = exemptionTv;
    this.itemScFlowerpotStatus = itemScFlowerpotStatus;
    this.shopGoodsFloatlayout = shopGoodsFloatlayout;
    this.shopGoodsSpecLl = shopGoodsSpecLl;
  }

  /**
   * Implemented by the subclass, which marks its dirty bit and requests a rebind.
   */
  public abstract void setHotGood(@Nullable HotGood hotGood);

  @Nullable
  public HotGood getHotGood() {
    return mHotGood;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new root is added to root.
   */
  @NonNull
  public static ItemGoodsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsDetailLayoutBinding>inflateInternal(inflater, R.layout.item_goods_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoodsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the root.
    return ViewDataBinding.<ItemGoodsDetailLayoutBinding>inflateInternal(inflater, R.layout.item_goods_detail_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ItemGoodsDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view is the root of item_goods_detail_layout.
    return (ItemGoodsDetailLayoutBinding)bind(component, view, R.layout.item_goods_detail_layout);
  }
}
