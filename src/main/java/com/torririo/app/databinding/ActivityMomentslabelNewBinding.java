/*
 * Declares the typed view holder for the new moments label layout: six final views covering the
 * search row, title, label list and two action texts, plus a bindable navigation handler. Static
 * factories inflate or bind that layout and cast the result to this type. The abstract setClick
 * leaves change tracking to the concrete subclass.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.circle_friends.label.MomentslabelNewActivity;

public abstract class ActivityMomentslabelNewBinding extends ViewDataBinding {

  @NonNull
  public final TextView momentsLabelAddTv;

  @NonNull
  public final TextView momentsLabelCloseTv;

  @NonNull
  public final RecyclerView momentsLabelRv;

  @NonNull
  public final TextView momentsLabelTitleTv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * The subclass consults this handler on every click. Only setClick flags the change and notifies
   * observers.
   */
  @Bindable
  public MomentslabelNewActivity.NavigationActionHandler click;

  /**
   * Argument order must match the subclass call, which passes views from its binding array in this
   * same order.
   */
  public ActivityMomentslabelNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView momentsLabelAddTv, TextView momentsLabelCloseTv,
      RecyclerView momentsLabelRv, TextView momentsLabelTitleTv, EditText searchEt,
      LinearLayout searchLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.momentsLabelAddTv = momentsLabelAddTv;
    this.momentsLabelCloseTv = momentsLabelCloseTv;
    this.momentsLabelRv = momentsLabelRv;
    this.momentsLabelTitleTv = momentsLabelTitleTv;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
  }

  public abstract void setClick(@Nullable MomentslabelNewActivity.NavigationActionHandler click);

  @Nullable
  public MomentslabelNewActivity.NavigationActionHandler getClick() {
    return click;
  }

  @NonNull
  public static ActivityMomentslabelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; that overload is where
    // the layout id is supplied.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentslabelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMomentslabelNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_momentslabel_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMomentslabelNewBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload, which inflates with no parent and returns the root
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentslabelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMomentslabelNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_momentslabel_new, null, false, component);
  }

  public static ActivityMomentslabelNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentslabelNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view gives the same typed fields as inflating. The cast requires that
    // the view belongs to this layout.
    return (ActivityMomentslabelNewBinding)ViewDataBinding.bind(component, view, com.torririo.app.R.layout.activity_momentslabel_new);
  }
}
