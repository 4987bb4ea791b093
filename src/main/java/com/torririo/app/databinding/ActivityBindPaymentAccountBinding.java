/*
 * Declares the sixteen views of the payment-account layout, among them EditTexts, TextView labels,
 * divider Views and a button, plus three bindable variables: a click handler, a
 * RegisterTimeViewModel and a UserBean. Each variable has a public field, a getter that returns
 * the field as stored and an abstract setter that a concrete subclass must supply. The static
 * inflate and bind methods all resolve to activity_bind_payment_account and differ only in parent,
 * attachment and which binding component is used.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.UserBean;
import com.torririo.app.ui.payment_account.BindPaymentAccountActivity;
import com.torririo.app.viewmodel.RegisterTimeViewModel;

public abstract class ActivityBindPaymentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountInfoBack;

  @NonNull
  public final ConstraintLayout accountInfoTitleCl;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final View nameLineView;

  /**
   * Declared as a TextView, not an EditText, so code that needs editing must not cast it to
   * EditText; verificationGet is likewise a plain TextView.
   */
  @NonNull
  public final TextView phoneEt;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final View phoneLineView;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final EditText verificationEt;

  @NonNull
  public final TextView verificationGet;

  @NonNull
  public final TextView verificationLabel;

  @NonNull
  public final View verificationLineView;

  @NonNull
  public final EditText zfbEt;

  @NonNull
  public final TextView zfbLabel;

  @NonNull
  public final View zfbLineView;

  /**
   * Writing these public fields directly bypasses whatever the subclass's setter does; the getters
   * just return the field.
   */
  @Bindable
  public BindPaymentAccountActivity.ClickHandler mClick;

  @Bindable
  public RegisterTimeViewModel mViewModel;

  @Bindable
  public UserBean mUser;

  /**
   * The sixteen view parameters are in alphabetical order of name, and a subclass must pass them
   * in exactly this order because several share the same type.
   */
  public ActivityBindPaymentAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accountInfoBack, ConstraintLayout accountInfoTitleCl,
      EditText nameEt, TextView nameLabel, View nameLineView, TextView phoneEt, TextView phoneLabel,
      View phoneLineView, Button registerBtn, EditText verificationEt, TextView verificationGet,
      TextView verificationLabel, View verificationLineView, EditText zfbEt, TextView zfbLabel,
      View zfbLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoBack = accountInfoBack;
    this.accountInfoTitleCl = accountInfoTitleCl;
    this.nameEt = nameEt;
    this.nameLabel = nameLabel;
    this.nameLineView = nameLineView;
    this.phoneEt = phoneEt;
    this.phoneLabel = phoneLabel;
    this.phoneLineView = phoneLineView;
    this.registerBtn = registerBtn;
    this.verificationEt = verificationEt;
    this.verificationGet = verificationGet;
    this.verificationLabel = verificationLabel;
    this.verificationLineView = verificationLineView;
    this.zfbEt = zfbEt;
    this.zfbLabel = zfbLabel;
    this.zfbLineView = zfbLineView;
  }

  public abstract void setClick(@Nullable BindPaymentAccountActivity.ClickHandler click);

  @Nullable
  public BindPaymentAccountActivity.ClickHandler getClick() {
    return mClick;
  }

  /**
   * Abstract setter for the view model; null handling is left to the implementation, and
   * getViewModel returns null until a model is set.
   */
  public abstract void setViewModel(@Nullable RegisterTimeViewModel viewModel);

  @Nullable
  public RegisterTimeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract setter for the user; getUser returns null until a user is set.
   */
  public abstract void setUser(@Nullable UserBean user);

  @Nullable
  public UserBean getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityBindPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPaymentAccountBinding>inflateInternal(inflater, R.layout.activity_bind_payment_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPaymentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attach, so the caller must attach the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPaymentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPaymentAccountBinding>inflateInternal(inflater, R.layout.activity_bind_payment_account, null, false, component);
  }

  public static ActivityBindPaymentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPaymentAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view tree already inflated from activity_bind_payment_account, using the given
    // component in place of the default one.
    return (ActivityBindPaymentAccountBinding)bind(component, view, R.layout.activity_bind_payment_account);
  }
}
