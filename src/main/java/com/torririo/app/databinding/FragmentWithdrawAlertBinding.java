/*
 * Declares the binding for the withdraw alert layout. It exposes eight views and three bindable
 * variables: alert text, name text and a DialogActions handler. The setters are abstract, so a
 * subclass decides how each value is stored and bound, while the getters return the field as it
 * was last stored. The static factories inflate R.layout.fragment_withdraw_alert or bind an
 * existing tree of that layout, using DataBindingUtil's default component when none is given.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.mine.withdraw_money.WithdrawAlertFragment;

public abstract class FragmentWithdrawAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertLeftText;

  @NonNull
  public final TextView alertRightText;

  @NonNull
  public final TextView alertTitleText;

  @NonNull
  public final View alertView1;

  @NonNull
  public final View alertView2;

  @NonNull
  public final TextView nameLeftText;

  @NonNull
  public final TextView nameRightText;

  @NonNull
  public final View nameView2;

  /**
   * The two texts and the handler have no field default, so each getter returns null until its
   * setter stores a value.
   */
  @Bindable
  public String mAlertText;

  @Bindable
  public String mNameText;

  @Bindable
  public WithdrawAlertFragment.DialogActions mClickHandler;

  /**
   * The views are assigned by position: the three alert texts, then the two alert views, then the
   * two name texts and the last name view. A caller must pass them in this order, because swapping
   * two views of the same type would fill the wrong fields.
   */
  public FragmentWithdrawAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView withdrawAlertLeft, TextView withdrawAlertRight, TextView withdrawAlertTitle,
      View withdrawAlertView1, View withdrawAlertView2, TextView withdrawNameLeft,
      TextView withdrawNameRight, View withdrawNameView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertLeftText = withdrawAlertLeft;
    this.alertRightText = withdrawAlertRight;
    this.alertTitleText = withdrawAlertTitle;
    this.alertView1 = withdrawAlertView1;
    this.alertView2 = withdrawAlertView2;
    this.nameLeftText = withdrawNameLeft;
    this.nameRightText = withdrawNameRight;
    this.nameView2 = withdrawNameView2;
  }

  public abstract void setAlertText(@Nullable String alertText);

  @Nullable
  public String getAlertText() {
    return mAlertText;
  }

  public abstract void setNameText(@Nullable String nameText);

  @Nullable
  public String getNameText() {
    return mNameText;
  }

  public abstract void setClickHandler(@Nullable WithdrawAlertFragment.DialogActions clickHandler);

  @Nullable
  public WithdrawAlertFragment.DialogActions getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static FragmentWithdrawAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWithdrawAlertBinding)inflateInternal(inflater, R.layout.fragment_withdraw_alert, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWithdrawAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view tree unattached, so the caller
    // must add it to a parent.
    return (FragmentWithdrawAlertBinding)inflateInternal(inflater, R.layout.fragment_withdraw_alert, null, false, component);
  }

  public static FragmentWithdrawAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithdrawAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists, which the caller is expected to have inflated from
    // fragment_withdraw_alert.
    return (FragmentWithdrawAlertBinding)bind(component, view, R.layout.fragment_withdraw_alert);
  }
}
