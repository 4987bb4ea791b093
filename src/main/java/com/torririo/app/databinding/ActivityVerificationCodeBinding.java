/*
 * Declares the typed binding for the verification code screen. It holds final references to five
 * views of R.layout.activity_verification_code, among them a QMUIRoundButton for sending a code
 * and a VerificationCodeInputView for entering it. It also has two bindable variables: a
 * VerificationCodeClickHandler and a RegisterTimeViewModel. The setters are abstract, so a
 * concrete subclass decides how a new value is tracked and rebound; the getters just return the
 * public fields. The inflate and bind overloads all resolve to the same layout id and supply
 * DataBindingUtil's default component when none is passed.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.VerificationCodeActivity;
import com.torririo.app.viewmodel.RegisterTimeViewModel;
import com.wynsbin.vciv.VerificationCodeInputView;

public abstract class ActivityVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton sendCodeButton;

  @NonNull
  public final VerificationCodeInputView codeInput;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  public VerificationCodeActivity.VerificationCodeClickHandler click;

  /**
   * Set through setViewModel for the same reason; the getter below only returns what is stored
   * here.
   */
  @Bindable
  public RegisterTimeViewModel viewModel;

  /**
   * Views are matched to fields by position, not by name: loginTitleBackIv fills backButton and
   * enterCodePinEntryEd fills codeInput. The parameter order must therefore match what the
   * subclass passes.
   */
  public ActivityVerificationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton bingPhoneVerificationCodeSend,
      VerificationCodeInputView enterCodePinEntryEd, AppCompatImageButton loginTitleBackIv,
      TextView loginTitleTv, TextView verificationDescriptionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendCodeButton = bingPhoneVerificationCodeSend;
    this.codeInput = enterCodePinEntryEd;
    this.backButton = loginTitleBackIv;
    this.titleText = loginTitleTv;
    this.descriptionText = verificationDescriptionTv;
  }

  public abstract void setClick(@Nullable VerificationCodeActivity.VerificationCodeClickHandler click);

  @Nullable
  public VerificationCodeActivity.VerificationCodeClickHandler getClick() {
    return click;
  }

  public abstract void setViewModel(@Nullable RegisterTimeViewModel viewModel);

  @Nullable
  public RegisterTimeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply to the inflated root, and attachToRoot decides
    // whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerificationCodeBinding>inflateInternal(inflater, R.layout.activity_verification_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, ready for the caller to
    // hand to setContentView or add to a container.
    return ViewDataBinding.<ActivityVerificationCodeBinding>inflateInternal(inflater, R.layout.activity_verification_code, null, false, component);
  }

  public static ActivityVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVerificationCodeBinding)bind(component, view, R.layout.activity_verification_code);
  }
}
