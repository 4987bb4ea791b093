/*
 * Declares the typed handle for the withdraw-money layout. It exposes six views as final fields,
 * plus the bindable WithdrawActions click handler that subclasses must store in setClick. All the
 * static inflate and bind overloads lead to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_withdraw_money. When no component is passed, they use DataBindingUtil's
 * default component. Callers use the returned object to reach the views directly and to supply the
 * click handler.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.mine.withdraw_money.WithdrawMoneyActivity;

public abstract class ActivityWithdrawMoneyBinding extends ViewDataBinding {
  @NonNull
  public final TextView all;

  @NonNull
  public final ImageView withdrawBack;

  @NonNull
  public final Button withdrawCommit;

  @NonNull
  public final LinearLayout withdrawLl;

  @NonNull
  public final EditText withdrawMoneyEt;

  @NonNull
  public final ConstraintLayout withdrawTitleCl;

  /**
   * Set this through setClick rather than by direct assignment, because setClick also raises the
   * dirty bit, notifies observers and schedules a rebind.
   */
  @Bindable
  public WithdrawMoneyActivity.WithdrawActions mClick;

  public ActivityWithdrawMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView all, ImageView withdrawBack, Button withdrawCommit, LinearLayout withdrawLl,
      EditText withdrawMoneyEt, ConstraintLayout withdrawTitleCl) {
    // _localFieldCount is the number of observable fields this binding watches. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.withdrawBack = withdrawBack;
    this.withdrawCommit = withdrawCommit;
    this.withdrawLl = withdrawLl;
    this.withdrawMoneyEt = withdrawMoneyEt;
    this.withdrawTitleCl = withdrawTitleCl;
  }

  /**
   * Implementations must store the value in mClick, raise its dirty bit and request a rebind.
   */
  public abstract void setClick(@Nullable WithdrawMoneyActivity.WithdrawActions Click);

  @Nullable
  public WithdrawMoneyActivity.WithdrawActions getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, the root only supplies layout
    // parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawMoneyBinding>inflateInternal(inflater, R.layout.activity_withdraw_money, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so it leads to the inflateInternal call that passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a container and is
    // not attached.
    return ViewDataBinding.<ActivityWithdrawMoneyBinding>inflateInternal(inflater, R.layout.activity_withdraw_money, null, false, component);
  }

  public static ActivityWithdrawMoneyBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_withdraw_money.
    return (ActivityWithdrawMoneyBinding)bind(component, view, R.layout.activity_withdraw_money);
  }
}
