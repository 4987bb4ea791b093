/*
 * Declares the typed binding for R.layout.activity_service. It exposes a View and a RecyclerView
 * plus a bindable ServiceActivity.ServiceClickHandler. Its static inflate and bind helpers all
 * call ViewDataBinding.inflateInternal or bind for that layout id, using the library's default
 * component unless one is passed in, and a concrete subclass supplies setClick.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.service.ServiceActivity;

public abstract class ActivityServiceBinding extends ViewDataBinding {
    @NonNull
    public final View serviceLineView;
    @NonNull
    public final RecyclerView serviceRv;
    @Bindable
    public ServiceActivity.ServiceClickHandler mClick;

    /**
     * Views arrive in parameter order from the subclass. _localFieldCount tells the base class how
     * many observable fields the subclass watches.
     */
    public ActivityServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, View serviceLineView, RecyclerView serviceRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceLineView = serviceLineView;
        this.serviceRv = serviceRv;
    }

    /**
     * Concrete subclasses store the handler and schedule a rebind. Null is accepted.
     */
    public abstract void setClick(@Nullable ServiceActivity.ServiceClickHandler Click);

    @Nullable
    public ServiceActivity.ServiceClickHandler getClick() {
        // Returns null before any setClick.
        return mClick;
    }

    @NonNull
    public static ActivityServiceBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether root becomes the parent or only supplies layout parameters.
        return inflateAttachedWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityServiceBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root,
                                                                      boolean attachToRoot,
                                                                      @Nullable Object component) {
        return ViewDataBinding.<ActivityServiceBinding>inflateInternal(inflater, R.layout.activity_service, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view returned by getRoot() is unattached.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityServiceBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        return ViewDataBinding.<ActivityServiceBinding>inflateInternal(inflater, R.layout.activity_service, null, false, component);
    }

    /**
     * Expects a view inflated from activity_service. The result is cast to this type.
     */
    public static ActivityServiceBinding bind(@NonNull View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityServiceBinding bindWithComponent(@NonNull View view,
                                                           @Nullable Object component) {
        return (ActivityServiceBinding)bind(component, view, R.layout.activity_service);
    }
}
