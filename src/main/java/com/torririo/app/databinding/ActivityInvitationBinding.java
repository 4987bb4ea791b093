/*
 * Declares the typed handle for the activity_invitation layout: final fields for its back image,
 * swipe-menu list and title container, plus one bindable closer callback whose setter the subclass
 * implements. The static inflate and bind factories pass the layout id to ViewDataBinding, which
 * builds the concrete binding.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.invite.InvitationActivity;
import com.torririo.lib_common.widget.SwipeMenuRecyclerView;

public abstract class ActivityInvitationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountInfoBack;

  @NonNull
  public final SwipeMenuRecyclerView inviteRv;

  @NonNull
  public final ConstraintLayout inviteTitleCl;

  /**
   * Callback invoked when the back image is tapped; while null, taps have no effect.
   */
  @Bindable
  public InvitationActivity.ActivityCloser mClick;

  /**
   * Stores the three views located by the subclass in final fields.
   */
  public ActivityInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accountInfoBack, SwipeMenuRecyclerView inviteRv, ConstraintLayout inviteTitleCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoBack = accountInfoBack;
    this.inviteRv = inviteRv;
    this.inviteTitleCl = inviteTitleCl;
  }

  public abstract void setClick(@Nullable InvitationActivity.ActivityCloser click);

  @Nullable
  public InvitationActivity.ActivityCloser getClick() {
    return mClick;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new tree is added to root.
   */
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_invitation and returns the binding created for it, with the
    // component passed through unchanged.
    return ViewDataBinding.<ActivityInvitationBinding>inflateInternal(inflater, R.layout.activity_invitation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityInvitationBinding>inflateInternal(inflater, R.layout.activity_invitation, null, false, component);
  }

  public static ActivityInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_invitation for the cast to hold.
    return (ActivityInvitationBinding)bind(component, view, R.layout.activity_invitation);
  }
}
