/*
 * Declares the typed view holder for the market list screen: six final view references filled by
 * the constructor, a bindable click handler, and static factories that either inflate the layout
 * or attach to an already inflated root. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the market list layout id, and casts the result back to this type.
 * setClick is abstract, so the concrete subclass owns marking itself dirty and scheduling a rebind
 * when the handler changes.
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
import com.torririo.app.ui.market.MarketListActivity;

public abstract class ActivityMarketListBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout activityMarketListCl;

  @NonNull
  public final ImageView categoryIv;

  @NonNull
  public final TextView categorySearch;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final ConstraintLayout marketCl;

  @NonNull
  public final RecyclerView marketListRv;

  /**
   * The subclass's click callbacks read this on each click. Set it through setClick rather than
   * writing the field directly, because only setClick marks the binding dirty and notifies
   * property observers.
   */
  @Bindable
  public MarketListActivity.BackClickHandler click;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * fill NonNull fields, so each must be a real view from the inflated hierarchy.
   */
  public ActivityMarketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityMarketListCl, ImageView categoryIv, TextView categorySearch,
      TextView categoryTv, ConstraintLayout marketCl, RecyclerView marketListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMarketListCl = activityMarketListCl;
    this.categoryIv = categoryIv;
    this.categorySearch = categorySearch;
    this.categoryTv = categoryTv;
    this.marketCl = marketCl;
    this.marketListRv = marketListRv;
  }

  public abstract void setClick(@Nullable MarketListActivity.BackClickHandler click);

  @Nullable
  public MarketListActivity.BackClickHandler getClick() {
    return click;
  }

  @NonNull
  public static ActivityMarketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not pass one. With attachToRoot false,
    // root only supplies layout params and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMarketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMarketListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_market_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMarketListBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching,
    // so the returned root has no layout params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMarketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMarketListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_market_list, null, false, component);
  }

  public static ActivityMarketListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMarketListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMarketListBinding)ViewDataBinding.bind(component, view, com.torririo.app.R.layout.activity_market_list);
  }
}
