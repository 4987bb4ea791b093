/*
 * Holds the title text view of the item_rental_top_layout header and a bindable String title for
 * it. Instances are created by the inflate overloads or attached to an existing view with bind.
 * Each route passes through ViewDataBinding, which creates the concrete subclass that implements
 * setTitle.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public abstract class ItemRentalTopLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTips;
    /**
     * Holds the last value given to setTitle. It is null until set and is what getTitle returns.
     */
    @Bindable
    public String mTitle;

    /**
     * Stores the view the subclass resolves and passes the remaining arguments to ViewDataBinding.
     */
    public ItemRentalTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView plantRentalTitleTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTips = plantRentalTitleTips;
    }

    /**
     * Left abstract, so the subclass decides how a new title reaches the view. getTitle only reads
     * mTitle back.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemRentalTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRentalTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ItemRentalTopLayoutBinding>inflateInternal(inflater, R.layout.item_rental_top_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRentalTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRentalTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the header detached, with no parent layout parameters.
        return ViewDataBinding.<ItemRentalTopLayoutBinding>inflateInternal(inflater, R.layout.item_rental_top_layout, null, false, component);
    }

    public static ItemRentalTopLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRentalTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from item_rental_top_layout, and the layout id selects the
        // binding DataBindingUtil builds for it.
        return (ItemRentalTopLayoutBinding)bind(component, view, R.layout.item_rental_top_layout);
    }
}
