/*
 * Exposes typed references to the views of layout activity_rental_apply2, plus a bindable mClick
 * handler of type RentalApply2Activity.ClickListener. Static inflate and bind methods build or
 * attach a binding by passing that layout id to ViewDataBinding, and the non-deprecated ones
 * supply DataBindingUtil's default component. The subclass that implements setClick decides how a
 * handler change is recorded and applied. The views are set once in the constructor and kept in
 * final fields for callers to read and fill in.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.rental_apply.RentalApply2Activity;
import com.torririo.app.widget.UploadImgView;

public abstract class ActivityRentalApply2Binding extends ViewDataBinding {

    /**
     * Handler the concrete binding consults when a bound view is clicked. It may be null, and
     * getClick returns it as stored.
     */
    @Bindable
    public RentalApply2Activity.ClickListener mClick;

    @NonNull
    public final TextView businessLicenseEndTime;

    @NonNull
    public final TextView businessLicenseStartTime;

    @NonNull
    public final TextView loginUserAgreementTv;

    /**
     * Agreement checkbox; the concrete binding applies an int value to it through
     * ViewBindingAdapter.setIntValue during binding.
     */
    @NonNull
    public final CheckBox promotionAgreementCheckbox;

    @NonNull
    public final LinearLayout promotionAgreementLl;

    /**
     * Root of the layout, declared as a NestedScrollView.
     */
    @NonNull
    public final NestedScrollView rentalApply2Ll;

    /**
     * Declared as a TextView, not an EditText, so it exposes no editing API through this type.
     */
    @NonNull
    public final TextView rentalApplyAddressRegionEt;

    @NonNull
    public final TextView rentalApplyAddressSelect;

    @NonNull
    public final UploadImgView rentalApplyBusinessLicenseIv1;

    @NonNull
    public final UploadImgView rentalApplyBusinessLicenseIv2;

    @NonNull
    public final UploadImgView rentalApplyBusinessLicenseIv3;

    @NonNull
    public final EditText rentalApplyCompanyDetailsEt;

    @NonNull
    public final EditText rentalApplyDetailAddressTv;

    @NonNull
    public final EditText rentalApplyTaxEt;

    @NonNull
    public final AppCompatImageButton titleBackIv;

    @NonNull
    public final ConstraintLayout titleCl;

    @NonNull
    public final TextView titleTv;

    /**
     * Seventeen views arrive already located and are stored in final fields. The argument order
     * must match the field meanings exactly, since neighbouring parameters share types, such as
     * the four leading TextViews. _localFieldCount goes straight to ViewDataBinding.
     */
    public ActivityRentalApply2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView businessLicenseEndTime, TextView businessLicenseStartTime,
        TextView loginUserAgreementTv, CheckBox promotionAgreementCheckbox,
        LinearLayout promotionAgreementLl, NestedScrollView rentalApply2Ll,
        TextView rentalApplyAddressRegionEt, TextView rentalApplyAddressSelect,
        UploadImgView rentalApplyBusinessLicenseIv1, UploadImgView rentalApplyBusinessLicenseIv2,
        UploadImgView rentalApplyBusinessLicenseIv3, EditText rentalApplyCompanyDetailsEt,
        EditText rentalApplyDetailAddressTv, EditText rentalApplyTaxEt, AppCompatImageButton titleBackIv,
        ConstraintLayout titleCl, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessLicenseEndTime = businessLicenseEndTime;
        this.businessLicenseStartTime = businessLicenseStartTime;
        this.loginUserAgreementTv = loginUserAgreementTv;
        this.promotionAgreementCheckbox = promotionAgreementCheckbox;
        this.promotionAgreementLl = promotionAgreementLl;
        this.rentalApply2Ll = rentalApply2Ll;
        this.rentalApplyAddressRegionEt = rentalApplyAddressRegionEt;
        this.rentalApplyAddressSelect = rentalApplyAddressSelect;
        this.rentalApplyBusinessLicenseIv1 = rentalApplyBusinessLicenseIv1;
        this.rentalApplyBusinessLicenseIv2 = rentalApplyBusinessLicenseIv2;
        this.rentalApplyBusinessLicenseIv3 = rentalApplyBusinessLicenseIv3;
        this.rentalApplyCompanyDetailsEt = rentalApplyCompanyDetailsEt;
        this.rentalApplyDetailAddressTv = rentalApplyDetailAddressTv;
        this.rentalApplyTaxEt = rentalApplyTaxEt;
        this.titleBackIv = titleBackIv;
        this.titleCl = titleCl;
        this.titleTv = titleTv;
    }

    /**
     * The concrete binding implements this; besides assigning mClick it marks a dirty flag and
     * requests a rebind.
     */
    public abstract void setClick(@Nullable RentalApply2Activity.ClickListener Click);

    @Nullable
    public RentalApply2Activity.ClickListener getClick() {
        return mClick;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the inflated tree is added
     * to root; otherwise root, if given, only supplies layout parameters.
     */
    @NonNull
    public static ActivityRentalApply2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated; the three-argument overload above delegates here with the default
     * component.
     */
    @NonNull
    @Deprecated
    public static ActivityRentalApply2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRentalApply2Binding>inflateInternal(inflater, R.layout.activity_rental_apply2, root, attachToRoot, component);
    }

    /**
     * Passes no parent and does not attach, so the caller must place the returned root view, for
     * example with setContentView.
     */
    @NonNull
    public static ActivityRentalApply2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated; inflates activity_rental_apply2 with a null parent and attachToRoot
     * false.
     */
    @NonNull
    @Deprecated
    public static ActivityRentalApply2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRentalApply2Binding>inflateInternal(inflater, R.layout.activity_rental_apply2, null, false, component);
    }

    /**
     * Wraps an existing view inflated from activity_rental_apply2, using the default component.
     */
    public static ActivityRentalApply2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated; casts the result of ViewDataBinding.bind for the activity_rental_apply2
     * layout id to this type.
     */
    @Deprecated
    public static ActivityRentalApply2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRentalApply2Binding)bind(component, view, R.layout.activity_rental_apply2);
    }
}
