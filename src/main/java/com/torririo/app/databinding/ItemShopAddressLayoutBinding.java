/*
 * Declares the view fields and the two bindable variables of the shop address item layout, plus
 * static factories that inflate that layout or bind a view already inflated from it. The
 * constructor receives views that a subclass has already looked up and stores them under shorter
 * field names, so its parameter order must match the order in which the subclass passes them. The
 * shop info and the click handler sit in public fields that the getters return directly. Storing
 * them and triggering a rebind is left to the abstract setters.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.ShopsInfoBean;
import com.torririo.app.ui.map.AddressActivity;

public abstract class ItemShopAddressLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView addressTitleTv;

    @NonNull
    public final TextView addressLabelTv;

    @NonNull
    public final TextView contactDetailTv;

    @NonNull
    public final TextView contactTv;

    @NonNull
    public final TextView addressDetailTv;

    @NonNull
    public final LinearLayout addressEmptyLayout;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final TextView nameDetailTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView phoneDetailTv;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final TextView addressTv;

    @NonNull
    public final TextView invoiceTv;

    @NonNull
    public final TextView statusTv;

    /**
     * Nullable, since setShopsInfo accepts null; getShopsInfo returns this field as is.
     */
    @Bindable
    public ShopsInfoBean mShopsInfo;

    /**
     * Returned by getClickHandler. It is set only through the abstract setClickHandler.
     */
    @Bindable
    public AddressActivity.ShopAddressClickHandler mClickHandler;

    /**
     * Several parameters are renamed on assignment: itemAddress becomes addressLabelTv,
     * itemAddressLl becomes addressLayout and itemShopsAddressStatusTv becomes statusTv. Eleven of
     * the views are TextViews, so passing two of them in swapped order still compiles but wires
     * the wrong views.
     */
    public ItemShopAddressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView addressTitleTv, TextView itemAddress, TextView itemAddressContactDetailTv,
        TextView itemAddressContactTv, TextView itemAddressDetailTv, LinearLayout itemAddressEmpty,
        LinearLayout itemAddressLl, TextView itemAddressNameDetailTv, TextView itemAddressNameTv,
        TextView itemAddressPhoneDetailTv, TextView itemAddressPhoneTv, TextView itemAddressTv,
        TextView itemInvoiceTv, TextView itemShopsAddressStatusTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTitleTv = addressTitleTv;
        this.addressLabelTv = itemAddress;
        this.contactDetailTv = itemAddressContactDetailTv;
        this.contactTv = itemAddressContactTv;
        this.addressDetailTv = itemAddressDetailTv;
        this.addressEmptyLayout = itemAddressEmpty;
        this.addressLayout = itemAddressLl;
        this.nameDetailTv = itemAddressNameDetailTv;
        this.nameTv = itemAddressNameTv;
        this.phoneDetailTv = itemAddressPhoneDetailTv;
        this.phoneTv = itemAddressPhoneTv;
        this.addressTv = itemAddressTv;
        this.invoiceTv = itemInvoiceTv;
        this.statusTv = itemShopsAddressStatusTv;
    }

    /**
     * Declared abstract so the implementing class can store the value, record it as changed and
     * schedule the view update.
     */
    public abstract void setShopsInfo(@Nullable ShopsInfoBean shopsInfo);

    @Nullable
    public ShopsInfoBean getShopsInfo() {
        return mShopsInfo;
    }

    public abstract void setClickHandler(@Nullable AddressActivity.ShopAddressClickHandler clickHandler);

    @Nullable
    public AddressActivity.ShopAddressClickHandler getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static ItemShopAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemShopAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_shop_address_layout through the data binding library and
        // returns the binding created for it.
        return ViewDataBinding.<ItemShopAddressLayoutBinding>inflateInternal(inflater, R.layout.item_shop_address_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemShopAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters until a container
        // adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemShopAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemShopAddressLayoutBinding>inflateInternal(inflater, R.layout.item_shop_address_layout, null, false, component);
    }

    public static ItemShopAddressLayoutBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, for example one recycled in a list, this
        // wraps it in a binding without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemShopAddressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which binding class to create for the given
        // view.
        return (ItemShopAddressLayoutBinding)bind(component, view, R.layout.item_shop_address_layout);
    }
}
