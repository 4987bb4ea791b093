/*
 * Declares the typed view handles and the click-listener variable for the activity_orders layout.
 * How the listener reaches the views is left to a subclass through the abstract setClick. Callers
 * get an instance through inflate or bind. Each overload without a component fetches the default
 * component from DataBindingUtil and forwards it to a deprecated overload, which does the actual
 * inflation or binding against R.layout.activity_orders. The constructor receives views that have
 * already been found and stores them in final fields, so none of them can be replaced afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torririo.app.R;
import com.torririo.app.ui.buy.OrdersActivity;

public abstract class ActivityOrdersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView commitView;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  public OrdersActivity.BottomBarListener mClick;

  /**
   * Views arrive in the same order as the fields they fill, and a subclass must keep that order.
   * Swapping two arguments of the same type, such as the two TextViews, would still compile but
   * would wire the wrong view.
   */
  public ActivityOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView orderBack, LinearLayout orderBottomLl, TextView orderCommitTv,
      RecyclerView orderRv, ConstraintLayout orderTitleCl, TextView orderTotalTv,
      SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = orderBack;
    this.bottomLayout = orderBottomLl;
    this.commitView = orderCommitTv;
    this.orderList = orderRv;
    this.titleLayout = orderTitleCl;
    this.totalView = orderTotalTv;
    this.refreshLayout = smartRefresh;
  }

  public abstract void setClick(@Nullable OrdersActivity.BottomBarListener click);

  @Nullable
  public OrdersActivity.BottomBarListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever default component DataBindingUtil holds, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies the layout parameters for the inflated view. attachToRoot
    // decides whether the view is also added to root.
    return ViewDataBinding.<ActivityOrdersBinding>inflateInternal(inflater, R.layout.activity_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated view is returned detached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<ActivityOrdersBinding>inflateInternal(inflater, R.layout.activity_orders, null, false, component);
  }

  public static ActivityOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind creates the binding for the given layout id and returns the base type,
    // hence the cast.
    return (ActivityOrdersBinding)bind(component, view, R.layout.activity_orders);
  }
}
