/*
 * Declares the add-address screen's sixteen views, from the title bar and back icon through the
 * consignee, phone and region rows to the save and select views. It also declares an
 * AddAddressActivity.ActionHandler variable. Static inflate and bind factories resolve the
 * activity_add_address layout through the data binding library. When no component is given, they
 * use DataBindingUtil.getDefaultComponent(). A subclass implements setClick and supplies every
 * view once, in the constructor's parameter order.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.map.AddAddressActivity;

public abstract class ActivityAddAddressBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView consignee;

  @NonNull
  public final EditText consigneeEdit;

  /**
   * Typed as a plain View, like phoneLine and regionLine, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View consigneeLine;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView phone;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final TextView region;

  /**
   * Typed as a TextView, unlike consigneeEdit and phoneEdit, so code using this field cannot call
   * EditText methods on it without a cast.
   */
  @NonNull
  public final TextView regionEdit;

  @NonNull
  public final View regionLine;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView select;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The current action handler, possibly null. The subclass reads it each time one of its bound
   * views is clicked.
   */
  @Bindable
  public AddAddressActivity.ActionHandler mClick;

  /**
   * The sixteen views must be passed in exactly this order. The subclass supplies them as casts
   * from its binding array, so any change here needs the same change there.
   */
  public ActivityAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView newAddressBackIv, TextView newAddressConsignee, EditText newAddressConsigneeEt,
      View newAddressConsigneeLine, ConstraintLayout newAddressContent, EditText newAddressInput,
      TextView newAddressPhone, EditText newAddressPhoneEt, View newAddressPhoneLine,
      TextView newAddressRegion, TextView newAddressRegionEt, View newAddressRegionLine,
      TextView newAddressSave, TextView newAddressSelect, ConstraintLayout newAddressTitle,
      TextView newAddressTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = newAddressBackIv;
    this.consignee = newAddressConsignee;
    this.consigneeEdit = newAddressConsigneeEt;
    this.consigneeLine = newAddressConsigneeLine;
    this.content = newAddressContent;
    this.input = newAddressInput;
    this.phone = newAddressPhone;
    this.phoneEdit = newAddressPhoneEt;
    this.phoneLine = newAddressPhoneLine;
    this.region = newAddressRegion;
    this.regionEdit = newAddressRegionEt;
    this.regionLine = newAddressRegionLine;
    this.save = newAddressSave;
    this.select = newAddressSelect;
    this.titleLayout = newAddressTitle;
    this.titleText = newAddressTitleTv;
  }

  public abstract void setClick(@Nullable AddAddressActivity.ActionHandler click);

  @Nullable
  public AddAddressActivity.ActionHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and continues to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddAddressBinding>inflateInternal(inflater, R.layout.activity_add_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Continues with the default component, which leads to an unattached inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view that the caller must add
    // somewhere.
    return ViewDataBinding.<ActivityAddAddressBinding>inflateInternal(inflater, R.layout.activity_add_address, null, false, component);
  }

  public static ActivityAddAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Only works for a view inflated from activity_add_address, since the library picks the
    // binding class from that layout id.
    return (ActivityAddAddressBinding)bind(component, view, R.layout.activity_add_address);
  }
}
