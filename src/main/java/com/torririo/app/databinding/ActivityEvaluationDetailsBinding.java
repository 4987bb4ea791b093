/*
 * Declares the binding for the evaluation-details layout. It exposes two RedDotView views, a
 * CaterpillarIndicator and a ViewPager, plus a bindable ClickHandler. The inflate and bind
 * overloads go through the ViewDataBinding helpers with R.layout.activity_evaluation_details, and
 * fill in DataBindingUtil's default component when none is given.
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
import androidx.viewpager.widget.ViewPager;

import com.torririo.app.R;
import com.torririo.app.ui.evaluation_details.EvaluationDetailsActivity;
import com.torririo.lib_common.widget.CaterpillarIndicator;
import com.torririo.lib_common.widget.RedDotView;

public abstract class ActivityEvaluationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RedDotView evaluateCommentDot;

  @NonNull
  public final RedDotView evaluateLikeDot;

  @NonNull
  public final CaterpillarIndicator evaluationTitleBar;

  @NonNull
  public final ViewPager evaluationVp;

  /**
   * Meant to be set through setClick, which flags the change and passes the handler on to the
   * included title layout. A direct write skips both steps.
   */
  @Bindable
  public EvaluationDetailsActivity.ClickHandler mClick;

  /**
   * The subclass locates and casts all four views before this constructor runs.
   */
  public ActivityEvaluationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RedDotView evaluateCommentDot, RedDotView evaluateLikeDot,
      CaterpillarIndicator evaluationTitleBar, ViewPager evaluationVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evaluateCommentDot = evaluateCommentDot;
    this.evaluateLikeDot = evaluateLikeDot;
    this.evaluationTitleBar = evaluationTitleBar;
    this.evaluationVp = evaluationVp;
  }

  /**
   * The implementation in EvaluationDetailsBindingImpl stores the handler and hands it to the
   * included title on the next bind.
   */
  public abstract void setClick(@Nullable EvaluationDetailsActivity.ClickHandler click);

  @Nullable
  public EvaluationDetailsActivity.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<ActivityEvaluationDetailsBinding>inflateInternal(inflater, R.layout.activity_evaluation_details, null, false, component);
  }

  @NonNull
  public static ActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEvaluationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters.
    return ViewDataBinding.<ActivityEvaluationDetailsBinding>inflateInternal(inflater, R.layout.activity_evaluation_details, root, attachToRoot, component);
  }

  public static ActivityEvaluationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEvaluationDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from activity_evaluation_details.
    return (ActivityEvaluationDetailsBinding)bind(component, view, R.layout.activity_evaluation_details);
  }
}
