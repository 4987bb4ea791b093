/*
 * Declares the view handles and three bindable variables for the R.layout.activity_register
 * screen. Static factories either inflate that layout or wrap a view already inflated from it.
 * Each factory ends in ViewDataBinding's inflateInternal or bind, using DataBindingUtil's default
 * component when the caller passes none. The views are fixed at construction. timeVm, vm and
 * clickHandler change through abstract setters, whose implementation must mark the binding dirty
 * for the views to follow.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.torririo.app.ui.RegisterActivity;
import com.torririo.app.viewmodel.RegisterTimeViewModel;
import com.torririo.app.viewmodel.RegisterViewModel;

/**
 * The variable fields are public and can be written directly, but only the setters record the
 * change. A direct write therefore leaves the views showing the old values until something else
 * triggers a rebind.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backTv;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final ConstraintLayout registerCl;

  @NonNull
  public final ConstraintLayout inputBg;

  @NonNull
  public final TextView inputNb;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final View phoneLineView;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final TextView pwdLabel;

  @NonNull
  public final View pwdLineView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CheckBox userAgreementCheckbox;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final EditText verificationEt;

  @NonNull
  public final TextView verificationGet;

  @NonNull
  public final TextView verificationLabel;

  @NonNull
  public final View verificationLineView;

  /**
   * Nullable; the getter below returns the raw field, so callers must handle null before timeVm is
   * set.
   */
  @Bindable
  public RegisterTimeViewModel timeVm;

  @Bindable
  public RegisterViewModel vm;

  @Bindable
  public RegisterActivity.ClickHandler clickHandler;

  /**
   * The view arguments arrive in the order the implementation casts them out of its bindings
   * array. _localFieldCount sizes the observer slots the base class keeps for observable values.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backTv, Button registerBtn, ConstraintLayout registerCl,
      ConstraintLayout inputBg, TextView inputNb, EditText phoneEt, TextView phoneLabel,
      View phoneLineView, EditText pwdEt, TextView pwdLabel, View pwdLineView, TextView titleTv,
      CheckBox userAgreementCheckbox, TextView userAgreementTv, EditText verificationEt,
      TextView verificationGet, TextView verificationLabel, View verificationLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.registerBtn = registerBtn;
    this.registerCl = registerCl;
    this.inputBg = inputBg;
    this.inputNb = inputNb;
    this.phoneEt = phoneEt;
    this.phoneLabel = phoneLabel;
    this.phoneLineView = phoneLineView;
    this.pwdEt = pwdEt;
    this.pwdLabel = pwdLabel;
    this.pwdLineView = pwdLineView;
    this.titleTv = titleTv;
    this.userAgreementCheckbox = userAgreementCheckbox;
    this.userAgreementTv = userAgreementTv;
    this.verificationEt = verificationEt;
    this.verificationGet = verificationGet;
    this.verificationLabel = verificationLabel;
    this.verificationLineView = verificationLineView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller attaches the
   * returned root view itself.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(
        inflater,
        R.layout.activity_register,
        root,
        attachToRoot,
        component
    );
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(
        inflater,
        R.layout.activity_register,
        null,
        false,
        component
    );
  }

  /**
   * Entry point for callers without a custom component. getDefaultComponent returns null when none
   * was set globally, and the inflate path accepts that.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view hierarchy rather than inflating one, so the view must have been
   * inflated from activity_register.
   */
  @Deprecated
  public static ActivityRegisterBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRegisterBinding) ViewDataBinding.<ActivityRegisterBinding>bind(component, view, R.layout.activity_register);
  }

  /**
   * Same default-component rule as inflate, applied to an already inflated view.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public RegisterTimeViewModel getTimeVm() {
    return timeVm;
  }

  /**
   * Abstract so the implementation can set its dirty bit, notify the property change and request a
   * rebind; the getter above just returns the field.
   */
  public abstract void setTimeVm(@Nullable RegisterTimeViewModel timeVm);

  @Nullable
  public RegisterViewModel getVm() {
    return vm;
  }

  public abstract void setVm(@Nullable RegisterViewModel vm);

  @Nullable
  public RegisterActivity.ClickHandler getClickHandler() {
    return clickHandler;
  }

  public abstract void setClickHandler(@Nullable RegisterActivity.ClickHandler clickHandler);
}
