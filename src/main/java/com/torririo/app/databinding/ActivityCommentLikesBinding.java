/*
 * Abstract binding for the comment-likes screen layout. It exposes a single recycler view and one
 * bindable back-click listener, whose setter the concrete class supplies. The static inflate and
 * bind factories all target the same layout resource, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.evaluation_details.CommentLikesActivity;

public abstract class ActivityCommentLikesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView likeRv;

  /**
   * Returned by getClick, and assigned only through the concrete setClick. It is null until set.
   */
  @Bindable
  public CommentLikesActivity.BackClickListener mClick;

  public ActivityCommentLikesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView likeRv) {
    // The local field count tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.likeRv = likeRv;
  }

  /**
   * The implementation stores the listener, sets its dirty bit and schedules a rebind.
   */
  public abstract void setClick(@Nullable CommentLikesActivity.BackClickListener click);

  @Nullable
  public CommentLikesActivity.BackClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCommentLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding, adding the view to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityCommentLikesBinding>inflateInternal(inflater, R.layout.activity_comment_likes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached, and the root element's
    // layout params are not applied.
    return ViewDataBinding.<ActivityCommentLikesBinding>inflateInternal(inflater, R.layout.activity_comment_likes, null, false, component);
  }

  public static ActivityCommentLikesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentLikesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, casting the generic binding returned for this layout
    // id.
    return (ActivityCommentLikesBinding)bind(component, view, R.layout.activity_comment_likes);
  }
}
