/*
 * Declares the binding for the evaluation-list layout: a back ImageView, a ConstraintLayout and a
 * RecyclerView as final fields, plus a bindable FinishAction handler. Its inflate and bind
 * overloads all go through ViewDataBinding with R.layout.activity_evalution_list. The shorter
 * forms add DataBindingUtil's default component.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.evaluation.EvaluationListActivity;

public abstract class ActivityEvalutionListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView evaluationBack;

  @NonNull
  public final ConstraintLayout evaluationCl;

  @NonNull
  public final RecyclerView evaluationRv;

  /**
   * Meant to be changed through setClick, which a subclass implements; getClick returns whatever
   * was last stored.
   */
  @Bindable
  public EvaluationListActivity.FinishAction mClick;

  /**
   * The views arrive already located and cast. _localFieldCount is the number of observable fields
   * the subclass tracks.
   */
  public ActivityEvalutionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView evaluationBack, ConstraintLayout evaluationCl,
      RecyclerView evaluationRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evaluationBack = evaluationBack;
    this.evaluationCl = evaluationCl;
    this.evaluationRv = evaluationRv;
  }

  public abstract void setClick(@Nullable EvaluationListActivity.FinishAction click);

  @Nullable
  public EvaluationListActivity.FinishAction getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityEvalutionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvalutionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view.
    return ViewDataBinding.<ActivityEvalutionListBinding>inflateInternal(inflater, R.layout.activity_evalution_list, null, false, component);
  }

  @NonNull
  public static ActivityEvalutionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvalutionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityEvalutionListBinding>inflateInternal(inflater, R.layout.activity_evalution_list, root, attachToRoot, component);
  }

  public static ActivityEvalutionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEvalutionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_evalution_list.
    return (ActivityEvalutionListBinding)bind(component, view, R.layout.activity_evalution_list);
  }
}
