/*
 * Holds the weixin, weixinPyq and mini rows of the fragment_share_wx layout and a bindable
 * ShareWxClickHandler. Static factories either inflate the layout or bind an existing view. All of
 * them route to the library's inflateInternal or bind with R.layout.fragment_share_wx, and the
 * returned object is the layout's concrete binding subclass, which attaches the click listeners.
 * The constructor only stores the three LinearLayouts in the order given.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.wxapi.ShareWxFragment;

public abstract class FragmentShareWxBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mini;

  @NonNull
  public final LinearLayout weixin;

  @NonNull
  public final LinearLayout weixinPyq;

  /**
   * The subclass reads this on every click; while it is null, taps on the rows and on the close
   * view do nothing.
   */
  @Bindable
  public ShareWxFragment.ShareWxClickHandler mClick;

  /**
   * The subclass passes array slots 3, 1 and 2, in that order, for mini, weixin and weixinPyq.
   */
  public FragmentShareWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout shareMini, LinearLayout shareWeixin, LinearLayout shareWeixinPyq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mini = shareMini;
    this.weixin = shareWeixin;
    this.weixinPyq = shareWeixinPyq;
  }

  /**
   * Implementations store the handler, set dirty flag 0x1, notify observers of property 4 and
   * request a rebind.
   */
  public abstract void setClick(@Nullable ShareWxFragment.ShareWxClickHandler click);

  @Nullable
  public ShareWxFragment.ShareWxClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentShareWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareWxBinding>inflateInternal(inflater, R.layout.fragment_share_wx, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareWxBinding>inflateInternal(inflater, R.layout.fragment_share_wx, null, false, component);
  }

  public static FragmentShareWxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareWxBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds for view.
    return (FragmentShareWxBinding)bind(component, view, R.layout.fragment_share_wx);
  }
}
