/*
 * Gives typed access to the check icon and name text of the item_label_list_layout layout and
 * holds the MomentsLabelBean they show. The static inflate overloads build a new tree and bind
 * wraps an existing one, all passing that layout id to ViewDataBinding. The concrete subclass
 * implements setLabel and writes the label into the views.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.MomentsLabelBean;

public abstract class ItemLabelListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemLabelCheckIv;

  @NonNull
  public final TextView itemLabelNameTv;

  /**
   * Set this through setLabel so the change is marked dirty and the views are refreshed; direct
   * assignment triggers neither.
   */
  @Bindable
  public MomentsLabelBean mLabel;

  /**
   * Both views arrive already located under _root and are kept in final fields.
   */
  public ItemLabelListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemLabelCheckIv, TextView itemLabelNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLabelCheckIv = itemLabelCheckIv;
    this.itemLabelNameTv = itemLabelNameTv;
  }

  public abstract void setLabel(@Nullable MomentsLabelBean label);

  @Nullable
  public MomentsLabelBean getLabel() {
    return mLabel;
  }

  @NonNull
  public static ItemLabelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout params, which is the usual case for
   * list rows.
   */
  @NonNull
  public static ItemLabelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLabelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class tied to this layout id.
    return (ItemLabelListLayoutBinding)ViewDataBinding.<ItemLabelListLayoutBinding>inflateInternal(inflater, R.layout.item_label_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLabelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemLabelListLayoutBinding)ViewDataBinding.<ItemLabelListLayoutBinding>inflateInternal(inflater, R.layout.item_label_list_layout, null, false, component);
  }

  /**
   * Wraps an already inflated item_label_list_layout view instead of creating one.
   */
  public static ItemLabelListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLabelListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLabelListLayoutBinding)ViewDataBinding.<ItemLabelListLayoutBinding>bind(component, view, R.layout.item_label_list_layout);
  }
}
