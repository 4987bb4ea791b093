/*
 * Holds typed references to the views of the activity_business_check_in layout plus one bindable
 * click handler, and offers static factories that inflate that layout or bind a view already
 * inflated from it. Factories without a component argument call their deprecated counterparts with
 * DataBindingUtil.getDefaultComponent(). Those counterparts pass the fixed layout id to the data
 * binding library, which builds the concrete subclass that fills the fields through the
 * constructor. Callers read views from the public fields and hand in a ClickHandler via setClick,
 * which a subclass implements.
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
 * Abstract, so a concrete subclass supplies setClick; every view field is final and assigned once,
 * so it refers to the same view for the binding's whole life.
 */
public abstract class ActivityBusinessCheckInBinding extends ViewDataBinding {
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
    public final TextView marketStatus;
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
    public final RecordTextView tvChooseMarketTitle;
  @Bindable
  public BusinessCheckInActivity.ClickHandler mClick;

  /**
   * Views are assigned purely by parameter position, so a subclass must pass them in exactly this
   * order; marketStatus sits between llRight and rlMartket, and several neighbouring parameters
   * share a type, so a misplaced view would still compile. _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  public ActivityBusinessCheckInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, ImageView businessBack,
      RecyclerView businessCategoryRv, View businessCheckInView,
      LinearLayout businessCheckinContainer, ConstraintLayout businessTitle,
      TextView businessTitleTv, MyRadioGroup customRadioGroup, EditText etContact, EditText etPhone,
      EditText etPos, ImageView ivChooseMarket, ImageView ivLeft, ImageView ivRight,
      LinearLayout llLeft, LinearLayout llMartket3, LinearLayout llMartket4,
      LinearLayout llMartket5, LinearLayout llRight, TextView marketStatus,
      RelativeLayout rlMartket, RelativeLayout rlMartket2, LinearLayout rlMartket3,
      RecordTextView tvAdd, RecordTextView tvAddRight, TextView tvChooseMarket,
      RecordTextView tvChooseMarketTitle) {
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
    this.marketStatus = marketStatus;
    this.rlMartket = rlMartket;
    this.rlMartket2 = rlMartket2;
    this.rlMartket3 = rlMartket3;
    this.tvAdd = tvAdd;
    this.tvAddRight = tvAddRight;
    this.tvChooseMarket = tvChooseMarket;
    this.tvChooseMarketTitle = tvChooseMarketTitle;
  }

  public abstract void setClick(@Nullable BusinessCheckInActivity.ClickHandler click);

  /**
   * Returns the handler last stored, or null if none was set.
   */
  @Nullable
  public BusinessCheckInActivity.ClickHandler getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; a null root with false gives the
   * same result as inflate.
   */
  @NonNull
  public static ActivityBusinessCheckInBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Variant for callers with their own binding component; the layout id is fixed to
   * activity_business_check_in, and the explicit type argument on inflateInternal saves a cast.
   */
  @Deprecated
  @NonNull
  public static ActivityBusinessCheckInBinding inflateAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessCheckInBinding>inflateInternal(inflater, R.layout.activity_business_check_in, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller has to place the returned root view into the
   * hierarchy itself.
   */
  @NonNull
  public static ActivityBusinessCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityBusinessCheckInBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means nothing is attached and no parent layout params
    // apply.
    return ViewDataBinding.<ActivityBusinessCheckInBinding>inflateInternal(inflater, R.layout.activity_business_check_in, null, false, component);
  }

  /**
   * The view must have been inflated from activity_business_check_in, because that layout id is
   * given to bind and the result is cast to this type.
   */
  public static ActivityBusinessCheckInBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityBusinessCheckInBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast is required because ViewDataBinding.bind is declared to return the base
    // ViewDataBinding type.
    return (ActivityBusinessCheckInBinding)bind(component, view, R.layout.activity_business_check_in);
  }
}
