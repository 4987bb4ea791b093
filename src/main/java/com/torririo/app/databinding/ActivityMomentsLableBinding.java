/*
 * Declares the typed view holder for the moments label layout: four final view references, a
 * bindable selection callback, and static factories that inflate or bind that layout and cast the
 * result back to this type. setClick is abstract, so the concrete subclass can mark itself dirty
 * and schedule a rebind when the callback changes.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.circle_friends.label.MomentsLabelActivity;

public abstract class ActivityMomentsLableBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView addLableRv;

  @NonNull
  public final AppCompatImageButton titleBackIv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  /**
   * The subclass's click listeners consult this callback on each click. Assigning it directly,
   * without setClick, skips the change notification.
   */
  @Bindable
  public MomentsLabelActivity.LabelSelectionCallback click;

  public ActivityMomentsLableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addLableRv, AppCompatImageButton titleBackIv, ConstraintLayout titleCl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLableRv = addLableRv;
    this.titleBackIv = titleBackIv;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  public abstract void setClick(@Nullable MomentsLabelActivity.LabelSelectionCallback click);

  @Nullable
  public MomentsLabelActivity.LabelSelectionCallback getClick() {
    return click;
  }

  @NonNull
  public static ActivityMomentsLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentsLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed straight to inflateInternal; the non-deprecated overload
    // above supplies the default component.
    return (ActivityMomentsLableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_moments_lable, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMomentsLableBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentsLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the new root is returned detached.
    return (ActivityMomentsLableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_moments_lable, null, false, component);
  }

  public static ActivityMomentsLableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentsLableBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view should be the root of the moments label layout.
    return (ActivityMomentsLableBinding)ViewDataBinding.bind(component, view, com.torririo.app.R.layout.activity_moments_lable);
  }
}
