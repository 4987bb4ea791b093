/*
 * Holds the weixin and weixinPyq rows of the fragment_share_wx_new layout and a bindable
 * ShareWxFragmentNewClickHandler. Static factories either inflate that layout or bind an existing
 * view. All of them reach the library's inflateInternal or bind with
 * R.layout.fragment_share_wx_new, and the result is the layout's concrete binding subclass, which
 * wires the clicks. The constructor only stores the two views.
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
import com.torririo.app.wxapi.ShareWxFragmentNew;

public abstract class FragmentShareWxNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout weixin;

  @NonNull
  public final LinearLayout weixinPyq;

  /**
   * The subclass reads this on each click; while it is null, taps do nothing.
   */
  @Bindable
  public ShareWxFragmentNew.ShareWxFragmentNewClickHandler mClick;

  /**
   * The subclass passes array slots 1 and 2 for these two rows.
   */
  public FragmentShareWxNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout shareWeixin, LinearLayout shareWeixinPyq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weixin = shareWeixin;
    this.weixinPyq = shareWeixinPyq;
  }

  /**
   * Implementations store the handler, set dirty flag 0x1, notify observers of property 4 and
   * request a rebind.
   */
  public abstract void setClick(@Nullable ShareWxFragmentNew.ShareWxFragmentNewClickHandler click);

  @Nullable
  public ShareWxFragmentNew.ShareWxFragmentNewClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentShareWxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareWxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareWxNewBinding>inflateInternal(inflater, R.layout.fragment_share_wx_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareWxNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so attaching the root is the caller's job.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareWxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareWxNewBinding>inflateInternal(inflater, R.layout.fragment_share_wx_new, null, false, component);
  }

  public static FragmentShareWxNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareWxNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class built for view.
    return (FragmentShareWxNewBinding)bind(component, view, R.layout.fragment_share_wx_new);
  }
}
