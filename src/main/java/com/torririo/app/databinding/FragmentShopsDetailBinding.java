/*
 * Holds typed references to the twelve views of the fragment_shops_detail layout, plus a bindable
 * ShopsViewModel slot, and offers static factories that either inflate that layout or bind an
 * existing view tree. Each inflate or bind overload without a component argument forwards to the
 * one that takes DataBindingUtil's default component. That overload asks ViewDataBinding to build
 * the binding for the layout id and casts the result to this type. The constructor only stores
 * views a subclass has already looked up, and storing the view model is left to that subclass.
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
import com.torririo.app.ui.category.ShopsViewModel;

public abstract class FragmentShopsDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityInfo;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView addressInfo;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView businessStatusTv;

  @NonNull
  public final ImageView callPhoneIv;

  @NonNull
  public final TextView deliveryInfo;

  @NonNull
  public final TextView deliveryTimeTv;

  @NonNull
  public final TextView deliveryTitle;

  @NonNull
  public final ImageView serviceIv;

  @NonNull
  public final ImageView serviceIv1;

  @NonNull
  public final TextView shopNoticeTv;

  /**
   * Read by getViewModel. It stays null until a subclass's setViewModel stores a value.
   */
  @Bindable
  public ShopsViewModel mViewModel;

  /**
   * Views are assigned by position, so a subclass must pass them in exactly this order.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public FragmentShopsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityInfo, TextView activityTitle, TextView addressInfo, TextView addressTitle,
      TextView businessStatusTv, ImageView callPhoneIv, TextView deliveryInfo,
      TextView deliveryTimeTv, TextView deliveryTitle, ImageView serviceIv, ImageView serviceIv1,
      TextView shopNoticeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityInfo = activityInfo;
    this.activityTitle = activityTitle;
    this.addressInfo = addressInfo;
    this.addressTitle = addressTitle;
    this.businessStatusTv = businessStatusTv;
    this.callPhoneIv = callPhoneIv;
    this.deliveryInfo = deliveryInfo;
    this.deliveryTimeTv = deliveryTimeTv;
    this.deliveryTitle = deliveryTitle;
    this.serviceIv = serviceIv;
    this.serviceIv1 = serviceIv1;
    this.shopNoticeTv = shopNoticeTv;
  }

  /**
   * Abstract, so the concrete binding decides whether storing the model schedules any view update.
   */
  public abstract void setViewModel(@Nullable ShopsViewModel viewModel);

  @Nullable
  public ShopsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShopsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentShopsDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_shops_detail, null, false, component);
  }

  @NonNull
  public static FragmentShopsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root, as with
    // LayoutInflater.inflate. With a null root, nothing is attached.
    return (FragmentShopsDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_shops_detail, root, attachToRoot, component);
  }

  public static FragmentShopsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from fragment_shops_detail, whose layout id is passed so
    // ViewDataBinding builds the matching binding.
    return (FragmentShopsDetailBinding)bind(component, view, R.layout.fragment_shops_detail);
  }
}
