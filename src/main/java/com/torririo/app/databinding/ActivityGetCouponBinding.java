/*
 * Declares the recycler view reference and the click variable for the activity_get_coupon layout,
 * plus static inflate and bind factories for that layout. A subclass creates instances and
 * supplies setClick. setClick must store the handler in mClick and schedule a rebind, since
 * getClick only returns that field.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.counpon.GetCouponActivity;

public abstract class ActivityGetCouponBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor from the mapped slot.
   */
  @NonNull
  public final RecyclerView getCouponRv;

  /**
   * Null until setClick is called; the concrete binding forwards it to the included title bar.
   */
  @Bindable
  public GetCouponActivity.BackClickHandler mClick;

  public ActivityGetCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView getCouponRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getCouponRv = getCouponRv;
  }

  public abstract void setClick(@Nullable GetCouponActivity.BackClickHandler click);

  @Nullable
  public GetCouponActivity.BackClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component; the others pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ActivityGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetCouponBinding>inflateInternal(inflater, R.layout.activity_get_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGetCouponBinding>inflateInternal(inflater, R.layout.activity_get_coupon, null, false, component);
  }

  public static ActivityGetCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an activity_get_coupon layout.
   */
  @Deprecated
  public static ActivityGetCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGetCouponBinding)bind(component, view, R.layout.activity_get_coupon);
  }
}
