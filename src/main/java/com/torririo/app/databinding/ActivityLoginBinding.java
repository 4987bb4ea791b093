/*
 * Declares the typed view fields and the bindable click handler for the login layout, plus static
 * factories that inflate or bind R.layout.activity_login. Subclasses supply setLoginClickHandler.
 * The constructor only stores the views it is handed, in the order ActivityLoginBindingImpl casts
 * them from its mapped array.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.LoginActivity;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout quickLoginLayout;

  @NonNull
  public final LinearLayout passwordLoginLayout;

  @NonNull
  public final LinearLayout registerLayout;

  @NonNull
  public final ConstraintLayout loginActivityLayout;

  @NonNull
  public final AppCompatImageButton titleBackButton;

  @NonNull
  public final CheckBox userAgreementCheckbox;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final ImageView weixinIcon;

  /**
   * Written by setLoginClickHandler and returned as is by getLoginClickHandler, so it is null
   * until a handler is set.
   */
  @Bindable
  public LoginActivity.ClickHandler mLoginClickHandler;

  /**
   * Arguments are stored as given, so their order must match the casts in
   * ActivityLoginBindingImpl, which passes 0 as _localFieldCount.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout quickLoginLayout, LinearLayout passwordLoginLayout, LinearLayout registerLayout,
      ConstraintLayout loginActivityLayout, AppCompatImageButton titleBackButton,
      CheckBox userAgreementCheckbox, LinearLayout userAgreementLayout,
      TextView userAgreementText, ImageView weixinIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickLoginLayout = quickLoginLayout;
    this.passwordLoginLayout = passwordLoginLayout;
    this.registerLayout = registerLayout;
    this.loginActivityLayout = loginActivityLayout;
    this.titleBackButton = titleBackButton;
    this.userAgreementCheckbox = userAgreementCheckbox;
    this.userAgreementLayout = userAgreementLayout;
    this.userAgreementText = userAgreementText;
    this.weixinIcon = weixinIcon;
  }

  public abstract void setLoginClickHandler(@Nullable LoginActivity.ClickHandler loginClickHandler);

  @Nullable
  public LoginActivity.ClickHandler getLoginClickHandler() {
    return mLoginClickHandler;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_login and returns the binding created for it, with component
    // handed to that binding.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.activity_login.
    return (ActivityLoginBinding)ViewDataBinding.bind(component, view, R.layout.activity_login);
  }
}
