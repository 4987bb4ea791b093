/*
 * Declares the views and the CommentActions variable for the second evaluation-list layout, plus
 * static factories that inflate or bind that layout and cast the result to this type. A concrete
 * subclass passes the mapped views to the constructor and implements setClick. The view fields are
 * final and set once there, while click is a public mutable field. The overloads without a
 * component delegate to the ones that take DataBindingUtil's default component.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEvalutionSecondListBinding extends ViewDataBinding {

    /**
     * The parameter drynamicInfoBottom is stored in the field dynamicInfoBottom. Subclasses pass
     * views by position, so the argument order must match the assignments below.
     */
    public ActivityEvalutionSecondListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView commentLikeIv
        , android.widget.LinearLayout drynamicInfoBottom
        , android.widget.ImageView evaluationBack
        , androidx.constraintlayout.widget.ConstraintLayout evaluationCl
        , androidx.recyclerview.widget.RecyclerView evaluationRv
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentLikeIv = commentLikeIv;
        this.dynamicInfoBottom = drynamicInfoBottom;
        this.evaluationBack = evaluationBack;
        this.evaluationCl = evaluationCl;
        this.evaluationRv = evaluationRv;
    }

    // variables
    @Bindable
    public com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions click;
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView commentLikeIv;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout dynamicInfoBottom;
    @androidx.annotation.NonNull
    public final android.widget.ImageView evaluationBack;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout evaluationCl;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView evaluationRv;

    public abstract void setClick(@androidx.annotation.Nullable com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions Click);
    @androidx.annotation.Nullable
    public com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions getClick() {
        return click;
    }
    @androidx.annotation.NonNull
    public static ActivityEvalutionSecondListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityEvalutionSecondListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ActivityEvalutionSecondListBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_evalution_second_list, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ActivityEvalutionSecondListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityEvalutionSecondListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place getRoot() into a
        // hierarchy or use it as the content view.
        return (ActivityEvalutionSecondListBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_evalution_second_list, null, false, component);
    }
    public static ActivityEvalutionSecondListBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Binds a view already inflated from activity_evalution_second_list instead of inflating a
        // new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEvalutionSecondListBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        return (ActivityEvalutionSecondListBinding)ViewDataBinding.bind(component, view, com.torririo.app.R.layout.activity_evalution_second_list);
    }
}
