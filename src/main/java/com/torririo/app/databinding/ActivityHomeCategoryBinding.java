/*
 * Holds typed references to the views of the activity_home_category layout, plus two bindable
 * slots for a HomeCategoryViewModel and a HomeCategoryActivity.ClickHandler that a concrete
 * subclass reads when it rebinds. Callers get an instance from inflate, which inflates the layout,
 * or from bind, which wraps a view that already holds it. Both paths go through ViewDataBinding
 * and cast the result to this type. The setters are abstract so the subclass can record what
 * changed and schedule a rebind, rather than only storing the value.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.category.HomeCategoryActivity;
import com.torririo.app.ui.category.HomeCategoryViewModel;

public abstract class ActivityHomeCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityCategoryLayout;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final ConstraintLayout categoryItemLayout;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final TextView categorySearchText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView homeDistanceText;

  @NonNull
  public final ImageView homeDistanceImage;

  @NonNull
  public final TextView homeMoreText;

  @NonNull
  public final ImageView homeMoreImage;

  @NonNull
  public final View homeView1;

  @NonNull
  public final View homeView2;

  @NonNull
  public final View homeView3;

  /**
   * Last value passed to setCategoryViewModel; null until one is set, and the getter returns it as
   * is.
   */
  @Bindable
  public HomeCategoryViewModel mCategoryViewModel;

  /**
   * Read by the subclass when a click arrives, so a handler set after inflation still receives
   * later clicks.
   */
  @Bindable
  public HomeCategoryActivity.ClickHandler mClickHandler;

  /**
   * Receives views the subclass already resolved from the inflated tree; _localFieldCount tells
   * ViewDataBinding how many observed fields it must keep listener slots for.
   */
  public ActivityHomeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityCategoryLayout, ConstraintLayout categoryLayout,
      ConstraintLayout categoryItemLayout, ImageView categoryImage, RecyclerView categoryRecycler,
      TextView categorySearchText, TextView categoryText, TextView homeDistanceText,
      ImageView homeDistanceImage, TextView homeMoreText, ImageView homeMoreImage, View homeView1,
      View homeView2, View homeView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCategoryLayout = activityCategoryLayout;
    this.categoryLayout = categoryLayout;
    this.categoryItemLayout = categoryItemLayout;
    this.categoryImage = categoryImage;
    this.categoryRecycler = categoryRecycler;
    this.categorySearchText = categorySearchText;
    this.categoryText = categoryText;
    this.homeDistanceText = homeDistanceText;
    this.homeDistanceImage = homeDistanceImage;
    this.homeMoreText = homeMoreText;
    this.homeMoreImage = homeMoreImage;
    this.homeView1 = homeView1;
    this.homeView2 = homeView2;
    this.homeView3 = homeView3;
  }

  /**
   * Abstract so the implementation can mark the view model dirty and request a rebind, not just
   * assign the field.
   */
  public abstract void setCategoryViewModel(@Nullable HomeCategoryViewModel categoryViewModel);

  @Nullable
  public HomeCategoryViewModel getCategoryViewModel() {
    return mCategoryViewModel;
  }

  public abstract void setClickHandler(@Nullable HomeCategoryActivity.ClickHandler clickHandler);

  @Nullable
  public HomeCategoryActivity.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is also
   * added to root.
   */
  @NonNull
  public static ActivityHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_home_category, and the cast holds because that
    // layout is bound to this binding type.
    return (ActivityHomeCategoryBinding)inflateInternal(inflater, R.layout.activity_home_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent (root null, attachToRoot false), so no parent layout params are
   * applied.
   */
  @NonNull
  public static ActivityHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityHomeCategoryBinding)inflateInternal(inflater, R.layout.activity_home_category, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_home_category layout.
   */
  public static ActivityHomeCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class find the matching binding type before the cast.
    return (ActivityHomeCategoryBinding)bind(component, view, R.layout.activity_home_category);
  }
}
