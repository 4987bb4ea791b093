/*
 * Declares the views of the message_fragment layout and its one bindable variable, a click
 * handler. It also provides static factories that inflate that layout or bind an existing view to
 * it. The fields are filled once by the constructor from views the concrete subclass locates, and
 * setClickHandler is left abstract for that subclass. Every inflate and bind overload funnels into
 * ViewDataBinding with R.layout.message_fragment, using the default DataBindingComponent when none
 * is given.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.message.MessageFragment;

public abstract class MessageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton emptyLoginTv;

  @NonNull
  public final ConstraintLayout emptyMessageCl;

  @NonNull
  public final ImageView emptyMessageIv;

  @NonNull
  public final TextView emptyMessageTv;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final ConstraintLayout messageToolbar;

  @NonNull
  public final ImageView messageToolbarTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * The click callbacks read this at click time. It is null until setClickHandler is called.
   */
  @Bindable
  public MessageFragment.ServiceClickHandler mClickHandler;

  /**
   * The subclass passes views in this parameter order, and each is assigned as is with no checks.
   * A mismatched order would wire the wrong view to a field.
   */
  public MessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton emptyLoginTv, ConstraintLayout emptyMessageCl, ImageView emptyMessageIv,
      TextView emptyMessageTv, RecyclerView messageRv, ConstraintLayout messageToolbar,
      ImageView messageToolbarTop, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLoginTv = emptyLoginTv;
    this.emptyMessageCl = emptyMessageCl;
    this.emptyMessageIv = emptyMessageIv;
    this.emptyMessageTv = emptyMessageTv;
    this.messageRv = messageRv;
    this.messageToolbar = messageToolbar;
    this.messageToolbarTop = messageToolbarTop;
    this.tvTitle = tvTitle;
  }

  public abstract void setClickHandler(@Nullable MessageFragment.ServiceClickHandler clickHandler);

  @Nullable
  public MessageFragment.ServiceClickHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil. attachToRoot decides whether the
    // inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageFragmentBinding>inflateInternal(inflater, R.layout.message_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageFragmentBinding>inflateInternal(inflater, R.layout.message_fragment, null, false, component);
  }

  public static MessageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a message_fragment layout.
    return (MessageFragmentBinding)bind(component, view, R.layout.message_fragment);
  }
}
