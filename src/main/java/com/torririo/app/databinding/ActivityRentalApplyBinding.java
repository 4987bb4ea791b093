/*
 * Exposes every view of the rental application layout as a public final field and holds the click
 * handler variable that a subclass wires to those views. Instances come only from the static
 * inflate and bind methods. These either build R.layout.activity_rental_apply or attach to a root
 * already inflated from it, and they use the default data binding component unless one is
 * supplied. The view fields are filled once in the constructor and never change. mClick is written
 * through the abstract setClick and read back by getClick.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.torririo.app.ui.rental_apply.RentalApplyActivity;
import com.torririo.app.widget.UploadImgView;

/**
 * Abstract so that a layout-specific subclass supplies setClick and the binding work. This base
 * class only owns the view references and the handler variable.
 */
public abstract class ActivityRentalApplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView businessLicenseEndTime;

  @NonNull
  public final TextView businessLicenseStartTime;

  @NonNull
  public final TextView idEndTime;

  @NonNull
  public final TextView idStartTime;

  @NonNull
  public final TextView loginUserAgreementTv;

  @NonNull
  public final CheckBox promotionAgreementCheckbox;

  @NonNull
  public final LinearLayout promotionAgreementLl;

  @NonNull
  public final TextView rentalApplyAddressRegionEt;

  @NonNull
  public final TextView rentalApplyAddressSelect;

  /**
   * The UploadImgView fields come in numbered groups of three: showcase, business licence and id
   * card, numbered 1 to 3 within each group. Each slot has its own field.
   */
  @NonNull
  public final UploadImgView rentalApplyBusinessLicenseIv1;

  @NonNull
  public final UploadImgView rentalApplyBusinessLicenseIv2;

  @NonNull
  public final UploadImgView rentalApplyBusinessLicenseIv3;

  @NonNull
  public final EditText rentalApplyCompanyEt;

  @NonNull
  public final EditText rentalApplyDetailAddressTv;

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
  public final EditText rentalApplyPromotionPhoneEt;

  @NonNull
  public final UploadImgView rentalApplyShowIv1;

  @NonNull
  public final UploadImgView rentalApplyShowIv2;

  @NonNull
  public final UploadImgView rentalApplyShowIv3;

  @NonNull
  public final EditText rentalApplySloganEt;

  @NonNull
  public final EditText rentalApplyTaxEt;

  @NonNull
  public final AppCompatImageButton titleBackIv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public RentalApplyActivity.ClickHandler mClick;

  /**
   * Arguments are positional, and many neighbours share a type. For example, rentalApplyPersonEt,
   * rentalApplyPhoneEt and rentalApplyPromotionPhoneEt are all EditText. A caller that swaps two
   * of them still compiles but fills the wrong fields.
   */
  public ActivityRentalApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView businessLicenseEndTime, TextView businessLicenseStartTime, TextView idEndTime,
      TextView idStartTime, TextView loginUserAgreementTv, CheckBox promotionAgreementCheckbox,
      LinearLayout promotionAgreementLl, TextView rentalApplyAddressRegionEt,
      TextView rentalApplyAddressSelect, UploadImgView rentalApplyBusinessLicenseIv1,
      UploadImgView rentalApplyBusinessLicenseIv2, UploadImgView rentalApplyBusinessLicenseIv3,
      EditText rentalApplyCompanyEt, EditText rentalApplyDetailAddressTv,
      UploadImgView rentalApplyIdCardIv1, UploadImgView rentalApplyIdCardIv2,
      UploadImgView rentalApplyIdCardIv3, EditText rentalApplyPersonEt, EditText rentalApplyPhoneEt,
      EditText rentalApplyPromotionPhoneEt, UploadImgView rentalApplyShowIv1,
      UploadImgView rentalApplyShowIv2, UploadImgView rentalApplyShowIv3,
      EditText rentalApplySloganEt, EditText rentalApplyTaxEt, AppCompatImageButton titleBackIv,
      ConstraintLayout titleCl, TextView titleTv) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessLicenseEndTime = businessLicenseEndTime;
    this.businessLicenseStartTime = businessLicenseStartTime;
    this.idEndTime = idEndTime;
    this.idStartTime = idStartTime;
    this.loginUserAgreementTv = loginUserAgreementTv;
    this.promotionAgreementCheckbox = promotionAgreementCheckbox;
    this.promotionAgreementLl = promotionAgreementLl;
    this.rentalApplyAddressRegionEt = rentalApplyAddressRegionEt;
    this.rentalApplyAddressSelect = rentalApplyAddressSelect;
    this.rentalApplyBusinessLicenseIv1 = rentalApplyBusinessLicenseIv1;
    this.rentalApplyBusinessLicenseIv2 = rentalApplyBusinessLicenseIv2;
    this.rentalApplyBusinessLicenseIv3 = rentalApplyBusinessLicenseIv3;
    this.rentalApplyCompanyEt = rentalApplyCompanyEt;
    this.rentalApplyDetailAddressTv = rentalApplyDetailAddressTv;
    this.rentalApplyIdCardIv1 = rentalApplyIdCardIv1;
    this.rentalApplyIdCardIv2 = rentalApplyIdCardIv2;
    this.rentalApplyIdCardIv3 = rentalApplyIdCardIv3;
    this.rentalApplyPersonEt = rentalApplyPersonEt;
    this.rentalApplyPhoneEt = rentalApplyPhoneEt;
    this.rentalApplyPromotionPhoneEt = rentalApplyPromotionPhoneEt;
    this.rentalApplyShowIv1 = rentalApplyShowIv1;
    this.rentalApplyShowIv2 = rentalApplyShowIv2;
    this.rentalApplyShowIv3 = rentalApplyShowIv3;
    this.rentalApplySloganEt = rentalApplySloganEt;
    this.rentalApplyTaxEt = rentalApplyTaxEt;
    this.titleBackIv = titleBackIv;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  /**
   * Implementations must store the value in mClick, because getClick returns that field and
   * nothing else.
   */
  public abstract void setClick(@Nullable RentalApplyActivity.ClickHandler click);

  @Nullable
  public RentalApplyActivity.ClickHandler getClick() {
    return mClick;
  }

  /**
   * Uses the default component. attachToRoot follows LayoutInflater rules, so with a null root the
   * view comes back unattached.
   */
  @NonNull
  public static ActivityRentalApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the result always holds views from activity_rental_apply.
    return ViewDataBinding.<ActivityRentalApplyBinding>inflateInternal(inflater, R.layout.activity_rental_apply, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and false with the default component.
   */
  @NonNull
  public static ActivityRentalApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRentalApplyBinding>inflateInternal(inflater, R.layout.activity_rental_apply, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_rental_apply layout for the cast in the
   * two-argument bind to hold.
   */
  public static ActivityRentalApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRentalApplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRentalApplyBinding)bind(component, view, R.layout.activity_rental_apply);
  }
}
