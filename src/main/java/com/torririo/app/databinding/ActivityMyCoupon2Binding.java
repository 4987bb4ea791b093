/*
 * Abstract data binding for the activity_my_coupon2 layout. It holds the four views the layout
 * exposes and a bindable CouponActions handler in mClick. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and the bind overloads wrap a view that has
 * already been inflated. The overloads that take no component use DataBindingUtil's default one.
 * setClick is abstract, so the concrete subclass decides how a new handler reaches the views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.torririo.app.R;
import com.torririo.app.ui.my_coupon.MyCouponActivity;
import com.torririo.lib_common.widget.CaterpillarIndicator2;

public abstract class ActivityMyCoupon2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText couponEditText;

  @NonNull
  public final TextView exchangeTv;

  @NonNull
  public final CaterpillarIndicator2 titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until setClick is called. getClick returns it, and the subclass reads it both when it
   * runs bindings and when a click arrives.
   */
  @Bindable
  public MyCouponActivity.CouponActions mClick;

  /**
   * Parameters keep the layout's id-based names but are stored under shorter field names, for
   * example myCouponTitleBar becomes titleBar and myCouponVp becomes viewPager, so callers must
   * pass them by position.
   */
  public ActivityMyCoupon2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText myCouponEditText, TextView myCouponExchangeTv,
      CaterpillarIndicator2 myCouponTitleBar, ViewPager2 myCouponVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponEditText = myCouponEditText;
    this.exchangeTv = myCouponExchangeTv;
    this.titleBar = myCouponTitleBar;
    this.viewPager = myCouponVp;
  }

  public abstract void setClick(@Nullable MyCouponActivity.CouponActions click);

  @Nullable
  public MyCouponActivity.CouponActions getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMyCoupon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCoupon2Binding>inflateInternal(inflater, R.layout.activity_my_coupon2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root view stays detached.
    return ViewDataBinding.<ActivityMyCoupon2Binding>inflateInternal(inflater, R.layout.activity_my_coupon2, null, false, component);
  }

  public static ActivityMyCoupon2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCoupon2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_my_coupon2 layout for this cast of the
    // ViewDataBinding.bind result to hold.
    return (ActivityMyCoupon2Binding)bind(component, view, R.layout.activity_my_coupon2);
  }
}
