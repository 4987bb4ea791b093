/*
 * Declares the feedback layout's bound views, its ClickHandler variable and static factories that
 * inflate activity_feedback or bind an existing view to it. A subclass maps the views and passes
 * them by position to the constructor, which stores them under names that differ from the
 * parameters. The subclass also implements setClick. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    /**
     * Parameter-to-field pairs are feedCommit to commitBtn, feedbackBack to backIv, feedbackEt to
     * contentEt and feedbackTitle to titleLayout. Views arrive by position, so reordering the
     * parameters silently swaps views.
     */
    public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button feedCommit
        , android.widget.ImageView feedbackBack
        , android.widget.EditText feedbackEt
        , androidx.constraintlayout.widget.ConstraintLayout feedbackTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitBtn = feedCommit;
        this.backIv = feedbackBack;
        this.contentEt = feedbackEt;
        this.titleLayout = feedbackTitle;
    }

    // variables
    @Bindable
    public com.torririo.app.ui.mine.FeedbackActivity.ClickHandler click;
    // views
    @androidx.annotation.NonNull
    public final android.widget.Button commitBtn;
    @androidx.annotation.NonNull
    public final android.widget.ImageView backIv;
    @androidx.annotation.NonNull
    public final android.widget.EditText contentEt;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

    public abstract void setClick(@androidx.annotation.Nullable com.torririo.app.ui.mine.FeedbackActivity.ClickHandler Click);
    @androidx.annotation.Nullable
    public com.torririo.app.ui.mine.FeedbackActivity.ClickHandler getClick() {
        return click;
    }
    @androidx.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ActivityFeedbackBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_feedback, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent and no attachment: the caller must place getRoot() into a hierarchy itself.
        return (ActivityFeedbackBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_feedback, null, false, component);
    }
    public static ActivityFeedbackBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Binds an already inflated activity_feedback view rather than inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFeedbackBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        return (ActivityFeedbackBinding)ViewDataBinding.bind(component, view, com.torririo.app.R.layout.activity_feedback);
    }
}
