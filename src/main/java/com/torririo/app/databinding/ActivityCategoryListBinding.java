/*
 * Declares the typed binding for the category list layout: a header view, the list RecyclerView, a
 * search container with its EditText and cancel text, and a bindable back callback. Static inflate
 * overloads build the layout from a LayoutInflater, and bind overloads attach to an existing root
 * view. Overloads without a component forward DataBindingUtil's default component to the
 * deprecated forms, which call into ViewDataBinding.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.CategoryListActivity;

public abstract class ActivityCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final View categoryListHeaderLayout;

  @NonNull
  public final RecyclerView categoryListRv;

  @NonNull
  public final LinearLayout categorySearchContainer;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * This callback is exposed to the layout as the click variable. setClick is left to the concrete
   * subclass, and getClick returns whatever was last stored, which may be null.
   */
  @Bindable
  public CategoryListActivity.BackCallback mClick;

  /**
   * The header arrives as a plain View, so callers must cast it themselves to reach any specific
   * widget type.
   */
  public ActivityCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View categoryListHeaderLayout, RecyclerView categoryListRv, LinearLayout categorySearchContainer,
      TextView searchCancel, EditText searchEt, LinearLayout searchLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryListHeaderLayout = categoryListHeaderLayout;
    this.categoryListRv = categoryListRv;
    this.categorySearchContainer = categorySearchContainer;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
  }

  public abstract void setClick(@Nullable CategoryListActivity.BackCallback click);

  @Nullable
  public CategoryListActivity.BackCallback getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_category_list. If root is null, nothing is attached whatever
    // attachToRoot says.
    return ViewDataBinding.<ActivityCategoryListBinding>inflateInternal(inflater, R.layout.activity_category_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates the same layout with no parent and no attach.
    return ViewDataBinding.<ActivityCategoryListBinding>inflateInternal(inflater, R.layout.activity_category_list, null, false, bindingComponent);
  }

  public static ActivityCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_category_list; the cast assumes the view came
    // from that layout.
    return (ActivityCategoryListBinding)bind(bindingComponent, view, R.layout.activity_category_list);
  }
}
