/*
 * Holds the views of a shop list item layout (image, name, count, price, add and subtract images,
 * cart count, sold-out label, click area and divider) and offers static factories that inflate or
 * bind that layout. It declares no bindable variables; the public fields give code direct access
 * to each view. The constructor only stores views a subclass has already looked up, in the order
 * its parameters list them.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public abstract class ItemShopListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView addImageView;

    @NonNull
    public final TextView cartNubTv;

    /**
     * Typed as a plain View, like lineView, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final ImageView shopImageView;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView nubTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final ImageView subtractImageView;

    @NonNull
    public final TextView soldOutTv;

    /**
     * Parameters are renamed on assignment, for example itemShopListIv becomes shopImageView and
     * itemShopsListSoldOut becomes soldOutTv. Several arguments share a type, so swapping two of
     * them compiles but stores the wrong views.
     */
    public ItemShopListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView itemShopListAdd, TextView itemShopListCartNub, View itemShopListClickView,
        ImageView itemShopListIv, View itemShopListLineView, TextView itemShopListName,
        TextView itemShopListNub, TextView itemShopListPrice, ImageView itemShopListSubtract,
        TextView itemShopsListSoldOut) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addImageView = itemShopListAdd;
        this.cartNubTv = itemShopListCartNub;
        this.clickView = itemShopListClickView;
        this.shopImageView = itemShopListIv;
        this.lineView = itemShopListLineView;
        this.nameTv = itemShopListName;
        this.nubTv = itemShopListNub;
        this.priceTv = itemShopListPrice;
        this.subtractImageView = itemShopListSubtract;
        this.soldOutTv = itemShopsListSoldOut;
    }

    @NonNull
    public static ItemShopListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemShopListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemShopListLayoutBinding>inflateInternal(inflater, R.layout.item_shop_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemShopListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters until a container
        // adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemShopListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemShopListLayoutBinding>inflateInternal(inflater, R.layout.item_shop_list_layout, null, false, component);
    }

    public static ItemShopListLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_shop_list_layout without inflating again, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemShopListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemShopListLayoutBinding)bind(component, view, R.layout.item_shop_list_layout);
    }
}
