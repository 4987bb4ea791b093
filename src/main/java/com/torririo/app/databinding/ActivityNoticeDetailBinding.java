/*
 * Declares the abstract binding for the activity_notice_detail layout. It exposes no view fields,
 * only two bindable variables: the notice bean whose text the layout shows and the back listener.
 * A concrete subclass supplies the setters, which record dirty bits and schedule rebinding. The
 * static factories inflate the layout or bind an existing view, defaulting to DataBindingUtil's
 * component.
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

import com.torririo.app.bean.NoticeItemBean;
import com.torririo.app.ui.notice.NoticeDetailActivity;

public abstract class ActivityNoticeDetailBinding extends ViewDataBinding {
    // variables
    @Bindable
    public NoticeItemBean bean;
    /**
     * Both variables stay null until their setters run.
     */
    @Bindable
    public NoticeDetailActivity.NoticeBackListener click;

    /**
     * Receives no views; only the count of observed local fields is passed on.
     */
    public ActivityNoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public NoticeItemBean getBean() {
        return bean;
    }
    /**
     * The implementation also marks the bean bit, notifies the property and requests a rebind;
     * writing the field directly skips all three.
     */
    public abstract void setBean(@Nullable NoticeItemBean Bean);

    @Nullable
    public NoticeDetailActivity.NoticeBackListener getClick() {
        return click;
    }
    /**
     * The implementation marks its own dirty bit, so only the listener is forwarded on the next
     * pass.
     */
    public abstract void setClick(@Nullable NoticeDetailActivity.NoticeBackListener Click);

    /**
     * Inflates activity_notice_detail under root with the default component.
     */
    @NonNull
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityNoticeDetailBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_notice_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    @Deprecated
    public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityNoticeDetailBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_notice_detail, null, false, bindingComponent);
    }
    public static ActivityNoticeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from activity_notice_detail.
     */
    @Deprecated
    public static ActivityNoticeDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityNoticeDetailBinding)bind(bindingComponent, view, com.torririo.app.R.layout.activity_notice_detail);
    }
}
