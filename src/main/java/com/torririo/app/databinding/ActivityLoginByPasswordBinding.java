/*
 * Declares the typed view fields and the bindable click handler for the password-login layout,
 * plus static factories that inflate or bind R.layout.activity_login_by_password. A subclass
 * implements setPasswordLoginClickHandler and passes the mapped views to the constructor, which
 * stores them as given.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.login.LoginByPasswordActivity;

public abstract class ActivityLoginByPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loginActivityLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView findPasswordText;

  @NonNull
  public final ConstraintLayout inputBackgroundLayout;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final View phoneLineView;

  @NonNull
  public final EditText pwdEditText;

  @NonNull
  public final TextView quickRegistrationText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox userAgreementCheckbox;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final ImageView wechatIcon;

  /**
   * Returned as is by getPasswordLoginClickHandler, so it is null until a subclass stores a
   * handler.
   */
  @Bindable
  public LoginByPasswordActivity.ClickHandler passwordLoginClickHandler;

  /**
   * Fourteen views are stored in argument order. Several share a type (five TextViews, two
   * EditTexts, two ConstraintLayouts), so a subclass that swaps two of them still compiles but
   * wires the wrong view.
   */
  public ActivityLoginByPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout loginActivityLayout, Button loginButton,
      TextView findPasswordText, ConstraintLayout inputBackgroundLayout, EditText phoneEditText,
      View phoneLineView, EditText pwdEditText, TextView quickRegistrationText, TextView rightText,
      TextView titleText, CheckBox userAgreementCheckbox, LinearLayout userAgreementLayout,
      TextView userAgreementText, ImageView wechatIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginActivityLayout = loginActivityLayout;
    this.loginButton = loginButton;
    this.findPasswordText = findPasswordText;
    this.inputBackgroundLayout = inputBackgroundLayout;
    this.phoneEditText = phoneEditText;
    this.phoneLineView = phoneLineView;
    this.pwdEditText = pwdEditText;
    this.quickRegistrationText = quickRegistrationText;
    this.rightText = rightText;
    this.titleText = titleText;
    this.userAgreementCheckbox = userAgreementCheckbox;
    this.userAgreementLayout = userAgreementLayout;
    this.userAgreementText = userAgreementText;
    this.wechatIcon = wechatIcon;
  }

  /**
   * Implementations receive the handler for this layout; the field above is what
   * getPasswordLoginClickHandler returns.
   */
  public abstract void setPasswordLoginClickHandler(
      @Nullable LoginByPasswordActivity.ClickHandler passwordLoginClickHandler);

  @Nullable
  public LoginByPasswordActivity.ClickHandler getPasswordLoginClickHandler() {
    return passwordLoginClickHandler;
  }

  @NonNull
  public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_login_by_password and returns the binding created for it, with
    // component handed to that binding.
    return ViewDataBinding.<ActivityLoginByPasswordBinding>inflateInternal(inflater, R.layout.activity_login_by_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<ActivityLoginByPasswordBinding>inflateInternal(inflater, R.layout.activity_login_by_password, null, false, component);
  }

  public static ActivityLoginByPasswordBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginByPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.activity_login_by_password.
    return (ActivityLoginByPasswordBinding)ViewDataBinding.bind(component, view, R.layout.activity_login_by_password);
  }
}
