/*
 * Exposes the views of the refund-request layout and its single bindable click handler, and offers
 * static ways to get an instance, either by inflating that layout or by binding a view already
 * inflated from it. Every entry point passes the same layout id to ViewDataBinding, and the
 * concrete subclass receives the views in the order of the constructor parameters. Views are fixed
 * at construction; only the handler can change later, through the abstract setClick.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.apply_refund.ApplyRefundActivity;

public abstract class ActivityApplyRefundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView applyRefundBack;

  @NonNull
  public final ConstraintLayout applyRefundCl;

  @NonNull
  public final EditText applyRefundEdit;

  @NonNull
  public final Button refundCommit;

  /**
   * Handler that the back and commit clicks call into; while it is null, both clicks do nothing.
   */
  @Bindable
  public ApplyRefundActivity.RefundClickHandler mClick;

  public ActivityApplyRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView applyRefundBack, ConstraintLayout applyRefundCl, EditText applyRefundEdit,
      Button refundCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyRefundBack = applyRefundBack;
    this.applyRefundCl = applyRefundCl;
    this.applyRefundEdit = applyRefundEdit;
    this.refundCommit = refundCommit;
  }

  /**
   * Implementations store the handler, mark it dirty and request a rebind.
   */
  public abstract void setClick(@Nullable ApplyRefundActivity.RefundClickHandler click);

  @Nullable
  public ApplyRefundActivity.RefundClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityApplyRefundBinding>inflateInternal(inflater, R.layout.activity_apply_refund, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached (root null, attachToRoot false), so the caller
    // must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityApplyRefundBinding>inflateInternal(inflater, R.layout.activity_apply_refund, null, false, component);
  }

  public static ActivityApplyRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyRefundBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from activity_apply_refund rather than
    // inflating a new one.
    return (ActivityApplyRefundBinding)bind(component, view, R.layout.activity_apply_refund);
  }
}
