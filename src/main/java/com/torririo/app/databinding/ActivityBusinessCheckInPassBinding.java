/*
 * Base type for the check-in pass screen's binding. It keeps twenty-six non-null view references
 * and a bindable BusinessCheckInActivity.ClickHandler, the same handler type the check-in binding
 * uses. Its static inflate and bind methods produce an instance for
 * R.layout.activity_business_check_in_pass. A subclass stores the handler and schedules a rebind
 * through setClick, while getClick returns the field as it stands.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.business_checkin.BusinessCheckInActivity;
import com.torririo.app.widget.MyRadioGroup;

public abstract class ActivityBusinessCheckInPassBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView businessBack;

  @NonNull
  public final RecyclerView businessCategoryRv;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View businessCheckInView;

  @NonNull
  public final LinearLayout businessCheckinContainer;

  @NonNull
  public final ConstraintLayout businessTitle;

  @NonNull
  public final TextView businessTitleTv;

  @NonNull
  public final MyRadioGroup customRadioGroup;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPos;

  @NonNull
  public final ImageView ivChooseMarket;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llMartket3;

  @NonNull
  public final LinearLayout llMartket4;

  @NonNull
  public final LinearLayout llMartket5;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlMartket;

  @NonNull
  public final RelativeLayout rlMartket2;

  /**
   * Typed LinearLayout, unlike rlMartket and rlMartket2, which are RelativeLayout.
   */
  @NonNull
  public final LinearLayout rlMartket3;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddRight;

  @NonNull
  public final TextView tvChooseMarket;

  @NonNull
  public final TextView tvChooseMarketTitle;

  @Bindable
  public BusinessCheckInActivity.ClickHandler click;

  /**
   * Takes the views in alphabetical field order and stores each one unchanged. Neighbouring
   * parameters share types such as EditText, ImageView and LinearLayout, so a caller that swaps
   * two of them still compiles but binds the wrong view.
   */
  public ActivityBusinessCheckInPassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, ImageView businessBack,
      RecyclerView businessCategoryRv, View businessCheckInView,
      LinearLayout businessCheckinContainer, ConstraintLayout businessTitle,
      TextView businessTitleTv, MyRadioGroup customRadioGroup, EditText etContact,
      EditText etPhone, EditText etPos, ImageView ivChooseMarket, ImageView ivLeft,
      ImageView ivRight, LinearLayout llLeft, LinearLayout llMartket3, LinearLayout llMartket4,
      LinearLayout llMartket5, LinearLayout llRight, RelativeLayout rlMartket,
      RelativeLayout rlMartket2, LinearLayout rlMartket3, TextView tvAdd, TextView tvAddRight,
      TextView tvChooseMarket, TextView tvChooseMarketTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.businessBack = businessBack;
    this.businessCategoryRv = businessCategoryRv;
    this.businessCheckInView = businessCheckInView;
    this.businessCheckinContainer = businessCheckinContainer;
    this.businessTitle = businessTitle;
    this.businessTitleTv = businessTitleTv;
    this.customRadioGroup = customRadioGroup;
    this.etContact = etContact;
    this.etPhone = etPhone;
    this.etPos = etPos;
    this.ivChooseMarket = ivChooseMarket;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llLeft = llLeft;
    this.llMartket3 = llMartket3;
    this.llMartket4 = llMartket4;
    this.llMartket5 = llMartket5;
    this.llRight = llRight;
    this.rlMartket = rlMartket;
    this.rlMartket2 = rlMartket2;
    this.rlMartket3 = rlMartket3;
    this.tvAdd = tvAdd;
    this.tvAddRight = tvAddRight;
    this.tvChooseMarket = tvChooseMarket;
    this.tvChooseMarketTitle = tvChooseMarketTitle;
  }

  /**
   * Abstract: each concrete binding decides how the handler is kept and when the views rebind.
   */
  public abstract void setClick(@Nullable BusinessCheckInActivity.ClickHandler click);

  /**
   * Returns whatever the field holds, which is null until something assigns it.
   */
  @Nullable
  public BusinessCheckInActivity.ClickHandler getClick() {
    return click;
  }

  /**
   * Uses the default DataBindingUtil component and no parent.
   */
  @NonNull
  public static ActivityBusinessCheckInPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot on unchanged, with the default component.
   */
  @NonNull
  public static ActivityBusinessCheckInPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_business_check_in_pass and casts the result to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessCheckInPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBusinessCheckInPassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_check_in_pass, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller places the root view.
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessCheckInPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBusinessCheckInPassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_business_check_in_pass, null, false, component);
  }

  /**
   * Used for a view tree already inflated from the pass layout.
   */
  public static ActivityBusinessCheckInPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding built for this view is of this type.
   */
  @Deprecated
  public static ActivityBusinessCheckInPassBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBusinessCheckInPassBinding)ViewDataBinding.bind(component, view, R.layout.activity_business_check_in_pass);
  }
}
