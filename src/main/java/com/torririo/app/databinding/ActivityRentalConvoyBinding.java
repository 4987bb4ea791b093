/*
 * Gives the convoy rental screen typed access to its views through public final fields, and holds
 * a RentalConvoyActivity.ConvoyActionHandler variable. The static inflate methods build
 * R.layout.activity_rental_convoy, with or without a parent, and bind attaches to a root already
 * inflated from that layout. Each uses the default data binding component unless given one. The
 * subclass that implements setClick must keep the handler in mClick, because getClick returns that
 * field.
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
import com.torririo.app.ui.rental.RentalConvoyActivity;

public abstract class ActivityRentalConvoyBinding extends ViewDataBinding {
  @NonNull
  public final TextView convoyAddressRegionEt;

  @NonNull
  public final TextView convoyAddressSelect;

  @NonNull
  public final EditText convoyCompanyDetailsEt;

  @NonNull
  public final EditText convoyDetailAddressTv;

  @NonNull
  public final LinearLayout convoyLl;

  @NonNull
  public final EditText convoyPhoneEt;

  @NonNull
  public final AppCompatImageButton titleBackIv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public RentalConvoyActivity.ConvoyActionHandler mClick;

  /**
   * Arguments are positional. Swapping two same-typed views, such as convoyCompanyDetailsEt and
   * convoyPhoneEt, still compiles but fills the wrong fields.
   */
  public ActivityRentalConvoyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView convoyAddressRegionEt, TextView convoyAddressSelect,
      EditText convoyCompanyDetailsEt, EditText convoyDetailAddressTv, LinearLayout convoyLl,
      EditText convoyPhoneEt, AppCompatImageButton titleBackIv, ConstraintLayout titleCl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.convoyAddressRegionEt = convoyAddressRegionEt;
    this.convoyAddressSelect = convoyAddressSelect;
    this.convoyCompanyDetailsEt = convoyCompanyDetailsEt;
    this.convoyDetailAddressTv = convoyDetailAddressTv;
    this.convoyLl = convoyLl;
    this.convoyPhoneEt = convoyPhoneEt;
    this.titleBackIv = titleBackIv;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  /**
   * Implementations are expected to store the value in mClick, since getClick reads nothing else.
   */
  public abstract void setClick(@Nullable RentalConvoyActivity.ConvoyActionHandler click);

  @Nullable
  public RentalConvoyActivity.ConvoyActionHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRentalConvoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalConvoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the returned binding always holds views from
    // activity_rental_convoy.
    return ViewDataBinding.<ActivityRentalConvoyBinding>inflateInternal(inflater, R.layout.activity_rental_convoy, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and false with the default component.
   */
  @NonNull
  public static ActivityRentalConvoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalConvoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRentalConvoyBinding>inflateInternal(inflater, R.layout.activity_rental_convoy, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_rental_convoy layout for the cast in the
   * two-argument bind to hold.
   */
  public static ActivityRentalConvoyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRentalConvoyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRentalConvoyBinding)bind(component, view, R.layout.activity_rental_convoy);
  }
}
