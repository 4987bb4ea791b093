/*
 * Declares the data-binding contract for the web screen layout. It holds final references to the
 * back image, a divider line, a progress bar, the title and a FixWebView, plus one bindable click
 * variable with a getter and an abstract setter. Static factories inflate or bind
 * R.layout.activity_web by passing the layout id to ViewDataBinding.inflateInternal or bind and
 * casting the result. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.web.WebActivity;
import com.torririo.lib_common.widget.FixWebView;

public abstract class ActivityWebBinding extends ViewDataBinding {
    /**
     * Read through getClick. setClick is abstract, so storing a new listener and reacting to it is
     * left to the concrete binding.
     */
    @Bindable
    public WebActivity.CloseListener mClick;
    @NonNull
    public final ImageView webBack;
    @NonNull
    public final View webLine;
    @NonNull
    public final ProgressBar webProgressBar;
    @NonNull
    public final TextView webTitle;
    @NonNull
    public final FixWebView webView;

    @Nullable
    public WebActivity.CloseListener getClick() {
        return mClick;
    }

    /**
     * Parameters are stored by position into fields whose names differ in places. For example,
     * webBackTv fills webBack, webProgerssBar fills webProgressBar and webTitleTv fills webTitle.
     */
    public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView webBackTv
            , View webLine
            , ProgressBar webProgerssBar
            , TextView webTitleTv
            , FixWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webBack = webBackTv;
        this.webLine = webLine;
        this.webProgressBar = webProgerssBar;
        this.webTitle = webTitleTv;
        this.webView = webView;
    }

    public abstract void setClick(@Nullable WebActivity.CloseListener Click);

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows the LayoutInflater rules: when it is true, the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the inflated root stays detached.
        return (ActivityWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, null, false, bindingComponent);
    }

    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view tree that is already inflated. The cast expects it to come from
        // R.layout.activity_web.
        return (ActivityWebBinding)bind(bindingComponent, view, R.layout.activity_web);
    }
}
