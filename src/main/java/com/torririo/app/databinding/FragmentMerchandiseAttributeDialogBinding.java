/*
 * Declares the view fields and the bindable click handler for the merchandise-attribute dialog
 * layout, together with static factories. The inflate overloads inflate
 * R.layout.fragment_merchandise_attribute_dialog through ViewDataBinding.inflateInternal, and bind
 * wraps a view already inflated from that layout. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setClick, and the views
 * reach the handler through the click field.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment;

/**
 * This class holds all view bindings from {@code fragment_merchandise_attribute_dialog.xml}
 */
public abstract class FragmentMerchandiseAttributeDialogBinding extends ViewDataBinding {
    /**
     * Written only through the subclass's setClick. getClick returns it unchanged, and it is null
     * until a handler is set.
     */
    @Bindable
    public MerchandiseAttributeDialogFragment.ClickHandler click;

    public FragmentMerchandiseAttributeDialogBinding(
          @Nullable java.lang.Object bindingComponent
        , @NonNull View root
        , int localFieldCount

        , @NonNull android.widget.LinearLayout MerchandiseAttributeLl
        , @NonNull android.widget.Button commitId
        , @NonNull android.view.View merchandiseAttributeTopView
        , @NonNull com.torririo.app.widget.MyRadioGroup numRg
        , @NonNull com.torririo.app.widget.MyRadioGroup priceRg
        , @NonNull android.widget.Button resetId
        , @NonNull com.torririo.app.widget.MyRadioGroup specsRg
    ) {
        // localFieldCount tells the base class how many observable fields the subclass watches.
        // The views are then stored in final fields and never change for the life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.attributeLayout = MerchandiseAttributeLl;
        this.commitButton = commitId;
        this.topView = merchandiseAttributeTopView;
        this.numRadioGroup = numRg;
        this.priceRadioGroup = priceRg;
        this.resetButton = resetId;
        this.specsRadioGroup = specsRg;

    }
    @NonNull
    public final android.widget.LinearLayout attributeLayout;
    @NonNull
    public final android.widget.Button commitButton;
    @NonNull
    public final android.view.View topView;
    @NonNull
    public final com.torririo.app.widget.MyRadioGroup numRadioGroup;
    @NonNull
    public final com.torririo.app.widget.MyRadioGroup priceRadioGroup;
    @NonNull
    public final android.widget.Button resetButton;
    @NonNull
    public final com.torririo.app.widget.MyRadioGroup specsRadioGroup;
    /**
     * The implementation in this package stores the handler in click, sets a dirty bit and
     * requests a rebind.
     */
    public abstract void setClick(@Nullable com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment.ClickHandler click);
    @Nullable
    public com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment.ClickHandler getClick() {
        return click;
    }

    @NonNull
    public static FragmentMerchandiseAttributeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot false, the parent only supplies
        // layout parameters and the caller must add the returned root view itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMerchandiseAttributeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (FragmentMerchandiseAttributeDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.fragment_merchandise_attribute_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMerchandiseAttributeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller decides where the returned
        // root view goes.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMerchandiseAttributeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        return (FragmentMerchandiseAttributeDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.fragment_merchandise_attribute_dialog, null, false, bindingComponent);
    }
    public static FragmentMerchandiseAttributeDialogBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_merchandise_attribute_dialog, and the cast
        // assumes the view came from that layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMerchandiseAttributeDialogBinding bind(@NonNull View view, @Nullable java.lang.Object bindingComponent) {
        return (FragmentMerchandiseAttributeDialogBinding)bind(bindingComponent, view, com.torririo.app.R.layout.fragment_merchandise_attribute_dialog);
    }

}
