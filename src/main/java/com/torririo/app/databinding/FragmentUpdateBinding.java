/*
 * Declares the binding for the update layout. It exposes four views and a ClickHandler variable,
 * and its setter is left abstract for a subclass. Every static inflate and bind overload ends up
 * at R.layout.fragment_update through the data-binding base class. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.update.UpdateFragment;

public abstract class FragmentUpdateBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * This field holds what the subclass's setClick stores, and getClick returns it unchanged.
   */
  @Bindable
  public UpdateFragment.ClickHandler mClick;

  /**
   * The parameters are assigned by position: updateCancel becomes cancelButton, updateCommit
   * becomes commitButton, updateContent becomes contentText and updateTitle becomes titleText.
   */
  public FragmentUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button updateCancel, Button updateCommit, TextView updateContent, TextView updateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = updateCancel;
    this.commitButton = updateCommit;
    this.contentText = updateContent;
    this.titleText = updateTitle;
  }

  public abstract void setClick(@Nullable UpdateFragment.ClickHandler click);

  @Nullable
  public UpdateFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUpdateBinding)inflateInternal(inflater, R.layout.fragment_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false creates the view tree unattached, for the caller to
    // add to a parent.
    return (FragmentUpdateBinding)inflateInternal(inflater, R.layout.fragment_update, null, false, component);
  }

  public static FragmentUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists, which the caller is expected to have inflated from
    // fragment_update.
    return (FragmentUpdateBinding)bind(component, view, R.layout.fragment_update);
  }
}
