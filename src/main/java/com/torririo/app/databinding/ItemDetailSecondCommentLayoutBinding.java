/*
 * Declares handles to nine views of item_detail_second_comment_layout and three bindable
 * variables: a count string, a ChildComment and a time string. The setters are abstract and left
 * to a concrete subclass. All static inflate and bind overloads resolve to the library's
 * inflateInternal or bind with this layout's resource id, and fill in DataBindingUtil's default
 * component where none is given. The view fields are fixed by the constructor, and the three
 * m-prefixed fields are the state the subclass reads when it refreshes the views.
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

public abstract class ItemDetailSecondCommentLayoutBinding extends ViewDataBinding {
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
   * Read by getCount and by the subclass while binding. Like the other two bindable fields,
   * writing it directly skips the setter's dirty flag and rebind request.
   */
  @Bindable
  public String mCount;

  @Bindable
  public ChildComment mComment;

  @Bindable
  public String mTime;

  /**
   * Each view argument is stored in the field of the same name, so a subclass's super call must
   * keep this order.
   */
  public ItemDetailSecondCommentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemEvaluateSecondChildContainer,
      TextView itemSecondCommentContent, ImageView itemSecondCommentHeadImg,
      ImageView itemSecondCommentLikeIv, LinearLayout itemSecondCommentLikeLl,
      TextView itemSecondCommentLikeTv, TextView itemSecondCommentNickname,
      TextView itemSecondCommentTime, TextView itemSecondCount) {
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
  }

  /**
   * Each setter is implemented to store its value, raise its own dirty bit and request a rebind,
   * so the three variables can change independently.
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
  public static ItemDetailSecondCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailSecondCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the view to root, and false uses root only
    // for layout parameters.
    return ViewDataBinding.<ItemDetailSecondCommentLayoutBinding>inflateInternal(inflater, R.layout.item_detail_second_comment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailSecondCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailSecondCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves placement to the caller.
    return ViewDataBinding.<ItemDetailSecondCommentLayoutBinding>inflateInternal(inflater, R.layout.item_detail_second_comment_layout, null, false, component);
  }

  public static ItemDetailSecondCommentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailSecondCommentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates with this layout's id, and the cast relies on the view having been inflated from
    // item_detail_second_comment_layout.
    return (ItemDetailSecondCommentLayoutBinding)bind(component, view, R.layout.item_detail_second_comment_layout);
  }
}
