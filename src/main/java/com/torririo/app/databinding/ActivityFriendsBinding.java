/*
 * Declares the typed view references and the click variable for the activity_friends layout, and
 * offers static factories that inflate that layout or bind an existing view to it. Instances come
 * from a concrete subclass. That subclass must store setClick's argument in mClick and schedule a
 * rebind, since getClick just returns that field.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torririo.app.R;
import com.torririo.app.ui.mine.friends.FriendsActivity;
import com.torririo.lib_common.widget.CaterpillarIndicator;

public abstract class ActivityFriendsBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the slots the subclass
   * maps.
   */
  @NonNull
  public final ImageView friendBack;

  @NonNull
  public final LinearLayout friendContainer;

  @NonNull
  public final ConstraintLayout friendTitle;

  @NonNull
  public final CaterpillarIndicator friendTitleBar;

  @NonNull
  public final ViewPager friendVp;

  /**
   * Holds the last handler passed to setClick; it is null until one is set.
   */
  @Bindable
  public FriendsActivity.CloseHandler mClick;

  public ActivityFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView friendBack, LinearLayout friendContainer, ConstraintLayout friendTitle,CaterpillarIndicator friendTitleBar, ViewPager friendVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendBack = friendBack;
    this.friendContainer = friendContainer;
    this.friendTitle = friendTitle;
    this.friendTitleBar = friendTitleBar;
    this.friendVp = friendVp;
  }

  public abstract void setClick(@Nullable FriendsActivity.CloseHandler click);

  @Nullable
  public FriendsActivity.CloseHandler getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies the
   * layout params.
   */
  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendsBinding>inflateInternal(inflater, R.layout.activity_friends, root, attachToRoot, component);
  }

  /**
   * Inflating with a null root and attachToRoot false returns a detached tree whose XML layout
   * params are not resolved against any parent.
   */
  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendsBinding>inflateInternal(inflater, R.layout.activity_friends, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_friends layout; the cast assumes the binding
   * found for it is of this type.
   */
  public static ActivityFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFriendsBinding)bind(component, view, R.layout.activity_friends);
  }
}
