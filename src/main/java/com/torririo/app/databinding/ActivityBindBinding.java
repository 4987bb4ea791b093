/*
 * Exposes the views of the account-binding layout, including two EditTexts, a commit button and a
 * back image, together with one bindable click handler. It provides static ways to inflate that
 * layout or to attach to a view already inflated from it. The views are fixed once the constructor
 * runs; only the handler can change afterwards, through the subclass's setClick.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.mine.bind.BindAccountActivity;

public abstract class ActivityBindBinding extends ViewDataBinding {
  @NonNull
  public final EditText bindAccount;

  @NonNull
  public final LinearLayout bindAccountLl;

  @NonNull
  public final LinearLayout bindAccountName;

  @NonNull
  public final Button bindCommit;

  @NonNull
  public final EditText bindName;

  @NonNull
  public final ImageView bingAccountBack;

  @NonNull
  public final ConstraintLayout bingAccountTitleCl;

  /**
   * Handler that the commit and back clicks call into; while it is null, the clicks are ignored.
   */
  @Bindable
  public BindAccountActivity.BindAccountClickHandler mClick;

  public ActivityBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText bindAccount, LinearLayout bindAccountLl, LinearLayout bindAccountName,
      Button bindCommit, EditText bindName, ImageView bingAccountBack,
      ConstraintLayout bingAccountTitleCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindAccount = bindAccount;
    this.bindAccountLl = bindAccountLl;
    this.bindAccountName = bindAccountName;
    this.bindCommit = bindCommit;
    this.bindName = bindName;
    this.bingAccountBack = bingAccountBack;
    this.bingAccountTitleCl = bingAccountTitleCl;
  }

  /**
   * Implementations store the handler, mark it dirty and request a rebind.
   */
  public abstract void setClick(@Nullable BindAccountActivity.BindAccountClickHandler click);

  @Nullable
  public BindAccountActivity.BindAccountClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot straight through, so with a non-null root and true the new views are
    // added to that parent.
    return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root.
    return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, null, false, component);
  }

  public static ActivityBindBinding bind(@NonNull View view) {
    // Falls back to the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view tree from activity_bind instead of inflating a new one.
    return (ActivityBindBinding)bind(component, view, R.layout.activity_bind);
  }
}
