/*
 * Exposes the views of the activity_rental_apply3 layout as typed final fields and holds the
 * ButtonClickHandler that the layout's click listeners forward to. The inflate overloads build the
 * layout from R.layout.activity_rental_apply3, and the bind overloads wrap a view already inflated
 * from it. The overloads that take no component argument pass DataBindingUtil's default component.
 * The handler lives in mClick and is read through getClick. It is replaced only through setClick,
 * which a subclass implements so that it can also schedule a rebind.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.rental_apply.RentalApply3Activity;
import com.torririo.app.widget.UploadImgView;

/**
 * Abstract so that a subclass can supply setClick and the rebind logic; the view fields are set
 * once in the constructor and never reassigned.
 */
public abstract class ActivityRentalApply3Binding extends ViewDataBinding {
  @NonNull
  public final TextView idEndTime;

  @NonNull
  public final TextView idStartTime;

  @NonNull
  public final LinearLayout rentalApply3Ll;

  @NonNull
  public final UploadImgView rentalApplyIdCardIv1;

  @NonNull
  public final UploadImgView rentalApplyIdCardIv2;

  @NonNull
  public final UploadImgView rentalApplyIdCardIv3;

  @NonNull
  public final EditText rentalApplyPersonEt;

  @NonNull
  public final EditText rentalApplyPhoneEt;

  @NonNull
  public final AppCompatImageButton titleBackIv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  /**
   * Null until setClick is called. Listeners read it at the moment of a tap rather than when the
   * views were bound, so a new handler needs no rebinding of views.
   */
  @Bindable
  public RentalApply3Activity.ButtonClickHandler mClick;

  /**
   * Views arrive already resolved from the inflated layout, in the same order as the fields, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityRentalApply3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idEndTime, TextView idStartTime, LinearLayout rentalApply3Ll,
      UploadImgView rentalApplyIdCardIv1, UploadImgView rentalApplyIdCardIv2,
      UploadImgView rentalApplyIdCardIv3, EditText rentalApplyPersonEt, EditText rentalApplyPhoneEt,
      AppCompatImageButton titleBackIv, ConstraintLayout titleCl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idEndTime = idEndTime;
    this.idStartTime = idStartTime;
    this.rentalApply3Ll = rentalApply3Ll;
    this.rentalApplyIdCardIv1 = rentalApplyIdCardIv1;
    this.rentalApplyIdCardIv2 = rentalApplyIdCardIv2;
    this.rentalApplyIdCardIv3 = rentalApplyIdCardIv3;
    this.rentalApplyPersonEt = rentalApplyPersonEt;
    this.rentalApplyPhoneEt = rentalApplyPhoneEt;
    this.titleBackIv = titleBackIv;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  /**
   * Implementations store the handler in mClick and then request a rebind; passing null is
   * allowed.
   */
  public abstract void setClick(@Nullable RentalApply3Activity.ButtonClickHandler click);

  @Nullable
  public RentalApply3Activity.ButtonClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRentalApply3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalApply3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the variant without a root below, so the layout id is
    // always activity_rental_apply3.
    return ViewDataBinding.<ActivityRentalApply3Binding>inflateInternal(inflater, R.layout.activity_rental_apply3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRentalApply3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalApply3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRentalApply3Binding>inflateInternal(inflater, R.layout.activity_rental_apply3, null, false, component);
  }

  public static ActivityRentalApply3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRentalApply3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from activity_rental_apply3, since
    // bind(component, view, layoutId) returns the base ViewDataBinding type.
    return (ActivityRentalApply3Binding)bind(component, view, R.layout.activity_rental_apply3);
  }
}
