/*
 * Declares the typed binding for the order detail screen layout. Seventeen views from the layout
 * are exposed as public final fields, and a bindable OrderActions listener holds the actions the
 * screen's buttons trigger. Static factories either inflate the layout or attach to an already
 * inflated root. Subclasses implement setClick to store the listener and schedule a rebind.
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
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.mine.order.buy.OrderDetailActivity;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  /**
   * Each view field below is assigned once in the constructor and keeps pointing at the same view
   * for the life of the binding.
   */
  @NonNull
  public final QMUICollapsingTopBarLayout collapsingTopBarLayout;

  @NonNull
  public final QMUIEmptyView emptyView;

  @NonNull
  public final AppBarLayout homeAppBarLayout;

  @NonNull
  public final TextView orderDetailAddressDetail;

  @NonNull
  public final ImageView orderDetailAddressIv;

  @NonNull
  public final TextView orderDetailAddressTitle;

  @NonNull
  public final LinearLayout orderDetailBottom;

  /**
   * The three round buttons are the views whose clicks the implementing class routes to the
   * listener held in mClick.
   */
  @NonNull
  public final QMUIRoundButton orderDetailCancel;

  @NonNull
  public final QMUIRoundButton orderDetailPay;

  @NonNull
  public final QMUIRoundButton orderDetailPay1;

  @NonNull
  public final LinearLayout orderDetailPriceCl;

  @NonNull
  public final TextView orderDetailPriceTv;

  @NonNull
  public final RecyclerView orderDetailRv;

  @NonNull
  public final TextView orderDetailTimeTv;

  @NonNull
  public final TextView orderDetailTitle;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Null until setClick is called; while it is null, button clicks in the implementing class do
   * nothing.
   */
  @Bindable
  public OrderDetailActivity.OrderActions mClick;

  /**
   * Arguments arrive in the order the implementing class passes them, one per field, and
   * _localFieldCount goes straight to the base class.
   */
  public ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUICollapsingTopBarLayout collapsingTopbarLayout, QMUIEmptyView emptyView,
      AppBarLayout homeAppBarLayout, TextView orderDetailAddressDetail,
      ImageView orderDetailAddressIv, TextView orderDetailAddressTitle,
      LinearLayout orderDetailBottom, QMUIRoundButton orderDetailCancel,
      QMUIRoundButton orderDetailPay, QMUIRoundButton orderDetailPay1,
      LinearLayout orderDetailPriceCl, TextView orderDetailPriceTv, RecyclerView orderDetailRv,
      TextView orderDetailTimeTv, TextView orderDetailTitle, ImageView titleIv,
      QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter spelled collapsingTopbarLayout is stored in the field collapsingTopBarLayout.
    this.collapsingTopBarLayout = collapsingTopbarLayout;
    this.emptyView = emptyView;
    this.homeAppBarLayout = homeAppBarLayout;
    this.orderDetailAddressDetail = orderDetailAddressDetail;
    this.orderDetailAddressIv = orderDetailAddressIv;
    this.orderDetailAddressTitle = orderDetailAddressTitle;
    this.orderDetailBottom = orderDetailBottom;
    this.orderDetailCancel = orderDetailCancel;
    this.orderDetailPay = orderDetailPay;
    this.orderDetailPay1 = orderDetailPay1;
    this.orderDetailPriceCl = orderDetailPriceCl;
    this.orderDetailPriceTv = orderDetailPriceTv;
    this.orderDetailRv = orderDetailRv;
    this.orderDetailTimeTv = orderDetailTimeTv;
    this.orderDetailTitle = orderDetailTitle;
    this.titleIv = titleIv;
    this.topbar = topbar;
  }

  /**
   * Implementations store the listener and mark the binding for a rebind; they do not attach any
   * click listeners themselves.
   */
  public abstract void setClick(@Nullable OrderDetailActivity.OrderActions click);

  @Nullable
  public OrderDetailActivity.OrderActions getClick() {
    return mClick;
  }

  /**
   * Default-component form of the four-argument inflate; attachToRoot decides whether the new root
   * is added to the given parent.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_order_detail and returns the binding the library creates for that layout,
    // cast to this type.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  /**
   * Looks up or creates the binding for a view that is already the root of this layout, using the
   * default component.
   */
  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup by this layout id yields a binding of this type.
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
