/*
 * Declares the binding for the merchant-complaint layout: four views exposed as final fields and a
 * bindable mClick handler whose setter a subclass supplies. Every static inflate and bind method
 * ends in a ViewDataBinding helper with R.layout.activity_complaint_merchant. The overloads that
 * take no component use DataBindingUtil's default component.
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
import com.torririo.app.ui.complaints_businessman.ComplaintMerchantActivity;

public abstract class ActivityComplaintMerchantBinding extends ViewDataBinding {
  @NonNull
  public final ImageView complaintBack;

  @NonNull
  public final ConstraintLayout complaintCl;

  @NonNull
  public final EditText complaintEdit;

  @NonNull
  public final Button refundCommit;

  /**
   * The subclass's setClick both writes this field and marks the binding dirty. Assigning the
   * field directly skips the rebind.
   */
  @Bindable
  public ComplaintMerchantActivity.ComplaintActions mClick;

  /**
   * The views arrive already located and cast. _localFieldCount is the number of observable fields
   * the subclass tracks.
   */
  public ActivityComplaintMerchantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView complaintBack, ConstraintLayout complaintCl,
      EditText complaintEdit, Button refundCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complaintBack = complaintBack;
    this.complaintCl = complaintCl;
    this.complaintEdit = complaintEdit;
    this.refundCommit = refundCommit;
  }

  /**
   * The implementation in ComplaintMerchantBindingImpl stores the handler and requests a rebind.
   */
  public abstract void setClick(@Nullable ComplaintMerchantActivity.ComplaintActions click);

  @Nullable
  public ComplaintMerchantActivity.ComplaintActions getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityComplaintMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is attached nowhere and the caller must
    // add it.
    return ViewDataBinding.<ActivityComplaintMerchantBinding>inflateInternal(inflater, R.layout.activity_complaint_merchant, null, false, component);
  }

  @NonNull
  public static ActivityComplaintMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityComplaintMerchantBinding>inflateInternal(inflater, R.layout.activity_complaint_merchant, root, attachToRoot, component);
  }

  public static ActivityComplaintMerchantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintMerchantBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view that is already inflated. The cast holds only if that view
    // came from activity_complaint_merchant.
    return (ActivityComplaintMerchantBinding)bind(component, view, R.layout.activity_complaint_merchant);
  }
}
