/*
 * Holds the views of the fragment_payment_type layout and a bindable click handler. It also offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Every factory ends in the library's inflateInternal or bind with R.layout.fragment_payment_type,
 * so the object returned is the layout's concrete binding subclass. The constructor only stores
 * the six views it is handed; wiring them to the handler is left to the subclass's setClick and
 * executeBindings.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.buy.PaymentTypeFragment;

public abstract class FragmentPaymentTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final Button commit;

  @NonNull
  public final RadioGroup paymentRadioGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton weixinButton;

  @NonNull
  public final RadioButton zhifubaoButton;

  /**
   * The subclass reads this each time a button is clicked, so a new handler takes effect on the
   * next click. While it is null, clicks do nothing.
   */
  @Bindable
  public PaymentTypeFragment.PaymentTypeClickHandler mClick;

  /**
   * The subclass passes the views in parameter order, taken from its mapped bindings array; they
   * are stored without null checks.
   */
  public FragmentPaymentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button paymentTypeCancel, Button paymentTypeCommit, RadioGroup paymentTypeRp,
      TextView paymentTypeTitle, RadioButton paymentTypeWeixin, RadioButton paymentTypeZhifubao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = paymentTypeCancel;
    this.commit = paymentTypeCommit;
    this.paymentRadioGroup = paymentTypeRp;
    this.title = paymentTypeTitle;
    this.weixinButton = paymentTypeWeixin;
    this.zhifubaoButton = paymentTypeZhifubao;
  }

  /**
   * Implementations store the handler, set dirty flag 0x1, notify observers of property 4 and
   * request a rebind.
   */
  public abstract void setClick(@Nullable PaymentTypeFragment.PaymentTypeClickHandler click);

  @Nullable
  public PaymentTypeFragment.PaymentTypeClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentTypeBinding>inflateInternal(inflater, R.layout.fragment_payment_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentTypeBinding>inflateInternal(inflater, R.layout.fragment_payment_type, null, false, component);
  }

  public static FragmentPaymentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view.
    return (FragmentPaymentTypeBinding)bind(component, view, R.layout.fragment_payment_type);
  }
}
