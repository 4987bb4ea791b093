/*
 * Declares the typed binding for the user agreement screen. It holds final references to five
 * views of R.layout.activity_user_agreement and a bindable back-click handler. Each static inflate
 * and bind factory ends in ViewDataBinding.inflateInternal or bind with that same layout id.
 * Callers inflate or bind first, then call setClick so that a tap on the back button can reach a
 * handler.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.user_agreement.UserAgreementActivity;

public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Public so the concrete binding can read it. Set it through setClick instead, because a direct
   * write skips the dirty flag and property notification that
   * ActivityUserAgreementBindingImpl.setClick adds.
   */
  @Bindable
  public UserAgreementActivity.BackClickHandler click;

  /**
   * The subclass passes the mapped views by position, so this parameter order must match its
   * arguments. For example, the third view argument always becomes progressBar, whatever its
   * parameter name.
   */
  public ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView userAgreementBackTv, View userAgreementLine, ProgressBar userAgreementProgerssBar,
      TextView userAgreementTitleTv, FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = userAgreementBackTv;
    this.divider = userAgreementLine;
    this.progressBar = userAgreementProgerssBar;
    this.titleText = userAgreementTitleTv;
    this.webContainer = webContainer;
  }

  public abstract void setClick(@Nullable UserAgreementActivity.BackClickHandler click);

  @Nullable
  public UserAgreementActivity.BackClickHandler getClick() {
    return click;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app has
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, and the caller must add
    // it to a window or container itself.
    return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, null, false, component);
  }

  public static ActivityUserAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserAgreementBinding)bind(component, view, R.layout.activity_user_agreement);
  }
}
