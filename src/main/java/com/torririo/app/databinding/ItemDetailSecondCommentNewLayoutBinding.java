/*
 * Declares handles to ten views of item_detail_second_comment_new_layout and three bindable
 * variables: a count string, a ChildComment and a time string. The setters are abstract and left
 * to a concrete subclass. The views match ItemDetailSecondCommentLayoutBinding's nine plus one
 * extra ImageView, spaceIv. Every static inflate and bind overload ends in the library's
 * inflateInternal or bind with this layout's resource id, and uses DataBindingUtil's default
 * component when none is passed.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.ChildComment;

public abstract class ItemDetailSecondCommentNewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemEvaluateSecondChildContainer;

  @NonNull
  public final TextView itemSecondCommentContent;

  @NonNull
  public final ImageView itemSecondCommentHeadImg;

  @NonNull
  public final ImageView itemSecondCommentLikeIv;

  @NonNull
  public final LinearLayout itemSecondCommentLikeLl;

  @NonNull
  public final TextView itemSecondCommentLikeTv;

  @NonNull
  public final TextView itemSecondCommentNickname;

  @NonNull
  public final TextView itemSecondCommentTime;

  @NonNull
  public final TextView itemSecondCount;

  /**
   * The one view this binding has beyond the nine in ItemDetailSecondCommentLayoutBinding; like
   * the others, it is final and set once by the constructor.
   */
  @NonNull
  public final ImageView spaceIv;

  /**
   * Bindable state returned by the getters. Assigning these fields directly, rather than through
   * the setters, skips whatever change handling the subclass's setters perform.
   */
  @Bindable
  public String mCount;

  @Bindable
  public ChildComment mComment;

  @Bindable
  public String mTime;

  /**
   * spaceIv is the last parameter, so a subclass's super call must pass it after itemSecondCount.
   */
  public ItemDetailSecondCommentNewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemEvaluateSecondChildContainer,
      TextView itemSecondCommentContent, ImageView itemSecondCommentHeadImg,
      ImageView itemSecondCommentLikeIv, LinearLayout itemSecondCommentLikeLl,
      TextView itemSecondCommentLikeTv, TextView itemSecondCommentNickname,
      TextView itemSecondCommentTime, TextView itemSecondCount, ImageView spaceIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEvaluateSecondChildContainer = itemEvaluateSecondChildContainer;
    this.itemSecondCommentContent = itemSecondCommentContent;
    this.itemSecondCommentHeadImg = itemSecondCommentHeadImg;
    this.itemSecondCommentLikeIv = itemSecondCommentLikeIv;
    this.itemSecondCommentLikeLl = itemSecondCommentLikeLl;
    this.itemSecondCommentLikeTv = itemSecondCommentLikeTv;
    this.itemSecondCommentNickname = itemSecondCommentNickname;
    this.itemSecondCommentTime = itemSecondCommentTime;
    this.itemSecondCount = itemSecondCount;
    this.spaceIv = spaceIv;
  }

  /**
   * Abstract; the subclass decides how a new count is stored and rebound, and null is allowed.
   */
  public abstract void setCount(@Nullable String Count);

  @Nullable
  public String getCount() {
    return mCount;
  }

  public abstract void setComment(@Nullable ChildComment Comment);

  @Nullable
  public ChildComment getComment() {
    return mComment;
  }

  public abstract void setTime(@Nullable String Time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  @NonNull
  public static ItemDetailSecondCommentNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailSecondCommentNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the view to root, and false uses root only
    // for layout parameters.
    return ViewDataBinding.<ItemDetailSecondCommentNewLayoutBinding>inflateInternal(inflater, R.layout.item_detail_second_comment_new_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailSecondCommentNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailSecondCommentNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the view.
    return ViewDataBinding.<ItemDetailSecondCommentNewLayoutBinding>inflateInternal(inflater, R.layout.item_detail_second_comment_new_layout, null, false, component);
  }

  public static ItemDetailSecondCommentNewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailSecondCommentNewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates with this layout's id, and the cast relies on the view having been inflated from
    // item_detail_second_comment_new_layout.
    return (ItemDetailSecondCommentNewLayoutBinding)bind(component, view, R.layout.item_detail_second_comment_new_layout);
  }
}
