/*
 * Declares the typed view handles and the click-handler variable for the activity_orders_center
 * layout. These cover a back image, a button, a title layout and a radio group with three radio
 * buttons. setClick is abstract, so a subclass decides how the handler is applied. inflate and
 * bind create instances. The overloads without a component use DataBindingUtil's default and
 * forward it to deprecated overloads, which inflate or bind against
 * R.layout.activity_orders_center. The constructor stores the views it is given in final fields.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.buy.OrdersCenterActivity;

public abstract class ActivityOrdersCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final Button centerButton;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final RadioButton companyRadio;

  @NonNull
  public final RadioGroup paymentGroup;

  @NonNull
  public final RadioButton weixinRadio;

  @NonNull
  public final RadioButton zhifubaoRadio;

  @Bindable
  public OrdersCenterActivity.PaymentClickHandler mClick;

  /**
   * Argument order fixes which view lands in which field. Three RadioButtons appear here, so a
   * subclass that swaps any two of them still compiles but exposes the wrong radio under each
   * name.
   */
  public ActivityOrdersCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView orderBack, Button orderCenterBtn, ConstraintLayout orderCenterTitleCl,
      RadioButton paymentTypeCompany, RadioGroup paymentTypeRp, RadioButton paymentTypeWeixin,
      RadioButton paymentTypeZhifubao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = orderBack;
    this.centerButton = orderCenterBtn;
    this.titleLayout = orderCenterTitleCl;
    this.companyRadio = paymentTypeCompany;
    this.paymentGroup = paymentTypeRp;
    this.weixinRadio = paymentTypeWeixin;
    this.zhifubaoRadio = paymentTypeZhifubao;
  }

  public abstract void setClick(@Nullable OrdersCenterActivity.PaymentClickHandler click);

  @Nullable
  public OrdersCenterActivity.PaymentClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityOrdersCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null if none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrdersCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, provides layout parameters for the inflated view. attachToRoot controls
    // whether the view is also added to root.
    return ViewDataBinding.<ActivityOrdersCenterBinding>inflateInternal(inflater, R.layout.activity_orders_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrdersCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrdersCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, returning a detached view that the caller must
    // place itself.
    return ViewDataBinding.<ActivityOrdersCenterBinding>inflateInternal(inflater, R.layout.activity_orders_center, null, false, component);
  }

  public static ActivityOrdersCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrdersCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind for activity_orders_center and narrows its base-typed
    // result with a cast.
    return (ActivityOrdersCenterBinding)bind(component, view, R.layout.activity_orders_center);
  }
}
