/*
 * Fills the wallet screen from a UserBean and a WalletViewModel, and passes clicks on five views
 * to a WalletActivity.ClickHandler. Each setter stores its value, ORs a dirty bit and requests a
 * rebind. The view model's current-credit-code LiveData is observed as local field 0, and its
 * changes come back through onFieldChange as dirty bit 1. executeBindings takes and clears the
 * bits and reads only the inputs whose bits are set. It then writes the money strings and the
 * credit code through MineBindings and, on a full rebind, attaches click listeners that call back
 * into onIndexClick.
 */
package com.torririo.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.torririo.app.R;
import com.torririo.app.bean.UserBean;
import com.torririo.app.ui.mine.wallet.WalletActivity;
import com.torririo.app.ui.mine.wallet.WalletViewModel;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;
import app.mine.binding.MineBindings;

public class ActivityWalletBindingImpl extends ActivityWalletBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 10 to 18 of the bindings array. Slots 0 to 9 hold views
        // found by binding tag, and the constructor clears those tags.
        sViewsWithIds.put(R.id.my_wallet_title_cl, 10);
        sViewsWithIds.put(R.id.wallet_guide_line, 11);
        sViewsWithIds.put(R.id.wallet_today_earnings_title, 12);
        sViewsWithIds.put(R.id.wallet_total_earnings_title, 13);
        sViewsWithIds.put(R.id.wallet_freeze_earnings_title, 14);
        sViewsWithIds.put(R.id.wallet_space, 15);
        sViewsWithIds.put(R.id.wallet_credibility_title, 16);
        sViewsWithIds.put(R.id.wallet_friend_title, 17);
        sViewsWithIds.put(R.id.wallet_friend_value, 18);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Dirty bits: 1 is the credit-code LiveData, 2 the user bean, 4 the view model, 8 the click
     * handler and 16 everything. They are read and written under synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public ActivityWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are 19 slots, because the highest index in sViewsWithIds is 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityWalletBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Views are passed in the order of the ActivityWalletBinding constructor, not by slot. For
        // example, slot 10, the title layout, comes third, and slot 4, the total-earnings value,
        // comes last.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[6], (TextView) bindings[16], (TextView) bindings[7], (Button) bindings[9], (TextView) bindings[14], (TextView) bindings[5], (ConstraintLayout) bindings[8], (TextView) bindings[17], (TextView) bindings[18], (Guideline) bindings[11], (View) bindings[15], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[13], (TextView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.walletBack.setTag(null);
        this.walletDetails.setTag(null);
        this.walletCredibilityCl.setTag(null);
        this.walletCredibilityValue.setTag(null);
        this.walletExtract.setTag(null);
        this.walletFreezeEarningsValue.setTag(null);
        this.walletFriendCl.setTag(null);
        this.walletTodayEarningsValue.setTag(null);
        this.walletTotalEarningsValue.setTag(null);
        setRootTag(root);
        // Each number here is a sourceId in onIndexClick. Going by the wiring in executeBindings:
        // 1 is walletBack, 2 walletDetails, 3 walletCredibilityCl, 4 walletFriendCl and 5
        // walletExtract.
        this.mCallback4 = new IndexClickBinder(this, 4);
        this.mCallback3 = new IndexClickBinder(this, 3);
        this.mCallback1 = new IndexClickBinder(this, 1);
        this.mCallback5 = new IndexClickBinder(this, 5);
        this.mCallback2 = new IndexClickBinder(this, 2);
        // Starting with bit 16 makes the first pass wire the listeners and fill every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough, because each mask in executeBindings (18, 21 and 16)
            // contains it.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17, 19 and 4 are the ids the matching setters pass to notifyPropertyChanged. Any other
        // id returns false.
        if (17 == variableId) {
            setUserBean((UserBean) variable);
        } else if (19 == variableId) {
            setViewModel((WalletViewModel) variable);
        } else if (4 == variableId) {
            setClick((WalletActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserBean(@Nullable UserBean UserBean) {
        this.mUserBean = UserBean;
        synchronized (this) {
            // Bit 2 is in mask 18, so a new bean rewrites the three money views.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WalletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in mask 21, so a new view model moves the credit-code observer to its
            // LiveData and refreshes the credit view.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable WalletActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 8 is in no mask. onIndexClick reads mClick when a click happens, so a new
            // handler takes effect without a view update.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, by updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrentCreditCode((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCurrentCreditCode(MutableLiveData<Integer> ViewModelCurrentCreditCode, int fieldId) {
        // A LiveData change reports fieldId 0. It sets bit 1, and returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared together under the lock, so a change that arrives
            // mid-pass sets new bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String userDistributMoney = null;
        int viewModelCurrentCreditCodeGet = 0;
        UserBean user = this.mUserBean;
        WalletViewModel viewModel = this.mViewModel;
        String userMoney = null;
        Integer viewModelCurrentCreditCode = null;
        String userFrozenMoney = null;
        MutableLiveData<Integer> viewModelCurrentCreditCodeLiveData = null;
        WalletActivity.ClickHandler click = this.mClick;
        // If the bean is null, the three money strings stay null, and they are still passed to
        // setMineMoney when mask 18 matches.
        if ((18 & dirtyFlags) != 0 && user != null) {
            userDistributMoney = user.getDistribut_money();
            userMoney = user.getUser_money();
            userFrozenMoney = user.getFrozen_money();
        }
        // 21 is 16|4|1, so a full rebind, a new view model or a LiveData change each read the
        // credit code again.
        if ((21 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelCurrentCreditCodeLiveData = viewModel.getCurrentCreditCode();
            }
            // Registering null, when there is no view model, releases the observer on any earlier
            // LiveData in slot 0.
            updateLiveDataRegistration(0, viewModelCurrentCreditCodeLiveData);
            if (viewModelCurrentCreditCodeLiveData != null) {
                viewModelCurrentCreditCode = viewModelCurrentCreditCodeLiveData.getValue();
            }
            // safeUnbox turns a null Integer into 0. So a missing view model, LiveData or value
            // passes 0 to setMineCredit.
            viewModelCurrentCreditCodeGet = ViewDataBinding.safeUnbox(viewModelCurrentCreditCode);
        }
        // Listeners are set only on a full rebind. They look up the handler when clicked, so a
        // change of mClick needs no re-wiring.
        if ((16 & dirtyFlags) != 0) {
            ViewBindingAdapter.setOnClickWithDebouncing(this.walletBack, this.mCallback1, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.walletDetails, this.mCallback2, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.walletCredibilityCl, this.mCallback3, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.walletExtract, this.mCallback5, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.walletFriendCl, this.mCallback4, null);
        }
        if ((21 & dirtyFlags) != 0) {
            MineBindings.setMineCredit(this.walletCredibilityValue, viewModelCurrentCreditCodeGet);
        }
        // 18 is 16|2. For example, setUserBean sets bit 2, and 2 & 18 is nonzero, so this rewrites
        // the values from getFrozen_money, getDistribut_money and getUser_money.
        if ((18 & dirtyFlags) != 0) {
            MineBindings.setMineMoney(this.walletFreezeEarningsValue, userFrozenMoney);
            MineBindings.setMineMoney(this.walletTodayEarningsValue, userDistributMoney);
            MineBindings.setMineMoney(this.walletTotalEarningsValue, userMoney);
        }
    }

    /**
     * Each branch reads mClick at click time and returns without effect when it is null. An
     * unknown sourceId also does nothing.
     */
    @Override
    public final void onIndexClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 4:
                WalletActivity.ClickHandler mClick = this.mClick;
                boolean mClickJavaLangObjectNull = mClick != null ? true : false;
                if (!mClickJavaLangObjectNull) {
                    return;
                }
                mClick.onFriendIncomeClick();
                return;
            case 5:
                WalletActivity.ClickHandler mClick2 = this.mClick;
                boolean mClickJavaLangObjectNull2 = mClick2 != null ? true : false;
                if (!mClickJavaLangObjectNull2) {
                    return;
                }
                mClick2.onWithdrawClick();
                return;
            case 3:
                WalletActivity.ClickHandler mClick3 = this.mClick;
                boolean mClickJavaLangObjectNull3 = mClick3 != null ? true : false;
                if (!mClickJavaLangObjectNull3) {
                    return;
                }
                mClick3.onCredibilityClick();
                return;
            case 1:
                WalletActivity.ClickHandler mClick4 = this.mClick;
                boolean mClickJavaLangObjectNull4 = mClick4 != null ? true : false;
                if (!mClickJavaLangObjectNull4) {
                    return;
                }
                mClick4.onBackClick();
                return;
            case 2:
                WalletActivity.ClickHandler mClick5 = this.mClick;
                boolean mClickJavaLangObjectNull5 = mClick5 != null ? true : false;
                if (!mClickJavaLangObjectNull5) {
                    return;
                }
                mClick5.onCapitalClick();
                return;
            default:
                return;
        }
    }
}
