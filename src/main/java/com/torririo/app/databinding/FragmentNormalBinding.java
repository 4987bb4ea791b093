/*
 * Declares the four text views and the bindable ActionHandler of the fragment_normal layout.
 * Static factories inflate that layout or wrap a view already inflated from it. The factories that
 * take no component pass DataBindingUtil.getDefaultComponent(). setClick is left to a subclass,
 * which is where clicks are wired.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.dialog.NormalFragment;

/**
 * This class holds all view bindings from {@code fragment_normal.xml}
 */
public abstract class FragmentNormalBinding extends ViewDataBinding {
    /**
     * Null until setClick is called, and getClick returns it unchanged.
     */
    @Bindable
    public NormalFragment.ActionHandler click;

    public FragmentNormalBinding(
          @Nullable java.lang.Object bindingComponent
        , @NonNull View root
        , int localFieldCount

        , @NonNull android.widget.TextView normalContent
        , @NonNull android.widget.TextView normalLeft
        , @NonNull android.widget.TextView normalRight
        , @NonNull android.widget.TextView normalTitle
    ) {
        // The four views are assigned once to final fields, so they stay fixed for the life of the
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.contentView = normalContent;
        this.leftView = normalLeft;
        this.rightView = normalRight;
        this.titleView = normalTitle;

    }
    @NonNull
    public final android.widget.TextView contentView;
    @NonNull
    public final android.widget.TextView leftView;
    @NonNull
    public final android.widget.TextView rightView;
    @NonNull
    public final android.widget.TextView titleView;
    public abstract void setClick(@Nullable com.torririo.app.dialog.NormalFragment.ActionHandler click);
    @Nullable
    public com.torririo.app.dialog.NormalFragment.ActionHandler getClick() {
        return click;
    }

    @NonNull
    public static FragmentNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller adds
        // the returned root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (FragmentNormalBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.fragment_normal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // No parent is given, so the root view is created detached.
        return (FragmentNormalBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.fragment_normal, null, false, bindingComponent);
    }
    public static FragmentNormalBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNormalBinding bind(@NonNull View view, @Nullable java.lang.Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_normal.
        return (FragmentNormalBinding)bind(bindingComponent, view, com.torririo.app.R.layout.fragment_normal);
    }

}
