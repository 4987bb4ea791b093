/*
 * Declares the shop-address binding type, made up of non-null references to the form's views, two
 * bindable variables for the shop data and the click handler, and static factories that inflate or
 * bind activity_shop_address. The constructor only stores the views in the order given. The
 * setters are abstract, so a subclass decides how each variable reaches the views. The getters
 * return the stored fields directly, and these stay null until a setter runs.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.ShopsInfoBean;
import com.torririo.app.ui.map.ShopsAddressActivity;

public abstract class ActivityShopAddressBinding extends ViewDataBinding {

  @NonNull
  public final ImageView addressBackImage;

  @NonNull
  public final ConstraintLayout addressBottomLayout;

  /**
   * Consignee, phone, region and shop name each come as a label TextView, an input field and a
   * divider View.
   */
  @NonNull
  public final TextView consigneeText;

  @NonNull
  public final EditText consigneeEdit;

  @NonNull
  public final View consigneeLineView;

  @NonNull
  public final ConstraintLayout addressContentLayout;

  @NonNull
  public final EditText addressInputEdit;

  @NonNull
  public final TextView addressInputTitle;

  @NonNull
  public final CheckBox invoiceCheckBox;

  @NonNull
  public final LinearLayout invoiceLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final View logoLineView;

  @NonNull
  public final TextView logoText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final View phoneLineView;

  @NonNull
  public final TextView regionText;

  /**
   * Typed as a TextView, unlike the other fields ending in Edit, so no EditText methods are
   * available through this reference.
   */
  @NonNull
  public final TextView regionEdit;

  @NonNull
  public final View regionLineView;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final EditText shopAnnouncementEdit;

  @NonNull
  public final TextView shopNameText;

  @NonNull
  public final EditText shopNameEdit;

  @NonNull
  public final View shopNameLineView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout shopAddressLayout;

  /**
   * Delivery distance and shipping each pair an EditText with the FrameLayout and TextView
   * declared next to it.
   */
  @NonNull
  public final EditText deliveryDistanceEdit;

  @NonNull
  public final FrameLayout deliveryDistanceFrame;

  @NonNull
  public final TextView deliveryDistanceText;

  @NonNull
  public final CheckBox shippingCheckBox;

  @NonNull
  public final ConstraintLayout shippingLayout;

  @NonNull
  public final EditText shippingEdit;

  @NonNull
  public final FrameLayout shippingFrame;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final CheckBox shippingTypeCheckBox;

  @NonNull
  public final TextView shippingTypeText;

  @NonNull
  public final TextView shippingUnitText;

  /**
   * Bindable shop data; getShopsInfo returns this field, which is null until set.
   */
  @Bindable
  public ShopsInfoBean mShopsInfo;

  /**
   * Bindable click handler; getAddressClick returns this field, which is null until set.
   */
  @Bindable
  public ShopsAddressActivity.ClickHandler mAddressClick;

  /**
   * All 39 views are stored positionally under new names, for example newAddressConsigneeEt
   * becomes consigneeEdit and shopShippingTypeHll becomes shippingTypeCheckBox, so callers must
   * pass views in exactly this order.
   */
  public ActivityShopAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView newAddressBackIv, ConstraintLayout newAddressBottomCl, TextView newAddressConsignee,
      EditText newAddressConsigneeEt, View newAddressConsigneeLine, ConstraintLayout newAddressContent,
      EditText newAddressInput, TextView newAddressInputTitle, CheckBox newAddressInvoiceCheckBox,
      LinearLayout newAddressInvoiceLl, ImageView newAddressLogoIv, View newAddressLogoLineView,
      TextView newAddressLogoTv, TextView newAddressPhone, EditText newAddressPhoneEt,
      View newAddressPhoneLine, TextView newAddressRegion, TextView newAddressRegionEt,
      View newAddressRegionLine, TextView newAddressSave, TextView newAddressSelect,
      EditText newAddressShopAnnouncement, TextView newAddressShopName, EditText newAddressShopNameEt,
      View newAddressShopNameLine, ConstraintLayout newAddressTitle, TextView newAddressTitleTv,
      ConstraintLayout shopAddressCl, EditText shopDeliveryDistanceEt, FrameLayout shopDeliveryDistanceFl,
      TextView shopDeliveryDistanceTv, CheckBox shopShippingCheckbox, ConstraintLayout shopShippingCl,
      EditText shopShippingEt, FrameLayout shopShippingFl, TextView shopShippingTv,
      CheckBox shopShippingTypeHll, TextView shopShippingTypeTv, TextView shopShippingUnitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBackImage = newAddressBackIv;
    this.addressBottomLayout = newAddressBottomCl;
    this.consigneeText = newAddressConsignee;
    this.consigneeEdit = newAddressConsigneeEt;
    this.consigneeLineView = newAddressConsigneeLine;
    this.addressContentLayout = newAddressContent;
    this.addressInputEdit = newAddressInput;
    this.addressInputTitle = newAddressInputTitle;
    this.invoiceCheckBox = newAddressInvoiceCheckBox;
    this.invoiceLayout = newAddressInvoiceLl;
    this.logoImage = newAddressLogoIv;
    this.logoLineView = newAddressLogoLineView;
    this.logoText = newAddressLogoTv;
    this.phoneText = newAddressPhone;
    this.phoneEdit = newAddressPhoneEt;
    this.phoneLineView = newAddressPhoneLine;
    this.regionText = newAddressRegion;
    this.regionEdit = newAddressRegionEt;
    this.regionLineView = newAddressRegionLine;
    this.saveText = newAddressSave;
    this.selectText = newAddressSelect;
    this.shopAnnouncementEdit = newAddressShopAnnouncement;
    this.shopNameText = newAddressShopName;
    this.shopNameEdit = newAddressShopNameEt;
    this.shopNameLineView = newAddressShopNameLine;
    this.titleLayout = newAddressTitle;
    this.titleText = newAddressTitleTv;
    this.shopAddressLayout = shopAddressCl;
    this.deliveryDistanceEdit = shopDeliveryDistanceEt;
    this.deliveryDistanceFrame = shopDeliveryDistanceFl;
    this.deliveryDistanceText = shopDeliveryDistanceTv;
    this.shippingCheckBox = shopShippingCheckbox;
    this.shippingLayout = shopShippingCl;
    this.shippingEdit = shopShippingEt;
    this.shippingFrame = shopShippingFl;
    this.shippingText = shopShippingTv;
    this.shippingTypeCheckBox = shopShippingTypeHll;
    this.shippingTypeText = shopShippingTypeTv;
    this.shippingUnitText = shopShippingUnitTv;
  }

  /**
   * Abstract: how the value reaches mShopsInfo and the views is left to the subclass.
   */
  public abstract void setShopsInfo(@Nullable ShopsInfoBean shopsInfo);

  @Nullable
  public ShopsInfoBean getShopsInfo() {
    return mShopsInfo;
  }

  /**
   * Abstract as well; the subclass decides how the handler reaches mAddressClick and the clickable
   * views.
   */
  public abstract void setAddressClick(@Nullable ShopsAddressActivity.ClickHandler addressClick);

  @Nullable
  public ShopsAddressActivity.ClickHandler getAddressClick() {
    return mAddressClick;
  }

  /**
   * Uses DataBindingUtil's default component and the activity_shop_address layout through the
   * four-argument overload.
   */
  @NonNull
  public static ActivityShopAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes the component as a plain Object and passes it straight to
   * inflateInternal with the layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityShopAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopAddressBinding>inflateInternal(inflater, R.layout.activity_shop_address, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload below.
   */
  @NonNull
  public static ActivityShopAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShopAddressBinding>inflateInternal(inflater, R.layout.activity_shop_address, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_shop_address, using the default component.
   */
  public static ActivityShopAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind helper returns a ViewDataBinding, so the result is cast to this type.
    return (ActivityShopAddressBinding)bind(component, view, R.layout.activity_shop_address);
  }
}
