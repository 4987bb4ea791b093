/*
 * Declares the view fields and the bindable click handler for the goods evaluation layout. It also
 * provides static factories that inflate R.layout.activity_goods_evaluation or bind a view already
 * inflated from it. A subclass passes the mapped views to the constructor and implements setClick,
 * which stores the handler in mClick.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.evaluation.GoodsEvaluationActivity.ClickHandler;

public abstract class ActivityGoodsEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox publishCheckbox;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout evaluationLayout;

  @NonNull
  public final EditText evaluationEdit;

  @NonNull
  public final TextView goodNameText;

  @NonNull
  public final TextView goodPriceText;

  @NonNull
  public final ImageView evaluationImage;

  @NonNull
  public final RecyclerView evaluationRecycler;

  /**
   * Written only through the subclass's setClick. getClick returns whatever was last stored, and
   * null before any call.
   */
  @Bindable
  public ClickHandler mClick;

  @NonNull
  public final Button commitButton;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The views are stored
   * unchanged, and the subclass passes them from its mapped bindings array in this parameter
   * order.
   */
  public ActivityGoodsEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox publishCheckbox, RadioGroup radioGroup, RadioButton rb1, RadioButton rb2,
      RadioButton rb3, RadioButton rb4, ImageView backImage, ConstraintLayout evaluationLayout,
      EditText evaluationEdit, TextView goodNameText, TextView goodPriceText,
      ImageView evaluationImage, RecyclerView evaluationRecycler, Button commitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publishCheckbox = publishCheckbox;
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.backImage = backImage;
    this.evaluationLayout = evaluationLayout;
    this.evaluationEdit = evaluationEdit;
    this.goodNameText = goodNameText;
    this.goodPriceText = goodPriceText;
    this.evaluationImage = evaluationImage;
    this.evaluationRecycler = evaluationRecycler;
    this.commitButton = commitButton;
  }

  public abstract void setClick(@Nullable ClickHandler click);

  @Nullable
  public ClickHandler getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent. The inflated view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityGoodsEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component. The non-deprecated inflate overloads
   * reach it, or its sibling, with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityGoodsEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsEvaluationBinding>inflateInternal(inflater, R.layout.activity_goods_evaluation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityGoodsEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsEvaluationBinding>inflateInternal(inflater, R.layout.activity_goods_evaluation, null, false, component);
  }

  /**
   * Expects a view inflated from activity_goods_evaluation, since the result is cast to this
   * binding type.
   */
  public static ActivityGoodsEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodsEvaluationBinding)bind(component, view, R.layout.activity_goods_evaluation);
  }
}
