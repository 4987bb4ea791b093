/*
 * Base type for the bind-phone screen's binding. It exposes the layout's views as public final
 * fields, fills them from a subclass constructor and keeps the bindable time view model and click
 * handler. Its subclass implements the setters. The static inflate and bind methods create or
 * attach an instance for layout activity_bind_phone, either with the default binding component or
 * with one the caller passes in.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bindPhoneCl;
    @NonNull
    public final android.widget.Button bingPhoneBtn;
    @NonNull
    public final android.widget.EditText bingPhoneNubEt;
    @NonNull
    public final android.widget.LinearLayout bingPhoneNubLl;
    @NonNull
    public final android.widget.EditText bingPhoneVerificationCodeEt;
    @NonNull
    public final android.widget.LinearLayout bingPhoneVerificationCodeLl;
    @NonNull
    public final android.widget.TextView bingPhoneVerificationCodeSend;
    @NonNull
    public final android.widget.ImageView titleBackIv;
    @NonNull
    public final android.widget.TextView titleTv;
    /**
     * The fields are written by the subclass setters. The getters return them as stored, and that
     * is null until a setter runs.
     */
    @Bindable
    public com.torririo.app.viewmodel.RegisterTimeViewModel mTimeVm;
    @Bindable
    public com.torririo.app.ui.BindPhoneActivity.ClickHandler mClick;

    public ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bindPhoneCl
        , android.widget.Button bingPhoneBtn
        , android.widget.EditText bingPhoneNubEt
        , android.widget.LinearLayout bingPhoneNubLl
        , android.widget.EditText bingPhoneVerificationCodeEt
        , android.widget.LinearLayout bingPhoneVerificationCodeLl
        , android.widget.TextView bingPhoneVerificationCodeSend
        , android.widget.ImageView titleBackIv
        , android.widget.TextView titleTv
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.bindPhoneCl = bindPhoneCl;
        this.bingPhoneBtn = bingPhoneBtn;
        this.bingPhoneNubEt = bingPhoneNubEt;
        this.bingPhoneNubLl = bingPhoneNubLl;
        this.bingPhoneVerificationCodeEt = bingPhoneVerificationCodeEt;
        this.bingPhoneVerificationCodeLl = bingPhoneVerificationCodeLl;
        this.bingPhoneVerificationCodeSend = bingPhoneVerificationCodeSend;
        this.titleBackIv = titleBackIv;
        this.titleTv = titleTv;
    }
    /**
     * Implementations are expected to store the value, mark it dirty and request a rebind, as
     * ActivityBindPhoneBindingImpl does.
     */
    public abstract void setTimeVm(@Nullable com.torririo.app.viewmodel.RegisterTimeViewModel TimeVm);
    @Nullable
    public com.torririo.app.viewmodel.RegisterTimeViewModel getTimeVm() {
        return mTimeVm;
    }
    public abstract void setClick(@Nullable com.torririo.app.ui.BindPhoneActivity.ClickHandler Click);
    @Nullable
    public com.torririo.app.ui.BindPhoneActivity.ClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component returned by DataBindingUtil.getDefaultComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_bind_phone into root, attaching it only when
        // attachToRoot is true, and returns the binding for that layout.
        return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, com.torririo.app.R.layout.activity_bind_phone, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, com.torririo.app.R.layout.activity_bind_phone, null, false, component);
    }
    public static ActivityBindPhoneBinding bind(@NonNull View view) {
        // Binds a view that has already been inflated from activity_bind_phone, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view's layout being activity_bind_phone, which is passed here as
        // the expected layout id.
        return (ActivityBindPhoneBinding)bind(component, view, com.torririo.app.R.layout.activity_bind_phone);
    }
}
