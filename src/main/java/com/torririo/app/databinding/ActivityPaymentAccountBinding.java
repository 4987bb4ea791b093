/*
 * Declares the typed view handles and click-handler variable for the activity_payment_account
 * layout: a status layout, a back image and two text views. setClick is abstract, so a subclass
 * decides how the handler reaches the views. Instances come from inflate or bind. The
 * component-free overloads pass DataBindingUtil's default component on to deprecated overloads
 * that do the work against R.layout.activity_payment_account. The constructor assigns each given
 * view to a final field.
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
import com.torririo.app.ui.payment_account.PaymentAccountActivity;

public abstract class ActivityPaymentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView zhifubaoView;

  @Bindable
  public PaymentAccountActivity.ClickHandler mClick;

  /**
   * statusLayout comes first here, so a subclass must pass the views in exactly this order. The
   * two TextViews share a type, so swapping them would compile but bind the wrong field.
   */
  public ActivityPaymentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout businessStatusCl, ImageView paymentAccountBack,
      TextView paymentAccountDetail, TextView paymentAccountZhifubao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusLayout = businessStatusCl;
    this.backView = paymentAccountBack;
    this.detailView = paymentAccountDetail;
    this.zhifubaoView = paymentAccountZhifubao;
  }

  public abstract void setClick(@Nullable PaymentAccountActivity.ClickHandler click);

  @Nullable
  public PaymentAccountActivity.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout parameters to the new view. attachToRoot decides whether
    // the view is also added to it.
    return ViewDataBinding.<ActivityPaymentAccountBinding>inflateInternal(inflater, R.layout.activity_payment_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view comes back unattached and without parent layout parameters.
    return ViewDataBinding.<ActivityPaymentAccountBinding>inflateInternal(inflater, R.layout.activity_payment_account, null, false, component);
  }

  public static ActivityPaymentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding returned for activity_payment_account.
    return (ActivityPaymentAccountBinding)bind(component, view, R.layout.activity_payment_account);
  }
}
