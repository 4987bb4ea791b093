/*
 * Exposes the views of the activity_privacy_policy layout as final fields: back image, divider
 * line, progress bar, title text and FixWebView. It also holds a bindable back-click handler.
 * Every inflate and bind factory calls ViewDataBinding with R.layout.activity_privacy_policy and
 * casts the result to this type, so this class and that layout must stay in step. The handler is
 * read through getClick and replaced through the abstract setClick.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.user_agreement.PrivacyPolicyActivity;
import com.torririo.lib_common.widget.FixWebView;

public abstract class ActivityPrivacyPolicyBinding
  extends ViewDataBinding
{
  @NonNull
  public final ImageView userAgreementBackTv;
  @NonNull
  public final View userAgreementLine;
  @NonNull
  public final ProgressBar userAgreementProgressBar;
  @NonNull
  public final TextView userAgreementTitleTv;
  @NonNull
  public final FixWebView userAgreementWebView;
  @Bindable
  public PrivacyPolicyActivity.BackClickHandler mClick;
  
  /**
   * Each view is assigned once here; the subclass passes them from its slot array in this
   * parameter order, and the plain View argument becomes the divider line.
   */
  public ActivityPrivacyPolicyBinding(Object bindingComponent, View root, int localFieldCount, ImageView backImage, View line, ProgressBar progressBar, TextView titleText, FixWebView webView)
  {
    super(bindingComponent, root, localFieldCount);

      userAgreementBackTv=backImage;
	      userAgreementLine=line;
	      userAgreementProgressBar=progressBar;
	      userAgreementTitleTv=titleText;
	            userAgreementWebView=webView;
  }
  
  public abstract void setClick(@Nullable PrivacyPolicyActivity.BackClickHandler click);
  
  @Nullable
  public PrivacyPolicyActivity.BackClickHandler getClick()
  {
    // Returns the handler last stored in mClick, or null while none has been stored.
    return mClick;
  }
  
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    return (ActivityPrivacyPolicyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_policy, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater)
  {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    return (ActivityPrivacyPolicyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_policy, null, false, component);
  }
  
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component)
  {
    // Wraps an existing view instead of inflating, resolving it against activity_privacy_policy.
    return (ActivityPrivacyPolicyBinding)ViewDataBinding.bind(component, view, R.layout.activity_privacy_policy);
  }
}
