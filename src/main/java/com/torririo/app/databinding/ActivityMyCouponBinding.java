/*
 * Abstract data binding for the activity_my_coupon layout. It exposes five views: two QMUI round
 * buttons, a coupon edit text, an exchange text view and a RecyclerView. It also holds a bindable
 * AvailableCouponActivity.CouponActionHandler in mClick. The inflate and bind factories all route
 * to ViewDataBinding with R.layout.activity_my_coupon, and the overloads without a component use
 * DataBindingUtil's default one. setClick is abstract, so the subclass must mark its bindings
 * dirty whenever the handler changes.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.available_coupon.AvailableCouponActivity;

public abstract class ActivityMyCouponBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton commitButton;

  @NonNull
  public final QMUIRoundButton valueButton;

  @NonNull
  public final AppCompatEditText couponEditText;

  @NonNull
  public final TextView exchangeTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setClick runs. The subclass reads it both during executeBindings and when a click
   * arrives.
   */
  @Bindable
  public AvailableCouponActivity.CouponActionHandler mClick;

  /**
   * Parameter names follow the layout ids, but the fields use other names: couponCommitTv becomes
   * commitButton and couponValueTv becomes valueButton. Arguments are matched by position only.
   */
  public ActivityMyCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton couponCommitTv, QMUIRoundButton couponValueTv,
      AppCompatEditText myCouponEditText, TextView myCouponExchangeTv, RecyclerView myCouponRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitButton = couponCommitTv;
    this.valueButton = couponValueTv;
    this.couponEditText = myCouponEditText;
    this.exchangeTv = myCouponExchangeTv;
    this.recyclerView = myCouponRv;
  }

  public abstract void setClick(@Nullable AvailableCouponActivity.CouponActionHandler click);

  @Nullable
  public AvailableCouponActivity.CouponActionHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form, both with
    // R.layout.activity_my_coupon, so the returned binding always matches that layout.
    return ViewDataBinding.<ActivityMyCouponBinding>inflateInternal(inflater, R.layout.activity_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view comes back detached.
    return ViewDataBinding.<ActivityMyCouponBinding>inflateInternal(inflater, R.layout.activity_my_coupon, null, false, component);
  }

  public static ActivityMyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_my_coupon layout for this cast to hold.
    return (ActivityMyCouponBinding)bind(component, view, R.layout.activity_my_coupon);
  }
}
