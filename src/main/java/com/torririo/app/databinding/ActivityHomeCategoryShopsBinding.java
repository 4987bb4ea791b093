/*
 * Declares the typed handle for the activity_home_category_shops layout, giving callers direct
 * references to its views through final fields. It also holds two bindable variables, a goods-list
 * view model and a click handler. The setters for those variables are abstract, so the concrete
 * subclass decides how a change is recorded and rebound. Static inflate and bind factories pass
 * the layout id to ViewDataBinding, which creates and returns that subclass.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torririo.app.paging.HomeGoodsListViewModel;
import com.torririo.app.ui.category.HomeCategoryShopsActivity;

/**
 * Callers work with this abstract type; the inflate and bind factories below return the concrete
 * binding tied to the layout.
 */
public abstract class ActivityHomeCategoryShopsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityCategoryCl;

  @NonNull
  public final ConstraintLayout categoryCl;

  @NonNull
  public final ConstraintLayout categoryItemCl;

  @NonNull
  public final ImageView categoryIv;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final TextView categorySearch;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final RadioButton homeComprehensiveBtn;

  @NonNull
  public final RadioButton homeContainsDeliveryBtn;

  @NonNull
  public final RadioButton homeCreditBtn;

  @NonNull
  public final RadioButton homeDistanceBtn;

  @NonNull
  public final TextView homeMore;

  @NonNull
  public final ImageView homeMoreBtn;

  @NonNull
  public final ImageView homeMoreIv;

  @NonNull
  public final RadioButton homeNewestBtn;

  @NonNull
  public final RadioButton homePriceBtn;

  @NonNull
  public final RadioGroup homeTypeRadioGroup;

  @NonNull
  public final View homeView1;

  @NonNull
  public final View homeView2;

  @NonNull
  public final View homeView3;

  /**
   * Current view model, read through getVm and written by the subclass's setVm; null until one is
   * set.
   */
  @Bindable
  public HomeGoodsListViewModel mVm;

  /**
   * Receiver of tap callbacks; while it is null, taps on the wired views do nothing.
   */
  @Bindable
  public HomeCategoryShopsActivity.ClickHandler mClick;

  /**
   * Takes each view already located in the inflated tree and keeps it in a final field, so the
   * references stay fixed for the binding's life; _localFieldCount goes to the base class as is.
   */
  public ActivityHomeCategoryShopsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityCategoryCl, ConstraintLayout categoryCl, ConstraintLayout categoryItemCl,
      ImageView categoryIv, RecyclerView categoryRv, TextView categorySearch, TextView categoryTv,
      RadioButton homeComprehensiveBtn, RadioButton homeContainsDeliveryBtn, RadioButton homeCreditBtn,
      RadioButton homeDistanceBtn, TextView homeMore, ImageView homeMoreBtn, ImageView homeMoreIv,
      RadioButton homeNewestBtn, RadioButton homePriceBtn, RadioGroup homeTypeRadioGroup, View homeView1,
      View homeView2, View homeView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCategoryCl = activityCategoryCl;
    this.categoryCl = categoryCl;
    this.categoryItemCl = categoryItemCl;
    this.categoryIv = categoryIv;
    this.categoryRv = categoryRv;
    this.categorySearch = categorySearch;
    this.categoryTv = categoryTv;
    this.homeComprehensiveBtn = homeComprehensiveBtn;
    this.homeContainsDeliveryBtn = homeContainsDeliveryBtn;
    this.homeCreditBtn = homeCreditBtn;
    this.homeDistanceBtn = homeDistanceBtn;
    this.homeMore = homeMore;
    this.homeMoreBtn = homeMoreBtn;
    this.homeMoreIv = homeMoreIv;
    this.homeNewestBtn = homeNewestBtn;
    this.homePriceBtn = homePriceBtn;
    this.homeTypeRadioGroup = homeTypeRadioGroup;
    this.homeView1 = homeView1;
    this.homeView2 = homeView2;
    this.homeView3 = homeView3;
  }

  public abstract void setVm(@Nullable HomeGoodsListViewModel vm);

  @Nullable
  public HomeGoodsListViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable HomeCategoryShopsActivity.ClickHandler click);

  @Nullable
  public HomeCategoryShopsActivity.ClickHandler getClick() {
    return mClick;
  }

  /**
   * Inflates with the default binding component; with attachToRoot true the new tree is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityHomeCategoryShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeCategoryShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_home_category_shops and returns the binding the data-binding
    // runtime creates for it, passing the component through unchanged.
    return ViewDataBinding.<ActivityHomeCategoryShopsBinding>inflateInternal(inflater, R.layout.activity_home_category_shops, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is not attached and has no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityHomeCategoryShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeCategoryShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeCategoryShopsBinding>inflateInternal(inflater, R.layout.activity_home_category_shops, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new tree.
   */
  public static ActivityHomeCategoryShopsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeCategoryShopsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of activity_home_category_shops, since the
    // base bind looks up the binding by that layout id.
    return (ActivityHomeCategoryShopsBinding)bind(component, view, R.layout.activity_home_category_shops);
  }
}
