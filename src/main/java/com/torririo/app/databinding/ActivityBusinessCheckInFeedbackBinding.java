/*
 * Base type for the open-market feedback screen's binding. It holds seven non-null view references
 * and the bindable click handler, and its static inflate and bind methods create a binding for
 * R.layout.activity_business_check_in_feedback. A subclass decides how setClick stores the handler
 * and triggers a rebind; getClick only reads the field.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.business_checkin.ApplyOpenMarketFeedbackActivity;

public abstract class ActivityBusinessCheckInFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView feedbackBack;

  @NonNull
  public final EditText openMarketAddress;

  @NonNull
  public final EditText openMarketApplyPhone;

  @NonNull
  public final Button openMarketCommit;

  @NonNull
  public final ConstraintLayout openMarketFeedbackTitle;

  @NonNull
  public final EditText openMarketName;

  @NonNull
  public final EditText openMarketPhone;

  @Bindable
  public ApplyOpenMarketFeedbackActivity.ClickHandler click;

  /**
   * Stores each view as given; the subclass supplies them from its mapped view array.
   */
  public ActivityBusinessCheckInFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView feedbackBack, EditText openMarketAddress,
      EditText openMarketApplyPhone, Button openMarketCommit,
      ConstraintLayout openMarketFeedbackTitle, EditText openMarketName,
      EditText openMarketPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackBack = feedbackBack;
    this.openMarketAddress = openMarketAddress;
    this.openMarketApplyPhone = openMarketApplyPhone;
    this.openMarketCommit = openMarketCommit;
    this.openMarketFeedbackTitle = openMarketFeedbackTitle;
    this.openMarketName = openMarketName;
    this.openMarketPhone = openMarketPhone;
  }

  /**
   * Abstract, so storing the handler and scheduling views to rebind is up to the concrete binding.
   */
  public abstract void setClick(@Nullable ApplyOpenMarketFeedbackActivity.ClickHandler click);

  @Nullable
  public ApplyOpenMarketFeedbackActivity.ClickHandler getClick() {
    return click;
  }

  /**
   * Overloads without a component use DataBindingUtil.getDefaultComponent() and fall through to
   * the component forms below.
   */
  @NonNull
  public static ActivityBusinessCheckInFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBusinessCheckInFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the feedback layout into a new binding, passing root and attachToRoot through as
   * LayoutInflater uses them.
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessCheckInFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBusinessCheckInFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_check_in_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller has to place the root view itself.
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessCheckInFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBusinessCheckInFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_check_in_feedback, null, false, component);
  }

  public static ActivityBusinessCheckInFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from the feedback layout and casts the result to this type.
   */
  @Deprecated
  public static ActivityBusinessCheckInFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBusinessCheckInFeedbackBinding)ViewDataBinding.bind(component, view, R.layout.activity_business_check_in_feedback);
  }
}
