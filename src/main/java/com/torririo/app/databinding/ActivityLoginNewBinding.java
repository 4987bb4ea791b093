/*
 * Declares the binding type for the activity_login_new layout. Public final fields hold its views,
 * and the bindable click field holds a LoginActivityNew.ClickHandler set through the abstract
 * setClick. The static inflate and bind methods resolve R.layout.activity_login_new through
 * ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ActivityLoginNewBindingImpl supplies the constructor
 * arguments and the setter.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.LoginActivityNew;
import com.torririo.lib_common.widget.ClearEditText;

public abstract class ActivityLoginNewBinding extends ViewDataBinding {

    /**
     * Stays null until setClick runs, and getClick returns it unchanged.
     */
    @Bindable
    public LoginActivityNew.ClickHandler click;
    /**
     * Every view field is final and set once by the constructor; ActivityLoginNewBindingImpl
     * passes them from its bindings array, for example loginPhoneEt from slot 8.
     */
    @NonNull
    public final LinearLayout loginContainer;
    @NonNull
    public final LinearLayout loginFormLayout;
    @NonNull
    public final TextView loginDescriptionTv;
    @NonNull
    public final ClearEditText loginPhoneEt;
    @NonNull
    public final TextView loginPhoneEtTitle;
    @NonNull
    public final Button loginPhoneGetCodeBtn;
    @NonNull
    public final AppCompatImageButton loginTitleBackIv;
    @NonNull
    public final TextView loginTitleTv;
    @NonNull
    public final CheckBox loginUserAgreementCheckbox;
    @NonNull
    public final LinearLayout loginUserAgreementLl;
    @NonNull
    public final TextView loginUserAgreementTv;

    public ActivityLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout loginContainer, LinearLayout loginFormLayout, TextView loginDescriptionTv, ClearEditText loginPhoneEt, TextView loginPhoneEtTitle, Button loginPhoneGetCodeBtn, AppCompatImageButton loginTitleBackIv, TextView loginTitleTv, CheckBox loginUserAgreementCheckbox, LinearLayout loginUserAgreementLl, TextView loginUserAgreementTv) {
        // _localFieldCount is the number of observable fields the binding tracks;
        // ActivityLoginNewBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginContainer = loginContainer;
        this.loginFormLayout = loginFormLayout;
        this.loginDescriptionTv = loginDescriptionTv;
        this.loginPhoneEt = loginPhoneEt;
        this.loginPhoneEtTitle = loginPhoneEtTitle;
        this.loginPhoneGetCodeBtn = loginPhoneGetCodeBtn;
        this.loginTitleBackIv = loginTitleBackIv;
        this.loginTitleTv = loginTitleTv;
        this.loginUserAgreementCheckbox = loginUserAgreementCheckbox;
        this.loginUserAgreementLl = loginUserAgreementLl;
        this.loginUserAgreementTv = loginUserAgreementTv;
    }

    /**
     * ActivityLoginNewBindingImpl implements this by storing the handler in click, setting dirty
     * bit 1, notifying id 4 and requesting a rebind.
     */
    public abstract void setClick(@Nullable LoginActivityNew.ClickHandler Click);

    @Nullable
    public LoginActivityNew.ClickHandler getClick() {
        return click;
    }

    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; the new views are attached to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding built for it, cast to this
        // type.
        return ViewDataBinding.<ActivityLoginNewBinding>inflateInternal(inflater, R.layout.activity_login_new, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated views are not attached and get no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginNewBinding>inflateInternal(inflater, R.layout.activity_login_new, null, false, component);
    }

    public static ActivityLoginNewBinding bind(@NonNull View view) {
        // Binds a view tree that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the given view.
        return (ActivityLoginNewBinding) bind(component, view,  R.layout.activity_login_new);
    }
}
