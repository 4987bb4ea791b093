/*
 * Declares the typed binding for the business status layout: three view fields, a bindable click
 * handler, and static factories that either inflate the layout or bind an existing view. Each
 * inflate and bind overload without a component passes DataBindingUtil's default component to its
 * deprecated counterpart, which calls into ViewDataBinding.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.business_checkin.BusinessStatusActivity;

public abstract class ActivityBusinessStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView businessName;

  @NonNull
  public final TextView businessStatus;

  @NonNull
  public final ConstraintLayout businessStatusLayout;

  /**
   * The click handler is written by setClick and read by the subclass on each tap; it may be null.
   */
  @Bindable
  public BusinessStatusActivity.ClickHandler mClick;

  /**
   * The layout's ConstraintLayout arrives as businessStatusCl and is stored in
   * businessStatusLayout. _localFieldCount is the number of observable fields the subclass tracks.
   */
  public ActivityBusinessStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView businessName, TextView businessStatus,
      ConstraintLayout businessStatusCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessName = businessName;
    this.businessStatus = businessStatus;
    this.businessStatusLayout = businessStatusCl;
  }

  public abstract void setClick(@Nullable BusinessStatusActivity.ClickHandler click);

  @Nullable
  public BusinessStatusActivity.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityBusinessStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_business_status under root. With attachToRoot true the result is
    // added to root; with root null nothing is attached.
    return ViewDataBinding.<ActivityBusinessStatusBinding>inflateInternal(inflater, R.layout.activity_business_status, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBusinessStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityBusinessStatusBinding>inflateInternal(inflater, R.layout.activity_business_status, null, false, bindingComponent);
  }

  public static ActivityBusinessStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessStatusBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_business_status and casts the result to this
    // type.
    return (ActivityBusinessStatusBinding)bind(bindingComponent, view, R.layout.activity_business_status);
  }
}
