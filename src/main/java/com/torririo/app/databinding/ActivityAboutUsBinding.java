/*
 * Declares the view fields and the click-handler variable for the about-us screen. It also
 * provides static factories that either inflate the activity_about_us layout or attach to a view
 * already inflated from it. Each factory ends in the data binding library's inflateInternal or
 * bind, which choose the concrete binding for that layout. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(). A subclass implements setClick and fills every view
 * field once, through the constructor.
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
import com.torririo.app.ui.mine.AboutUsActivity;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {

  @NonNull
  public final TextView appCode;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView infoTextOne;

  @NonNull
  public final TextView infoTextTwo;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView useText;

  /**
   * Holds the handler last passed to setClick and may be null. The subclass reads it at the moment
   * a bound view is clicked, not when the binding is built.
   */
  @Bindable
  public AboutUsActivity.ClickHandler mClick;

  /**
   * Views arrive in a fixed parameter order that the subclass matches with casts from its binding
   * array. Reordering these parameters means reordering those casts too. Each field is assigned
   * here once and is final.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutUsAppCode, TextView aboutUsAppName, TextView aboutUsName, TextView aboutUsTv1,
      TextView aboutUsTv2, ImageView feedbackBack, ConstraintLayout settingTitle,
      TextView useArgument) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCode = aboutUsAppCode;
    this.appName = aboutUsAppName;
    this.name = aboutUsName;
    this.infoTextOne = aboutUsTv1;
    this.infoTextTwo = aboutUsTv2;
    this.backIcon = feedbackBack;
    this.titleLayout = settingTitle;
    this.useText = useArgument;
  }

  public abstract void setClick(@Nullable AboutUsActivity.ClickHandler click);

  @Nullable
  public AboutUsActivity.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that is not attached to any
    // container, so the caller has to place it.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the activity_about_us layout, because the library resolves the
    // concrete binding from that layout id before this cast.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
