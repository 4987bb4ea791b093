/*
 * Exposes typed references to the views of layout activity_rental_apply1 and a bindable mClick
 * handler. It also offers static inflate and bind entry points, and every one of them routes
 * through ViewDataBinding with that layout id. The subclass that implements setClick decides how a
 * handler change is recorded and applied. The views arrive once through the constructor and are
 * held in final fields, so they are never reassigned.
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
import com.torririo.app.ui.rental_apply.RentalApply1Activity;
import com.torririo.app.widget.UploadImgView;

public abstract class ActivityRentalApply1Binding extends ViewDataBinding {

    /**
     * Handler the concrete binding consults when a bound view is clicked. It may be null, and
     * getClick returns it as stored.
     */
    @Bindable
    public RentalApply1Activity.ActionHandler mClick;

    @NonNull
    public final TextView rentalApply1Commit;

    @NonNull
    public final LinearLayout rentalApply1Ll;

    @NonNull
    public final EditText rentalApplyCompanyEt;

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
    public final AppCompatImageButton titleBackIv;

    @NonNull
    public final ConstraintLayout titleCl;

    @NonNull
    public final TextView titleTv;

    /**
     * Each view arrives already located by the caller and is stored in a final field, so the
     * argument order must match the field meanings exactly. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    public ActivityRentalApply1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView rentalApply1Commit, LinearLayout rentalApply1Ll, EditText rentalApplyCompanyEt,
        EditText rentalApplyPromotionPhoneEt, UploadImgView rentalApplyShowIv1,
        UploadImgView rentalApplyShowIv2, UploadImgView rentalApplyShowIv3, EditText rentalApplySloganEt,
        AppCompatImageButton titleBackIv, ConstraintLayout titleCl, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rentalApply1Commit = rentalApply1Commit;
        this.rentalApply1Ll = rentalApply1Ll;
        this.rentalApplyCompanyEt = rentalApplyCompanyEt;
        this.rentalApplyPromotionPhoneEt = rentalApplyPromotionPhoneEt;
        this.rentalApplyShowIv1 = rentalApplyShowIv1;
        this.rentalApplyShowIv2 = rentalApplyShowIv2;
        this.rentalApplyShowIv3 = rentalApplyShowIv3;
        this.rentalApplySloganEt = rentalApplySloganEt;
        this.titleBackIv = titleBackIv;
        this.titleCl = titleCl;
        this.titleTv = titleTv;
    }

    /**
     * The concrete binding implements this; besides assigning mClick it marks a dirty flag and
     * requests a rebind.
     */
    public abstract void setClick(@Nullable RentalApply1Activity.ActionHandler Click);

    @Nullable
    public RentalApply1Activity.ActionHandler getClick() {
        return mClick;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the inflated tree is added
     * to root; otherwise root, if given, only supplies layout parameters.
     */
    @NonNull
    public static ActivityRentalApply1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated; the non-deprecated three-argument overload delegates here with the
     * default component.
     */
    @NonNull
    @Deprecated
    public static ActivityRentalApply1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRentalApply1Binding>inflateInternal(inflater, R.layout.activity_rental_apply1, root, attachToRoot, component);
    }

    /**
     * Passes no parent and does not attach, so the returned binding's root is detached and the
     * caller must place it, for example with setContentView.
     */
    @NonNull
    public static ActivityRentalApply1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRentalApply1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRentalApply1Binding>inflateInternal(inflater, R.layout.activity_rental_apply1, null, false, component);
    }

    /**
     * Wraps an existing view inflated from activity_rental_apply1, using the default component.
     */
    public static ActivityRentalApply1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of ViewDataBinding.bind for the activity_rental_apply1 layout id to this
     * type.
     */
    @Deprecated
    public static ActivityRentalApply1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRentalApply1Binding)bind(component, view, R.layout.activity_rental_apply1);
    }
}
