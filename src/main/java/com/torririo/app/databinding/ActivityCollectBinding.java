/*
 * Abstract binding for the collection screen layout. It exposes the four views it holds: a
 * caterpillar indicator, a view pager, a back image and a title container. It also holds one
 * bindable click-handler variable whose setter is left to the concrete class. The static inflate
 * and bind factories all resolve the same layout resource and differ only in parent handling and
 * which binding component they use.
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
import androidx.viewpager.widget.ViewPager;

import com.torririo.app.R;
import com.torririo.app.ui.mine.collect.CollectionActivity;
import com.torririo.lib_common.widget.CaterpillarIndicator;

public abstract class ActivityCollectBinding extends ViewDataBinding {
  @NonNull
  public final CaterpillarIndicator collectTitleBar;

  @NonNull
  public final ViewPager collectVp;

  @NonNull
  public final ImageView collectionBack;

  @NonNull
  public final ConstraintLayout collectionTitle;

  /**
   * Read through getClick, and assigned only by the concrete class's setClick. It stays null until
   * a handler is set.
   */
  @Bindable
  public CollectionActivity.FinishClickHandler mClick;

  public ActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CaterpillarIndicator collectTitleBar, ViewPager collectVp, ImageView collectionBack,
      ConstraintLayout collectionTitle) {
    // The local field count is the number of observable fields the binding tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectTitleBar = collectTitleBar;
    this.collectVp = collectVp;
    this.collectionBack = collectionBack;
    this.collectionTitle = collectionTitle;
  }

  /**
   * The implementation stores the handler, marks it dirty and schedules a rebind.
   */
  public abstract void setClick(@Nullable CollectionActivity.FinishClickHandler click);

  @Nullable
  public CollectionActivity.FinishClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. When attachToRoot is true, the inflated view is
    // added to root.
    return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is left detached, and LayoutInflater
    // ignores the root element's layout params.
    return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, null, false, component);
  }

  public static ActivityCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated. The cast narrows the generic ViewDataBinding
    // returned for this layout id.
    return (ActivityCollectBinding)bind(component, view, R.layout.activity_collect);
  }
}
