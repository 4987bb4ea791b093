/*
 * Connects the shop-address screen's views to a ShopsInfoBean and a
 * ShopsAddressActivity.ClickHandler. Each setter stores its variable, sets a dirty bit and
 * requests a rebind. executeBindings later takes a snapshot of the bits and clears them, copies
 * the bean's strings into the text fields and the title, and on the static bit attaches one
 * IndexClickBinder to each clickable view. Each binder carries a small id and calls back into
 * onIndexClick, which forwards to the handler as read at click time. mDirtyFlags is the shared
 * state and is guarded by synchronized(this): bit 0x1 is the bean, 0x2 the handler and 0x4 the
 * static bindings.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.ClickBindingAdapter;

import com.torririo.app.R;

/**
 * Implementing OnIndexClickListener lets one callback method serve all seven click listeners,
 * which are told apart by the id each IndexClickBinder was built with.
 */
public class ActivityShopAddressBindingImpl extends ActivityShopAddressBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are merged into this one, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id that carries no binding expression to its slot in the bindings array.
        // Slots 14 to 38 are filled by id lookup; slots 0 to 13 hold the views found through their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.new_address_title, 14);
        sViewsWithIds.put(R.id.new_address_content, 15);
        sViewsWithIds.put(R.id.new_address_logo_tv, 16);
        sViewsWithIds.put(R.id.new_address_logo_line_view, 17);
        sViewsWithIds.put(R.id.new_address_shop_name, 18);
        sViewsWithIds.put(R.id.new_address_shop_name_line, 19);
        sViewsWithIds.put(R.id.new_address_consignee, 20);
        sViewsWithIds.put(R.id.new_address_consignee_line, 21);
        sViewsWithIds.put(R.id.new_address_phone, 22);
        sViewsWithIds.put(R.id.new_address_phone_line, 23);
        sViewsWithIds.put(R.id.new_address_invoice_ll, 24);
        sViewsWithIds.put(R.id.new_address_invoice_check_box, 25);
        sViewsWithIds.put(R.id.shop_shipping_cl, 26);
        sViewsWithIds.put(R.id.shop_shipping_type_tv, 27);
        sViewsWithIds.put(R.id.shop_shipping_type_hll, 28);
        sViewsWithIds.put(R.id.shop_shipping_checkbox, 29);
        sViewsWithIds.put(R.id.shop_shipping_fl, 30);
        sViewsWithIds.put(R.id.shop_shipping_unit_tv, 31);
        sViewsWithIds.put(R.id.shop_delivery_distance_fl, 32);
        sViewsWithIds.put(R.id.new_address_bottom_cl, 33);
        sViewsWithIds.put(R.id.new_address_region, 34);
        sViewsWithIds.put(R.id.new_address_region_et, 35);
        sViewsWithIds.put(R.id.new_address_region_line, 36);
        sViewsWithIds.put(R.id.new_address_input_title, 37);
        sViewsWithIds.put(R.id.new_address_input, 38);
    }
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mboundView10;
    @Nullable
    private final android.view.View.OnClickListener mboundView11;
    @Nullable
    private final android.view.View.OnClickListener mboundView12;
    @Nullable
    private final android.view.View.OnClickListener mboundView13;
    @Nullable
    private final android.view.View.OnClickListener mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mboundView5;

    /**
     * mapBindings fills an array of 39 slots, indexes 0 to 38, from root, using sViewsWithIds and
     * the views' tags. The private constructor then casts each slot to its view type.
     */
    public ActivityShopAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityShopAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts hand views to the parent in the order of the parent constructor's parameters,
        // so each index must match the position and type expected there. A wrong index either
        // throws ClassCastException or wires the wrong view. The 0 is the number of observed local
        // fields, which fits onFieldChange never tracking any.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.EditText) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[10]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.EditText) bindings[8]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            );
        // Clears the tags that mapBindings read to find these bound views.
        this.addressBackImage.setTag(null);
        this.consigneeEdit.setTag(null);
        this.logoImage.setTag(null);
        this.phoneEdit.setTag(null);
        this.saveText.setTag(null);
        this.selectText.setTag(null);
        this.shopAnnouncementEdit.setTag(null);
        this.shopNameEdit.setTag(null);
        this.titleText.setTag(null);
        this.shopAddressLayout.setTag(null);
        // Each listener is built with a fixed id that onIndexClick switches on. They are created
        // before invalidateAll, so the first binding pass can attach them.
        this.mboundView10 = new listeners.IndexClickBinder(this, 5);
        this.mboundView11 = new listeners.IndexClickBinder(this, 1);
        this.mboundView12 = new listeners.IndexClickBinder(this, 6);
        this.mboundView13 = new listeners.IndexClickBinder(this, 2);
        this.mboundView2 = new listeners.IndexClickBinder(this, 7);
        this.mboundView4 = new listeners.IndexClickBinder(this, 3);
        this.mboundView5 = new listeners.IndexClickBinder(this, 4);
        this.deliveryDistanceEdit.setTag(null);
        this.deliveryDistanceText.setTag(null);
        this.shippingEdit.setTag(null);
        this.shippingText.setTag(null);
        // Associates this binding with root so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first binding pass. It must come after the listeners are assigned, because
        // that pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the static bit 0x4 instead of OR-ing it in. Because the
                // text block tests the mask 0x5, this single bit reruns both the click wiring and
                // the text bindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set by a setter since the last pass, means a pass
            // is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by id: 3 goes to setShopsInfo and 4 to setAddressClick. Any other id
        // is ignored and reported by returning false. A value of the wrong class for its id makes
        // the cast throw ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setShopsInfo((com.torririo.app.bean.ShopsInfoBean) variable);
        }
        else if (4 == variableId) {
            setAddressClick((com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopsInfo(@Nullable com.torririo.app.bean.ShopsInfoBean ShopsInfo) {
        // The field is written before the dirty bit, so the pass requested below reads the new
        // bean. Null is accepted; the next pass then empties the text fields and picks the
        // new-address title.
        this.mShopsInfo = ShopsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setAddressClick(@Nullable com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler AddressClick) {
        // No branch of executeBindings tests bit 0x2. The listeners read mAddressClick when
        // clicked, so a new handler takes effect on the next click, even before a rebind runs.
        this.mAddressClick = AddressClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A setter that runs during this pass
        // therefore sets fresh bits and triggers another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopsInfoShopPhone = null;
        java.lang.String shopsInfoExemptionDistance = null;
        java.lang.String stringViewResourcesStringSaveAndroidStringSave = null;
        boolean shopsInfoExemptionEqualsStringViewResourcesGetStringShopShippingEditZero = false;
        java.lang.String shopsInfoExemption = null;
        java.lang.String shopsInfoNotice = null;
        // Both variables are read once into locals, so the whole pass works on one pair of values
        // even if a setter runs meanwhile.
        com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler addressClick = mAddressClick;
        java.lang.String shopsInfoUserName = null;
        com.torririo.app.bean.ShopsInfoBean shopsInfo = mShopsInfo;
        boolean shopsInfoExemptionEqualsStringViewResourcesGetStringShopShippingTextZero = false;
        java.lang.String stringViewResourcesStringNewEditorShopsAddressAndroidStringNewEditorShopsAddress = null;
        java.lang.String shopsInfoShopName = null;
        boolean shopsInfoExemptionDistanceEqualsShopDeliveryDistanceTextZero = false;
        java.lang.String shopShippingTextCharSequence = null;
        java.lang.String shopDeliveryDistanceTextCharSequence = null;
        java.lang.String shopDeliveryDistanceEditCharSequence = null;
        java.lang.String shopShippingEditCharSequence = null;
        boolean shopsInfoExemptionDistanceEqualsShopDeliveryDistanceEditZero = false;

        // The mask 0x5 covers the bean bit and the static bit, so this block runs after
        // invalidateAll as well as after setShopsInfo.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null bean every string below stays null, and the views are given null.
                if (shopsInfo != null) {
                    // read shopsInfo.shopPhone
                    shopsInfoShopPhone = shopsInfo.getShop_phone();
                    // read shopsInfo.exemptionDistance
                    shopsInfoExemptionDistance = shopsInfo.getExemption_distance();
                    // read shopsInfo.notice
                    shopsInfoNotice = shopsInfo.getNotice();
                    // read shopsInfo.userName
                    shopsInfoUserName = shopsInfo.getUser_name();
                    // read shopsInfo.exemption
                    shopsInfoExemption = shopsInfo.getExemption();
                    // read shopsInfo.shopName
                    shopsInfoShopName = shopsInfo.getShop_name();
                }


                // read shopsInfo == null
                boolean shopsInfoJavaLangObjectNull = (shopsInfo) == (null);
                // The bits added here and in the blocks below go only into the local copy and
                // record which branch this pass took; mDirtyFlags itself is not changed.
                if((dirtyFlags & 0x5L) != 0) {
                    if(shopsInfoJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }
            // The null check keeps equals from being called on a null distance. A null distance
            // leaves both comparison results false, so both distance views later receive the null
            // distance itself.
            if (shopsInfoExemptionDistance != null) {
                // read shopsInfo.exemptionDistance.equals(stringViewResourcesGetString(shopDeliveryDistanceEditZero)))
                shopsInfoExemptionDistanceEqualsShopDeliveryDistanceEditZero = shopsInfoExemptionDistance.equals(((deliveryDistanceEdit.getResources()).getString(R.string.zero)));
                // read shopsInfo.exemptionDistance.equals(stringViewResourcesGetString(shopDeliveryDistanceTextZero)))
                shopsInfoExemptionDistanceEqualsShopDeliveryDistanceTextZero = shopsInfoExemptionDistance.equals(((deliveryDistanceText.getResources()).getString(R.string.zero)));
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(shopsInfoExemptionDistanceEqualsShopDeliveryDistanceEditZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(shopsInfoExemptionDistanceEqualsShopDeliveryDistanceTextZero) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // The same guard applies to the exemption: a null exemption leaves both shipping
            // comparisons false, and both shipping views receive null.
            if (shopsInfoExemption != null) {
                // read shopsInfo.exemption.equals(stringViewResourcesGetString(shopShippingEditZero)))
                shopsInfoExemptionEqualsStringViewResourcesGetStringShopShippingEditZero = shopsInfoExemption.equals(((shippingEdit.getResources()).getString(R.string.zero)));
                // read shopsInfo.exemption.equals(stringViewResourcesGetString(shopShippingTextZero)))
                shopsInfoExemptionEqualsStringViewResourcesGetStringShopShippingTextZero = shopsInfoExemption.equals(((shippingText.getResources()).getString(R.string.zero)));
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(shopsInfoExemptionEqualsStringViewResourcesGetStringShopShippingEditZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(shopsInfoExemptionEqualsStringViewResourcesGetStringShopShippingTextZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // The save label is reloaded from resources on every pass that touches the bean or
                // the static bit.
                stringViewResourcesStringSaveAndroidStringSave = saveText.getResources().getString(R.string.save);

                // Worked case: if getExemption_distance() returns exactly the text of
                // R.string.zero, the distance edit shows R.string.emptyText instead. Any other
                // value, null included, is passed on unchanged.
                if (shopsInfoExemptionDistanceEqualsShopDeliveryDistanceEditZero) {
                    shopDeliveryDistanceEditCharSequence = deliveryDistanceEdit.getResources().getString(R.string.emptyText);
                }
                else {
                    shopDeliveryDistanceEditCharSequence = shopsInfoExemptionDistance;
                }
                // The shipping text follows the same rule with getExemption(): a match with
                // R.string.zero yields R.string.emptyText, and anything else is shown as is.
                if (shopsInfoExemptionEqualsStringViewResourcesGetStringShopShippingTextZero) {
                    shopShippingTextCharSequence = shippingText.getResources().getString(R.string.emptyText);
                }
                else {
                    shopShippingTextCharSequence = shopsInfoExemption;
                }
                if (shopsInfoExemptionDistanceEqualsShopDeliveryDistanceTextZero) {
                    shopDeliveryDistanceTextCharSequence = deliveryDistanceText.getResources().getString(R.string.emptyText);
                }
                else {
                    shopDeliveryDistanceTextCharSequence = shopsInfoExemptionDistance;
                }
                if (shopsInfoExemptionEqualsStringViewResourcesGetStringShopShippingEditZero) {
                    shopShippingEditCharSequence = shippingEdit.getResources().getString(R.string.emptyText);
                }
                else {
                    shopShippingEditCharSequence = shopsInfoExemption;
                }

                // a missing shop info means a new address is being created
                stringViewResourcesStringNewEditorShopsAddressAndroidStringNewEditorShopsAddress = titleText.getResources().getString(shopsInfoJavaLangObjectNull ? R.string.newShopsAddress : R.string.newEditorShopsAddress);
        }

        // Listeners are attached only on the static bit, which invalidateAll sets. setShopsInfo
        // alone never reattaches them.
        if((dirtyFlags & 0x4L) != 0) {
            // Ids by view: back image 2, logo 4, save 3, select 7, address layout 1, distance text
            // 6, shipping text 5.
            ClickBindingAdapter.setOnClick(this.addressBackImage, mboundView13, null);
            ClickBindingAdapter.setOnClick(this.logoImage, mboundView5, null);
            ClickBindingAdapter.setOnClick(this.saveText, mboundView4, null);
            ClickBindingAdapter.setOnClick(this.selectText, mboundView2, null);
            ClickBindingAdapter.setOnClick(this.shopAddressLayout, mboundView11, null);
            ClickBindingAdapter.setOnClick(this.deliveryDistanceText, mboundView12, null);
            ClickBindingAdapter.setOnClick(this.shippingText, mboundView10, null);
        }
        // Each shipping pair and each distance pair is filled from the same exemption or distance
        // value, mapped through the same R.string.zero check.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consigneeEdit, shopsInfoUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, shopsInfoShopPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveText, stringViewResourcesStringSaveAndroidStringSave);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAnnouncementEdit, shopsInfoNotice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameEdit, shopsInfoShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringViewResourcesStringNewEditorShopsAddressAndroidStringNewEditorShopsAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryDistanceEdit, shopDeliveryDistanceEditCharSequence);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryDistanceText, shopDeliveryDistanceTextCharSequence);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingEdit, shopShippingEditCharSequence);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingText, shopShippingTextCharSequence);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId,  android.view.View callbackArg_0) {
        // Dispatches on the id fixed when the listener was built. Each case reads mAddressClick
        // again, so it uses the handler current at click time. A null handler makes the click do
        // nothing, and any id outside 1 to 7 falls to default and is ignored.
        boolean addressClickNotNull = true;
        switch (sourceId) {
            // Id 1 comes from the shop address layout.
            case 1: {
                com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler addressClick = mAddressClick;
                if (addressClick == null) {
                    addressClickNotNull = false;
                }
                if (addressClickNotNull) {
                    addressClick.onLayoutClick();
                }
                break;
            }
            case 2: {
                com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler addressClick = mAddressClick;
                if (addressClick == null) {
                    addressClickNotNull = false;
                }
                if (addressClickNotNull) {
                    addressClick.onBackClick();
                }
                break;
            }
            case 3: {
                com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler addressClick = mAddressClick;
                if (addressClick == null) {
                    addressClickNotNull = false;
                }
                if (addressClickNotNull) {
                    addressClick.onSaveClick();
                }
                break;
            }
            case 4: {
                com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler addressClick = mAddressClick;
                if (addressClick == null) {
                    addressClickNotNull = false;
                }
                if (addressClickNotNull) {
                    addressClick.onLogoClick();
                }
                break;
            }
            // Ids 5 and 6, from the shipping text and the distance text, both lead to
            // onExemptionClick.
            case 5: {
                com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler addressClick = mAddressClick;
                if (addressClick == null) {
                    addressClickNotNull = false;
                }
                if (addressClickNotNull) {
                    addressClick.onExemptionClick();
                }
                break;
            }
            case 6: {
                com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler addressClick = mAddressClick;
                if (addressClick == null) {
                    addressClickNotNull = false;
                }
                if (addressClickNotNull) {
                    addressClick.onExemptionClick();
                }
                break;
            }
            case 7: {
                com.torririo.app.ui.map.ShopsAddressActivity.ClickHandler addressClick = mAddressClick;
                if (addressClick == null) {
                    addressClickNotNull = false;
                }
                if (addressClickNotNull) {
                    addressClick.onSelectClick();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopsInfo
        flag 1 (0x2L): addressClick
        flag 2 (0x4L): static bindings
    flag mapping end*/
}
