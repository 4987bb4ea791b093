/*
 * Declares the typed handle for the activity_invoice layout, exposing its submit button, text
 * inputs, labels and divider views as final fields. Two bindable variables hold an InvoiceBean and
 * a submit callback. Their setters are abstract, so the concrete subclass controls how a new value
 * reaches the views. The static inflate and bind factories give the layout id to ViewDataBinding,
 * which creates that subclass.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.InvoiceBean;
import com.torririo.app.ui.invoice.InvoiceActivity;

/**
 * Callers hold this abstract type and obtain instances through inflate or bind.
 */
public abstract class ActivityInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final Button invoiceCommit;

  @NonNull
  public final EditText invoiceCompanyEt;

  @NonNull
  public final View invoiceCompanyLine;

  @NonNull
  public final TextView invoiceCompanyName;

  @NonNull
  public final TextView invoiceDes;

  @NonNull
  public final EditText invoiceDesEt;

  @NonNull
  public final View invoiceDesLine;

  @NonNull
  public final TextView invoiceEmail;

  @NonNull
  public final EditText invoiceEmailEt;

  @NonNull
  public final View invoiceEmailLine;

  @NonNull
  public final TextView invoiceNum;

  @NonNull
  public final EditText invoiceNumEt;

  @NonNull
  public final View invoiceNumLine;

  @NonNull
  public final TextView invoicePersonalInfo;

  @NonNull
  public final TextView invoicePhone;

  @NonNull
  public final EditText invoicePhoneEt;

  @NonNull
  public final View invoicePhoneLine;

  @NonNull
  public final TextView invoiceTitle;

  /**
   * Invoice data for the form, read through getInvoice and written by the subclass's setInvoice;
   * null until set.
   */
  @Bindable
  public InvoiceBean mInvoice;

  /**
   * Submit callback, read through getClick and written by the subclass's setClick; null until set.
   */
  @Bindable
  public InvoiceActivity.InvoiceSubmitCallback mClick;

  /**
   * Keeps each located view in a final field in the order received; many parameters share the
   * types View, TextView and EditText, so two swapped arguments would still compile and the
   * caller's argument order must match these parameters.
   */
  public ActivityInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button invoiceCommit, EditText invoiceCompanyEt, View invoiceCompanyLine,
      TextView invoiceCompanyName, TextView invoiceDes, EditText invoiceDesEt, View invoiceDesLine,
      TextView invoiceEmail, EditText invoiceEmailEt, View invoiceEmailLine, TextView invoiceNum,
      EditText invoiceNumEt, View invoiceNumLine, TextView invoicePersonalInfo,
      TextView invoicePhone, EditText invoicePhoneEt, View invoicePhoneLine, TextView invoiceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceCommit = invoiceCommit;
    this.invoiceCompanyEt = invoiceCompanyEt;
    this.invoiceCompanyLine = invoiceCompanyLine;
    this.invoiceCompanyName = invoiceCompanyName;
    this.invoiceDes = invoiceDes;
    this.invoiceDesEt = invoiceDesEt;
    this.invoiceDesLine = invoiceDesLine;
    this.invoiceEmail = invoiceEmail;
    this.invoiceEmailEt = invoiceEmailEt;
    this.invoiceEmailLine = invoiceEmailLine;
    this.invoiceNum = invoiceNum;
    this.invoiceNumEt = invoiceNumEt;
    this.invoiceNumLine = invoiceNumLine;
    this.invoicePersonalInfo = invoicePersonalInfo;
    this.invoicePhone = invoicePhone;
    this.invoicePhoneEt = invoicePhoneEt;
    this.invoicePhoneLine = invoicePhoneLine;
    this.invoiceTitle = invoiceTitle;
  }

  /**
   * Implemented by the subclass, which decides whether a new invoice triggers a rebind.
   */
  public abstract void setInvoice(@Nullable InvoiceBean invoice);

  @Nullable
  public InvoiceBean getInvoice() {
    return mInvoice;
  }

  public abstract void setClick(@Nullable InvoiceActivity.InvoiceSubmitCallback click);

  @Nullable
  public InvoiceActivity.InvoiceSubmitCallback getClick() {
    return mClick;
  }

  /**
   * Inflates with the default component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes R.layout.activity_invoice and the given component to inflateInternal, which returns
    // the binding created for that layout.
    return ViewDataBinding.<ActivityInvoiceBinding>inflateInternal(inflater, R.layout.activity_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attachment.
    return ViewDataBinding.<ActivityInvoiceBinding>inflateInternal(inflater, R.layout.activity_invoice, null, false, component);
  }

  public static ActivityInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing root view of activity_invoice; the cast holds only if the view came from
    // that layout.
    return (ActivityInvoiceBinding)bind(component, view, R.layout.activity_invoice);
  }
}
