/*
 * Keeps the company payment-finish screen in step with a CompanyInfoBean and a PayFinishActions
 * handler. The constructor locates sixteen views, creates three click listeners that each report
 * back to onIndexClick with their own index, and then marks the binding dirty. Setters store a
 * value, set a bit in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits and touches only the views whose bits are set. Clicks read mClick when they happen,
 * so the handler can be set or replaced after the views are bound.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityCompanyPayFinishBindingImpl extends ActivityCompanyPayFinishBinding implements IndexClickBinder.OnIndexClickListener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no binding expression, and each is mapped to its slot in the
        // bindings array. For example, R.id.empty_view lands in slot 15, which the constructor
        // casts to QMUIEmptyView. Slots 0 to 7 hold the root and the seven bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.company_pay_money_tv, 8);
        sViewsWithIds.put(R.id.company_pay_name_title, 9);
        sViewsWithIds.put(R.id.company_pay_account_title, 10);
        sViewsWithIds.put(R.id.company_pay_bank_title, 11);
        sViewsWithIds.put(R.id.company_pay_bank_num_title, 12);
        sViewsWithIds.put(R.id.company_pay_remarks_title, 13);
        sViewsWithIds.put(R.id.company_pay_remarks_value, 14);
        sViewsWithIds.put(R.id.empty_view, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * payButton is not exposed by the superclass and is kept here only so a click listener can be
     * attached to it.
     */
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton payButton;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ActivityCompanyPayFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 16 must cover the highest slot used, which is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyPayFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must match both the ids table and the superclass parameter order. A
        // wrong index hands the wrong view to a field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.qmuiteam.qmui.widget.QMUIEmptyView) bindings[15]
            );
        // The bound views have been located through their tags, so the tags are cleared here.
        this.accountValue.setTag(null);
        this.bankNumValue.setTag(null);
        this.bankValue.setTag(null);
        this.copyButton.setTag(null);
        this.finishText.setTag(null);
        this.nameValue.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payButton = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2];
        this.payButton.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback3 = new IndexClickBinder(this, 3);
        mCallback1 = new IndexClickBinder(this, 1);
        // Must run after the listeners exist, because the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed in. Because executeBindings tests the
                // text mask 0x5, the single bit 0x4 refreshes everything: 0x4 & 0x5 = 0x4, which
                // is non-zero, so all four texts and all three listeners are rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a later executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 4 are the ones the setters report through notifyPropertyChanged. Any other id
        // is ignored and false is returned, so the caller knows the variable does not belong to
        // this layout.
        if (3 == variableId) {
            setCompanyInfo((com.torririo.app.bean.CompanyInfoBean) variable);
        }
        else if (4 == variableId) {
            setClick((com.torririo.app.ui.buy.CompanyPayFinishActivity.PayFinishActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCompanyInfo(@Nullable com.torririo.app.bean.CompanyInfoBean companyInfo) {
        this.mCompanyInfo = companyInfo;
        synchronized(this) {
            // On the next pass, bit 0x1 updates the texts, because 0x1 & 0x5 is non-zero. It
            // leaves the listeners alone, because 0x1 & 0x4 is zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.torririo.app.ui.buy.CompanyPayFinishActivity.PayFinishActions click) {
        this.mClick = click;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2, so a new handler causes no view work;
            // onIndexClick reads mClick directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs after the clear sets its bit
        // again, and that bit is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String companyInfoBankNo = null;
        java.lang.String companyInfoAccount = null;
        // The fields are read once into locals so the whole pass works from a single value of
        // each.
        com.torririo.app.bean.CompanyInfoBean companyInfo = mCompanyInfo;
        java.lang.String companyInfoBank = null;
        java.lang.String companyInfoName = null;
        com.torririo.app.ui.buy.CompanyPayFinishActivity.PayFinishActions click = mClick;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null bean the four strings stay null, and each text is set with null.
                if (companyInfo != null) {
                    // read companyInfo.bankNo
                    companyInfoBankNo = companyInfo.getBankNo();
                    // read companyInfo.account
                    companyInfoAccount = companyInfo.getAccount();
                    // read companyInfo.bank
                    companyInfoBank = companyInfo.getBank();
                    // read companyInfo.name
                    companyInfoName = companyInfo.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountValue, companyInfoAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNumValue, companyInfoBankNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankValue, companyInfoBank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameValue, companyInfoName);
        }
        // This runs only on a full invalidate: the listeners never change, because they look up
        // mClick at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapter.setOnClick(this.copyButton, mCallback3, null);
            ViewBindingAdapter.setOnClick(this.finishText, mCallback1, null);
            ViewBindingAdapter.setOnClick(this.payButton, mCallback2, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int dataBindingSdkIntInternalSourceId, android.view.View callbackArg_0) {

        boolean argClickNotNull1 = false;
        // Each case checks mClick at the moment of the click, and a click with no handler set does
        // nothing.
        switch(dataBindingSdkIntInternalSourceId) {
            case 1: {
                // click != null
                argClickNotNull1 = mClick != null;
                // click
                com.torririo.app.ui.buy.CompanyPayFinishActivity.PayFinishActions click = mClick;


                if (argClickNotNull1) {




                    click.closeActivity();
                }
                break;
            }
            case 2: {
                // click != null
                argClickNotNull1 = mClick != null;
                // click
                com.torririo.app.ui.buy.CompanyPayFinishActivity.PayFinishActions click = mClick;


                if (argClickNotNull1) {




                    click.openOrderStatus();
                }
                break;
            }
            case 3: {
                // click != null
                argClickNotNull1 = mClick != null;
                // click
                com.torririo.app.ui.buy.CompanyPayFinishActivity.PayFinishActions click = mClick;


                if (argClickNotNull1) {




                    click.copyPaymentInfo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): companyInfo
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
