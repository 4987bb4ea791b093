/*
 * Declares typed handles to the seventeen views of item_circle_friends_layout and one bindable
 * MomentsBean variable, and leaves its setter abstract for a concrete subclass. Callers get an
 * instance through the static inflate or bind methods. Every overload ends in the library's
 * inflateInternal or bind call with this layout's resource id, and uses DataBindingUtil's default
 * component when none is passed. The view fields are final and set once in the constructor, while
 * mMoments is the state the subclass reads when it refreshes the views.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.MomentsBean;
import com.torririo.lib_common.widget.picture_view.MultiPictureView;

public abstract class ItemCircleFriendsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView momentsAddressTv;

  @NonNull
  public final LinearLayout momentsCommentContainer;

  @NonNull
  public final ImageView momentsCommentIv;

  @NonNull
  public final TextView momentsCommentTv;

  @NonNull
  public final TextView momentsContentTv;

  @NonNull
  public final TextView momentsDeleteTv;

  @NonNull
  public final TextView momentsDesTv;

  @NonNull
  public final FrameLayout momentsImageViewContainer;

  @NonNull
  public final ImageView momentsIv;

  @NonNull
  public final LinearLayout momentsLikeContainer;

  @NonNull
  public final ImageView momentsLikeIv;

  @NonNull
  public final TextView momentsLikeTv;

  @NonNull
  public final MultiPictureView momentsMultiImageView;

  @NonNull
  public final TextView momentsNameTv;

  @NonNull
  public final ImageView momentsOneImageView;

  @NonNull
  public final Space momentsSpace;

  @NonNull
  public final TextView momentsTagsTv;

  /**
   * Holds the bean the subclass reads while binding. Assigning this public field directly skips
   * setMoments, so no dirty flag is raised and no rebind is requested.
   */
  @Bindable
  public MomentsBean mMoments;

  /**
   * View arguments must arrive in parameter order. _localFieldCount is the number of observable
   * fields the base class tracks, and the subclass passes zero.
   */
  public ItemCircleFriendsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView momentsAddressTv, LinearLayout momentsCommentContainer, ImageView momentsCommentIv,
      TextView momentsCommentTv, TextView momentsContentTv, TextView momentsDeleteTv,
      TextView momentsDesTv, FrameLayout momentsImageViewContainer, ImageView momentsIv,
      LinearLayout momentsLikeContainer, ImageView momentsLikeIv, TextView momentsLikeTv,
      MultiPictureView momentsMultiImageView, TextView momentsNameTv, ImageView momentsOneImageView,
      Space momentsSpace, TextView momentsTagsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.momentsAddressTv = momentsAddressTv;
    this.momentsCommentContainer = momentsCommentContainer;
    this.momentsCommentIv = momentsCommentIv;
    this.momentsCommentTv = momentsCommentTv;
    this.momentsContentTv = momentsContentTv;
    this.momentsDeleteTv = momentsDeleteTv;
    this.momentsDesTv = momentsDesTv;
    this.momentsImageViewContainer = momentsImageViewContainer;
    this.momentsIv = momentsIv;
    this.momentsLikeContainer = momentsLikeContainer;
    this.momentsLikeIv = momentsLikeIv;
    this.momentsLikeTv = momentsLikeTv;
    this.momentsMultiImageView = momentsMultiImageView;
    this.momentsNameTv = momentsNameTv;
    this.momentsOneImageView = momentsOneImageView;
    this.momentsSpace = momentsSpace;
    this.momentsTagsTv = momentsTagsTv;
  }

  /**
   * The implementation stores the bean, marks it changed and requests a rebind; null is accepted.
   */
  public abstract void setMoments(@Nullable MomentsBean moments);

  @Nullable
  public MomentsBean getMoments() {
    return mMoments;
  }

  @NonNull
  public static ItemCircleFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCircleFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true the inflated view is added to root, and
    // when false root only supplies layout parameters.
    return ViewDataBinding.<ItemCircleFriendsLayoutBinding>inflateInternal(inflater, R.layout.item_circle_friends_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCircleFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCircleFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is left unattached for the caller to place.
    return ViewDataBinding.<ItemCircleFriendsLayoutBinding>inflateInternal(inflater, R.layout.item_circle_friends_layout, null, false, component);
  }

  public static ItemCircleFriendsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCircleFriendsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class with this layout's id, and the cast relies on the view having
    // been inflated from item_circle_friends_layout.
    return (ItemCircleFriendsLayoutBinding)bind(component, view, R.layout.item_circle_friends_layout);
  }
}
