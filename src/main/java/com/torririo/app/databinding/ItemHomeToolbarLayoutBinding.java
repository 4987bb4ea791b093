/*
 * Gives typed access to five views of the item_home_toolbar_layout layout and holds the
 * HomeFragment.ClickHandler that receives their clicks. Instances come from the static inflate
 * overloads, which build a new tree, or from bind, which wraps an existing one. All of these pass
 * that layout id to ViewDataBinding. The concrete subclass implements setClick and wires up the
 * click listeners.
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
import com.torririo.app.ui.home.HomeFragment;
import com.torririo.app.widget.StrokeTextView;

public abstract class ItemHomeToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final StrokeTextView homeAdvisoryTv;

  @NonNull
  public final ImageView homeCalender;

  @NonNull
  public final TextView homeMapAddress;

  @NonNull
  public final ImageView homeMapIv;

  @NonNull
  public final TextView homeSearch;

  /**
   * The subclass reads this field when a click happens, so replacing it takes effect on the next
   * click. Set it through setClick so the change is recorded.
   */
  @Bindable
  public HomeFragment.ClickHandler mClick;

  /**
   * The five views arrive already located under _root and are kept in final fields for direct
   * access.
   */
  public ItemHomeToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrokeTextView homeAdvisoryTv, ImageView homeCalender, TextView homeMapAddress,
      ImageView homeMapIv, TextView homeSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeAdvisoryTv = homeAdvisoryTv;
    this.homeCalender = homeCalender;
    this.homeMapAddress = homeMapAddress;
    this.homeMapIv = homeMapIv;
    this.homeSearch = homeSearch;
  }

  public abstract void setClick(@Nullable HomeFragment.ClickHandler click);

  @Nullable
  public HomeFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ItemHomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the returned root is not
   * added to it.
   */
  @NonNull
  public static ItemHomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class tied to this layout id.
    return (ItemHomeToolbarLayoutBinding)ViewDataBinding.<ItemHomeToolbarLayoutBinding>inflateInternal(inflater, R.layout.item_home_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemHomeToolbarLayoutBinding)ViewDataBinding.<ItemHomeToolbarLayoutBinding>inflateInternal(inflater, R.layout.item_home_toolbar_layout, null, false, component);
  }

  /**
   * Wraps an already inflated item_home_toolbar_layout view instead of creating one.
   */
  public static ItemHomeToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeToolbarLayoutBinding)ViewDataBinding.<ItemHomeToolbarLayoutBinding>bind(component, view, R.layout.item_home_toolbar_layout);
  }
}
