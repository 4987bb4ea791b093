/*
 * Declares the data-binding contract for the wallet layout: final references to its views, three
 * bindable variables with getters and abstract setters, and static factories. The factories
 * inflate or bind R.layout.activity_wallet by passing the layout id to
 * ViewDataBinding.inflateInternal or bind, then cast the result to this type. The overloads
 * without a binding component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take one. ActivityWalletBindingImpl implements the setters: each
 * stores its value, marks it dirty and requests a rebind.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.UserBean;
import com.torririo.app.ui.mine.wallet.WalletActivity;
import com.torririo.app.ui.mine.wallet.WalletViewModel;

public abstract class ActivityWalletBinding extends ViewDataBinding {
    /**
     * These are public fields that the subclass setters write. Assigning a field directly
     * schedules no rebind, so callers should go through setUserBean, setViewModel and setClick.
     */
    @Bindable
    public UserBean mUserBean;
    @Bindable
    public WalletViewModel mViewModel;
    @Bindable
    public WalletActivity.ClickHandler mClick;
    /**
     * View references are fixed at construction. The subclass passes them in from its mapped
     * bindings array.
     */
    @NonNull
    public final ImageView walletBack;
    @NonNull
    public final TextView walletDetails;
    @NonNull
    public final ConstraintLayout walletTitleCl;
    @NonNull
    public final ConstraintLayout walletCredibilityCl;
    @NonNull
    public final TextView walletCredibilityTitle;
    @NonNull
    public final TextView walletCredibilityValue;
    @NonNull
    public final Button walletExtract;
    @NonNull
    public final TextView walletFreezeEarningsTitle;
    @NonNull
    public final TextView walletFreezeEarningsValue;
    @NonNull
    public final ConstraintLayout walletFriendCl;
    @NonNull
    public final TextView walletFriendTitle;
    @NonNull
    public final TextView walletFriendValue;
    @NonNull
    public final Guideline walletGuideLine;
    @NonNull
    public final View walletSpace;
    @NonNull
    public final TextView walletTodayEarningsTitle;
    @NonNull
    public final TextView walletTodayEarningsValue;
    @NonNull
    public final TextView walletTotalEarningsTitle;
    @NonNull
    public final TextView walletTotalEarningsValue;

    @Nullable
    public UserBean getUserBean() {
        return mUserBean;
    }

    @Nullable
    public WalletViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public WalletActivity.ClickHandler getClick() {
        return mClick;
    }

    /**
     * The subclass passes views by position, so the parameter order must match the casts in its
     * constructor. Some parameter names differ from the fields they fill; for example,
     * myWalletBack fills walletBack and myWalletTitleCl fills walletTitleCl.
     */
    public ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView myWalletBack
            , TextView myWalletDetails
            , ConstraintLayout myWalletTitleCl
            , ConstraintLayout walletCredibilityCl
            , TextView walletCredibilityTitle
            , TextView walletCredibilityValue
            , Button walletExtract
            , TextView walletFreezeEarningsTitle
            , TextView walletFreezeEarningsValue
            , ConstraintLayout walletFriendCl
            , TextView walletFriendTitle
            , TextView walletFriendValue
            , Guideline walletGuideLine
            , View walletSpace
            , TextView walletTodayEarningsTitle
            , TextView walletTodayEarningsValue
            , TextView walletTotalEarningsTitle
            , TextView walletTotalEarningsValue
    ) {
        // _localFieldCount sets how many observable fields the base class can track; the subclass
        // passes 1 for its single LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.walletBack = myWalletBack;
        this.walletDetails = myWalletDetails;
        this.walletTitleCl = myWalletTitleCl;
        this.walletCredibilityCl = walletCredibilityCl;
        this.walletCredibilityTitle = walletCredibilityTitle;
        this.walletCredibilityValue = walletCredibilityValue;
        this.walletExtract = walletExtract;
        this.walletFreezeEarningsTitle = walletFreezeEarningsTitle;
        this.walletFreezeEarningsValue = walletFreezeEarningsValue;
        this.walletFriendCl = walletFriendCl;
        this.walletFriendTitle = walletFriendTitle;
        this.walletFriendValue = walletFriendValue;
        this.walletGuideLine = walletGuideLine;
        this.walletSpace = walletSpace;
        this.walletTodayEarningsTitle = walletTodayEarningsTitle;
        this.walletTodayEarningsValue = walletTodayEarningsValue;
        this.walletTotalEarningsTitle = walletTotalEarningsTitle;
        this.walletTotalEarningsValue = walletTotalEarningsValue;
    }

    /**
     * ActivityWalletBindingImpl implements this setter; it also sets a dirty bit and requests a
     * rebind.
     */
    public abstract void setUserBean(@Nullable UserBean UserBean);

    public abstract void setViewModel(@Nullable WalletViewModel ViewModel);

    public abstract void setClick(@Nullable WalletActivity.ClickHandler Click);

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // This passes the given component through unchanged. Callers that need no custom component
        // can use the overload above, which supplies the default one.
        return (ActivityWalletBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is null and attachToRoot is false, so the inflated layout stays detached and
        // gets no layout params from a parent.
        return (ActivityWalletBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet, null, false, bindingComponent);
    }

    public static ActivityWalletBinding bind(@NonNull View view) {
        // Binds a view tree that is already inflated, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects the view to come from R.layout.activity_wallet.
        return (ActivityWalletBinding)bind(bindingComponent, view, R.layout.activity_wallet);
    }
}
