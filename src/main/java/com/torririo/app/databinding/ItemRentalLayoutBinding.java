/*
 * Holds typed references to the eight views of the item_rental_layout row and two bindable values,
 * a Corplist bean and an Integer position. The views are three images tied together by a
 * ConstraintLayout Group, plus company, level, name and phone texts. Instances come from the
 * inflate overloads or from bind on an existing view, all routed through ViewDataBinding, which
 * creates the concrete subclass. That subclass implements setBean and setPosition so that each
 * assignment marks the affected views for refresh on the next rebind.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.Corplist;

public abstract class ItemRentalLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView companyText;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    /**
     * A ConstraintLayout Group applies visibility set on it to every view it references, here the
     * three icons.
     */
    @NonNull
    public final Group iconGroup;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    /**
     * Holds the row position last passed to setPosition. It may be null and is handed unchanged to
     * the level view's adapter.
     */
    @Bindable
    public Integer mPosition;
    /**
     * Holds the last Corplist passed to setBean, which the subclass reads to fill the company and
     * name texts. It is null until set.
     */
    @Bindable
    public Corplist mBean;

    /**
     * The parameter order must match the order in which the subclass passes the views it resolved.
     */
    public ItemRentalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView itemRentalCompany, ImageView itemRentalIv1, ImageView itemRentalIv2, ImageView itemRentalIv3,
        Group itemRentalIvGroup, TextView itemRentalLevelIv, TextView itemRentalNameTv, TextView itemRentalPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyText = itemRentalCompany;
        this.icon1 = itemRentalIv1;
        this.icon2 = itemRentalIv2;
        this.icon3 = itemRentalIv3;
        this.iconGroup = itemRentalIvGroup;
        this.levelText = itemRentalLevelIv;
        this.nameText = itemRentalNameTv;
        this.phoneText = itemRentalPhone;
    }

    /**
     * Left abstract so the subclass can mark position as changed and schedule a rebind. Assigning
     * mPosition directly would not refresh the row.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Has the same contract as setPosition, applied to the bean.
     */
    public abstract void setBean(@Nullable Corplist bean);

    @Nullable
    public Corplist getBean() {
        return mBean;
    }

    @NonNull
    public static ItemRentalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRentalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // root lends layout parameters, and it becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<ItemRentalLayoutBinding>inflateInternal(inflater, R.layout.item_rental_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRentalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRentalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the row detached, with no parent layout parameters.
        return ViewDataBinding.<ItemRentalLayoutBinding>inflateInternal(inflater, R.layout.item_rental_layout, null, false, component);
    }

    public static ItemRentalLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRentalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from item_rental_layout, and the layout id selects the
        // binding DataBindingUtil builds for it.
        return (ItemRentalLayoutBinding)bind(component, view, R.layout.item_rental_layout);
    }
}
