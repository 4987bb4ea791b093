/*
 * Abstract binding for the company-payment finish screen layout. It holds thirteen text views,
 * which pair titles with values for account, bank, bank number, name and remarks, plus copy,
 * finish and amount texts, and one empty view. It also declares two bindable variables, company
 * info and an actions handler, whose setters the concrete class supplies. The static inflate and
 * bind factories all resolve the same layout resource, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.torririo.app.R;
import com.torririo.app.bean.CompanyInfoBean;
import com.torririo.app.ui.buy.CompanyPayFinishActivity;

public abstract class ActivityCompanyPayFinishBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final TextView accountValue;

  @NonNull
  public final TextView bankNumTitle;

  @NonNull
  public final TextView bankNumValue;

  @NonNull
  public final TextView bankTitle;

  @NonNull
  public final TextView bankValue;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView remarksTitle;

  @NonNull
  public final TextView remarksValue;

  @NonNull
  public final QMUIEmptyView emptyView;

  /**
   * Returned by getCompanyInfo and assigned only through the concrete setter. It is null until
   * set.
   */
  @Bindable
  public CompanyInfoBean mCompanyInfo;

  /**
   * Returned by getClick. It holds the handler for the screen's actions once the concrete setClick
   * has stored it.
   */
  @Bindable
  public CompanyPayFinishActivity.PayFinishActions mClick;

  /**
   * The concrete class passes views by position. Since thirteen parameters share the type
   * TextView, reordering them would silently pair a field with the wrong view instead of failing
   * at compile time.
   */
  public ActivityCompanyPayFinishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView companyPayAccountTitle, TextView companyPayAccountValue,
      TextView companyPayBankNumTitle, TextView companyPayBankNumValue, TextView companyPayBankTitle,
      TextView companyPayBankValue, TextView companyPayCopy, TextView companyPayFinishTv,
      TextView companyPayMoneyTv, TextView companyPayNameTitle, TextView companyPayNameValue,
      TextView companyPayRemarksTitle, TextView companyPayRemarksValue, QMUIEmptyView emptyView) {
    // The local field count sets how many observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTitle = companyPayAccountTitle;
    this.accountValue = companyPayAccountValue;
    this.bankNumTitle = companyPayBankNumTitle;
    this.bankNumValue = companyPayBankNumValue;
    this.bankTitle = companyPayBankTitle;
    this.bankValue = companyPayBankValue;
    // Several parameter names differ from their fields: companyPayCopy becomes copyButton,
    // companyPayFinishTv becomes finishText and companyPayMoneyTv becomes moneyText.
    this.copyButton = companyPayCopy;
    this.finishText = companyPayFinishTv;
    this.moneyText = companyPayMoneyTv;
    this.nameTitle = companyPayNameTitle;
    this.nameValue = companyPayNameValue;
    this.remarksTitle = companyPayRemarksTitle;
    this.remarksValue = companyPayRemarksValue;
    this.emptyView = emptyView;
  }

  /**
   * The implementation stores the info and schedules a rebind, so views built from it refresh on
   * the next pass.
   */
  public abstract void setCompanyInfo(@Nullable CompanyInfoBean companyInfo);

  public abstract void setClick(@Nullable CompanyPayFinishActivity.PayFinishActions click);

  @Nullable
  public CompanyInfoBean getCompanyInfo() {
    return mCompanyInfo;
  }

  @Nullable
  public CompanyPayFinishActivity.PayFinishActions getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCompanyPayFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompanyPayFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding, attaching the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityCompanyPayFinishBinding>inflateInternal(inflater, R.layout.activity_company_pay_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompanyPayFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompanyPayFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view stays detached, and LayoutInflater ignores the root element's
    // layout params.
    return ViewDataBinding.<ActivityCompanyPayFinishBinding>inflateInternal(inflater, R.layout.activity_company_pay_finish, null, false, component);
  }

  public static ActivityCompanyPayFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyPayFinishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated, narrowing the generic binding returned for this
    // layout id.
    return (ActivityCompanyPayFinishBinding)bind(component, view, R.layout.activity_company_pay_finish);
  }
}
