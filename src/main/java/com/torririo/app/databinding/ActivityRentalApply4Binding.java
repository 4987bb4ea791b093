/*
 * Exposes the views of the activity_rental_apply4 layout as typed final fields, among them a
 * CheckBox, a RadioGroup with two RadioButtons and a back button. It also holds the ActionListener
 * that the layout's click listeners forward to. The inflate overloads build the layout from
 * R.layout.activity_rental_apply4, and the bind overloads wrap a view already inflated from it.
 * The overloads that take no component argument pass DataBindingUtil's default component. The
 * listener lives in mClick, is read through getClick and is replaced through setClick, which a
 * subclass implements so that it can also schedule a rebind.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.rental_apply.RentalApply4Activity;

/**
 * Abstract so that a subclass can supply setClick and the rebind logic; the view fields are set
 * once in the constructor and never reassigned.
 */
public abstract class ActivityRentalApply4Binding extends ViewDataBinding {
  @NonNull
  public final TextView loginUserAgreementTv;

  @NonNull
  public final CheckBox promotionAgreementCheckbox;

  @NonNull
  public final LinearLayout promotionAgreementLl;

  @NonNull
  public final LinearLayout rentalApply4Ll;

  @NonNull
  public final RadioButton rentalApplyRadioBtn1;

  @NonNull
  public final RadioButton rentalApplyRadioBtn2;

  @NonNull
  public final RadioGroup rentalApplyRadioGroup;

  @NonNull
  public final AppCompatImageButton titleBackIv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  /**
   * Null until setClick is called. Listeners read it when a tap happens, not when views are bound,
   * so replacing it needs no rebinding of views.
   */
  @Bindable
  public RentalApply4Activity.ActionListener mClick;

  /**
   * Views arrive already resolved from the inflated layout, in the same order as the fields, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityRentalApply4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginUserAgreementTv, CheckBox promotionAgreementCheckbox,
      LinearLayout promotionAgreementLl, LinearLayout rentalApply4Ll,
      RadioButton rentalApplyRadioBtn1, RadioButton rentalApplyRadioBtn2,
      RadioGroup rentalApplyRadioGroup, AppCompatImageButton titleBackIv, ConstraintLayout titleCl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginUserAgreementTv = loginUserAgreementTv;
    this.promotionAgreementCheckbox = promotionAgreementCheckbox;
    this.promotionAgreementLl = promotionAgreementLl;
    this.rentalApply4Ll = rentalApply4Ll;
    this.rentalApplyRadioBtn1 = rentalApplyRadioBtn1;
    this.rentalApplyRadioBtn2 = rentalApplyRadioBtn2;
    this.rentalApplyRadioGroup = rentalApplyRadioGroup;
    this.titleBackIv = titleBackIv;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  /**
   * Implementations store the listener in mClick and then request a rebind; passing null is
   * allowed.
   */
  public abstract void setClick(@Nullable RentalApply4Activity.ActionListener click);

  @Nullable
  public RentalApply4Activity.ActionListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRentalApply4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalApply4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the variant without a root below, so the layout id is
    // always activity_rental_apply4.
    return ViewDataBinding.<ActivityRentalApply4Binding>inflateInternal(inflater, R.layout.activity_rental_apply4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRentalApply4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalApply4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRentalApply4Binding>inflateInternal(inflater, R.layout.activity_rental_apply4, null, false, component);
  }

  public static ActivityRentalApply4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRentalApply4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from activity_rental_apply4, since
    // bind(component, view, layoutId) returns the base ViewDataBinding type.
    return (ActivityRentalApply4Binding)bind(component, view, R.layout.activity_rental_apply4);
  }
}
