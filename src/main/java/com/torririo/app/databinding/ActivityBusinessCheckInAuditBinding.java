/*
 * Holds typed references to the views of the activity_business_check_in_audit layout and one
 * bindable click handler, and offers static factories that either inflate that layout or bind a
 * view already inflated from it. Each factory without a component argument forwards to its
 * deprecated counterpart with DataBindingUtil.getDefaultComponent(). That counterpart gives the
 * fixed layout id to the data binding library, which returns the concrete subclass that fills
 * these fields. Callers read views from the public fields and supply a ClickHandler through
 * setClick, whose body is in the subclass.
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
import com.torririo.app.widget.RecordTextView;

/**
 * Abstract, so the data binding library supplies the concrete subclass; every view field is final
 * and assigned once in the constructor, so each keeps the same view for the life of the binding.
 */
public abstract class ActivityBusinessCheckInAuditBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView businessBack;
    @NonNull
    public final RecyclerView businessCategoryRv;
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
    @NonNull
    public final LinearLayout rlMartket3;
    @NonNull
    public final RecordTextView tvAdd;
    @NonNull
    public final RecordTextView tvAddRight;
    @NonNull
    public final TextView tvChooseMarket;
    @NonNull
    public final TextView tvChooseMarketTitle;
  @Bindable
  public BusinessCheckInActivity.ClickHandler mClick;

  /**
   * Called by subclasses with views already found in the inflated tree; _localFieldCount tells the
   * base class how many observable fields it must track. Views are stored strictly by parameter
   * position, so callers must pass them in exactly this order, since several neighbouring
   * parameters share a type and a swap would still compile.
   */
  public ActivityBusinessCheckInAuditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, ImageView businessBack,
      RecyclerView businessCategoryRv, View businessCheckInView,
      LinearLayout businessCheckinContainer, ConstraintLayout businessTitle,
      TextView businessTitleTv, MyRadioGroup customRadioGroup, EditText etContact, EditText etPhone,
      EditText etPos, ImageView ivChooseMarket, ImageView ivLeft, ImageView ivRight,
      LinearLayout llLeft, LinearLayout llMartket3, LinearLayout llMartket4,
      LinearLayout llMartket5, LinearLayout llRight, RelativeLayout rlMartket,
      RelativeLayout rlMartket2, LinearLayout rlMartket3, RecordTextView tvAdd,
      RecordTextView tvAddRight, TextView tvChooseMarket, TextView tvChooseMarketTitle) {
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
   * Implemented by the subclass, which stores the handler, marks it dirty and schedules a rebind;
   * null is accepted and simply leaves the clicks without effect.
   */
  public abstract void setClick(@Nullable BusinessCheckInActivity.ClickHandler click);

  /**
   * Returns what setClick last stored, or null before any handler has been given.
   */
  @Nullable
  public BusinessCheckInActivity.ClickHandler getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; called with a null root and false
   * it gives the same result as inflate.
   */
  @NonNull
  public static ActivityBusinessCheckInAuditBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Entry point for callers that pass their own binding component; the layout id is fixed here,
   * and the explicit type argument on inflateInternal removes the need for a cast.
   */
  @Deprecated
  @NonNull
  public static ActivityBusinessCheckInAuditBinding inflateAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessCheckInAuditBinding>inflateInternal(inflater, R.layout.activity_business_check_in_audit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the returned root view into the hierarchy
   * itself.
   */
  @NonNull
  public static ActivityBusinessCheckInAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityBusinessCheckInAuditBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means nothing is attached and no parent layout params
    // are applied.
    return ViewDataBinding.<ActivityBusinessCheckInAuditBinding>inflateInternal(inflater, R.layout.activity_business_check_in_audit, null, false, component);
  }

  /**
   * The view must come from activity_business_check_in_audit, because that layout id is given to
   * bind and the result is cast to this type.
   */
  public static ActivityBusinessCheckInAuditBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityBusinessCheckInAuditBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind is declared to return the base
    // ViewDataBinding type.
    return (ActivityBusinessCheckInAuditBinding)bind(component, view, R.layout.activity_business_check_in_audit);
  }
}
