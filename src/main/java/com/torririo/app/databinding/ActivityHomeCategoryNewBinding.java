/*
 * Holds typed references to the views of the activity_home_category_new layout, including a radio
 * group with six radio buttons, and two bindable slots for a HomeGoodsListViewModel and a
 * HomeCategoryNewActivity.ClickHandler. Callers get an instance from inflate, which inflates the
 * layout, or from bind, which wraps a view that already holds it. Both paths pass through
 * ViewDataBinding and cast the result to this type. The setters are abstract, so the concrete
 * subclass decides whether setting a value marks anything for rebinding.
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
import com.torririo.app.ui.category.HomeCategoryNewActivity;

public abstract class ActivityHomeCategoryNewBinding extends ViewDataBinding {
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

  /**
   * The six radio buttons below are declared as children of homeTypeRadioGroup here only by type;
   * nothing in this class reacts to their checked state.
   */
  @NonNull
  public final RadioButton homeComprehensiveButton;

  @NonNull
  public final RadioButton homeContainsDeliveryButton;

  @NonNull
  public final RadioButton homeCreditButton;

  @NonNull
  public final RadioButton homeDistanceButton;

  @NonNull
  public final TextView homeMoreText;

  @NonNull
  public final ImageView homeMoreButtonImage;

  @NonNull
  public final ImageView homeMoreImage;

  @NonNull
  public final RadioButton homeNewestButton;

  @NonNull
  public final RadioButton homePriceButton;

  /**
   * Exposed so the activity can attach its own checked-change handling.
   */
  @NonNull
  public final RadioGroup homeTypeRadioGroup;

  @NonNull
  public final View homeView1;

  @NonNull
  public final View homeView2;

  @NonNull
  public final View homeView3;

  /**
   * Last value passed to setCategoryViewModel; null until set.
   */
  @Bindable
  public HomeGoodsListViewModel mCategoryViewModel;

  /**
   * Read by the subclass at click time, so a handler set after inflation still gets clicks.
   */
  @Bindable
  public HomeCategoryNewActivity.ClickHandler mClickHandler;

  /**
   * Receives views the subclass already resolved from the inflated tree; _localFieldCount is how
   * many observed fields ViewDataBinding keeps listener slots for.
   */
  public ActivityHomeCategoryNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activityCategoryLayout,
      ConstraintLayout categoryLayout, ConstraintLayout categoryItemLayout, ImageView categoryImage,
      RecyclerView categoryRecycler, TextView categorySearchText, TextView categoryText,
      RadioButton homeComprehensiveButton, RadioButton homeContainsDeliveryButton,
      RadioButton homeCreditButton, RadioButton homeDistanceButton, TextView homeMoreText,
      ImageView homeMoreButtonImage, ImageView homeMoreImage, RadioButton homeNewestButton,
      RadioButton homePriceButton, RadioGroup homeTypeRadioGroup, View homeView1, View homeView2,
      View homeView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCategoryLayout = activityCategoryLayout;
    this.categoryLayout = categoryLayout;
    this.categoryItemLayout = categoryItemLayout;
    this.categoryImage = categoryImage;
    this.categoryRecycler = categoryRecycler;
    this.categorySearchText = categorySearchText;
    this.categoryText = categoryText;
    this.homeComprehensiveButton = homeComprehensiveButton;
    this.homeContainsDeliveryButton = homeContainsDeliveryButton;
    this.homeCreditButton = homeCreditButton;
    this.homeDistanceButton = homeDistanceButton;
    this.homeMoreText = homeMoreText;
    this.homeMoreButtonImage = homeMoreButtonImage;
    this.homeMoreImage = homeMoreImage;
    this.homeNewestButton = homeNewestButton;
    this.homePriceButton = homePriceButton;
    this.homeTypeRadioGroup = homeTypeRadioGroup;
    this.homeView1 = homeView1;
    this.homeView2 = homeView2;
    this.homeView3 = homeView3;
  }

  /**
   * Abstract so the implementation decides whether a new view model triggers a rebind.
   */
  public abstract void setCategoryViewModel(@Nullable HomeGoodsListViewModel categoryViewModel);

  @Nullable
  public HomeGoodsListViewModel getCategoryViewModel() {
    return mCategoryViewModel;
  }

  public abstract void setClickHandler(@Nullable HomeCategoryNewActivity.ClickHandler clickHandler);

  @Nullable
  public HomeCategoryNewActivity.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is added
   * to root.
   */
  @NonNull
  public static ActivityHomeCategoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCategoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_home_category_new, and the cast holds because
    // that layout is bound to this type.
    return (ActivityHomeCategoryNewBinding)inflateInternal(inflater, R.layout.activity_home_category_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent (root null, attachToRoot false), so no parent layout params apply.
   */
  @NonNull
  public static ActivityHomeCategoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCategoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityHomeCategoryNewBinding)inflateInternal(inflater, R.layout.activity_home_category_new, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_home_category_new layout.
   */
  public static ActivityHomeCategoryNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeCategoryNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class find the matching binding type before the cast.
    return (ActivityHomeCategoryNewBinding)bind(component, view, R.layout.activity_home_category_new);
  }
}
