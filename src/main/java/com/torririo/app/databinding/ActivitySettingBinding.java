/*
 * Declares the settings screen's binding type, made up of typed non-null references to the
 * layout's views, a bindable click handler mClick and static factories that inflate or bind
 * activity_setting. The constructor only stores the views it is given. Implementing setClick, and
 * deciding which views get click listeners, is left to ActivitySettingBindingImpl.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.mine.SettingActivity;

public abstract class ActivitySettingBinding extends ViewDataBinding {

  @NonNull
  public final ImageView feedbackBack;

  @NonNull
  public final TextView aboutUsText;

  @NonNull
  public final TextView accountCancelText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView cacheDataText;

  @NonNull
  public final TextView cacheLeftText;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView updateText;

  /**
   * Holds the handler passed to setClick; it stays null until one is set, and getClick returns it
   * as is.
   */
  @Bindable
  public SettingActivity.SettingClickHandler mClick;

  /**
   * Views arrive positionally and are stored under shorter field names, for example settingAboutUs
   * becomes aboutUsText and settingLogout becomes logoutButton, so callers must keep this
   * parameter order.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView feedbackBack, TextView settingAboutUs, TextView settingAccountCancel,
      TextView settingAgreement, TextView settingCacheData, TextView settingCacheLeft,
      Button settingLogout, ConstraintLayout settingTitle, TextView settingUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackBack = feedbackBack;
    this.aboutUsText = settingAboutUs;
    this.accountCancelText = settingAccountCancel;
    this.agreementText = settingAgreement;
    this.cacheDataText = settingCacheData;
    this.cacheLeftText = settingCacheLeft;
    this.logoutButton = settingLogout;
    this.titleLayout = settingTitle;
    this.updateText = settingUpdate;
  }

  public abstract void setClick(@Nullable SettingActivity.SettingClickHandler click);

  @Nullable
  public SettingActivity.SettingClickHandler getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default component and the activity_setting layout through the
   * four-argument overload.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload below.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_setting, again with the default component.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind helper returns a ViewDataBinding, so the result is cast to this type.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
