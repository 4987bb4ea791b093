/*
 * Binds the profile screen's views to three variables (a merchant flag, a click handler and a user
 * bean) and sends fifteen clickable views to handler methods. Each setter stores its value, ORs
 * one bit into mDirtyFlags and requests a rebind. executeBindings then takes the flags and updates
 * only the views whose masks overlap the bits it took. The merchant flag controls the visibility
 * of mboundView9, mboundView11 and four merchant rows, the mboundView19 label and the nickname
 * suffix. The user bean controls the avatar, the sign-in icon and the nickname. Every click goes
 * through an IndexClickBinder whose index picks a case in _internalCallbackOnIndexClick, and that
 * case calls the handler held at click time.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import listeners.IndexClickBinder;

/**
 * Acting as OnIndexClickListener lets a single dispatch method serve all fifteen click listeners
 * that the constructor creates.
 */
public class MineFragmentBindingImpl extends MineFragmentBinding
        implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the layout IDs of views that have no binding expression to their slots 21 to 29 in the
     * bindings array. Slots 0 to 20 are the views that carry bindings, which mapBindings finds by
     * their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Bit meanings: 0x1 merchant flag, 0x2 click handler, 0x4 user bean, 0x8 full invalidation.
     * Reads and writes happen under synchronized(this). It starts at -1, so every bit is set until
     * invalidateAll in the constructor replaces it with 8.
     */
    private long mDirtyFlags = -1;
    /**
     * The mboundView fields hold bound views that have no ID field in the base class, so only this
     * class can reach them.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.view.View mboundView9;
    /**
     * Each callback is created once in the constructor. Its IndexClickBinder index equals the case
     * number in _internalCallbackOnIndexClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    static {
        // These entries use slots 21 to 29, after the 21 slots taken by bound views, which is why
        // mapBindings is asked for 30 entries.
        sViewsWithIds.put(com.torririo.app.R.id.mine_container, 21);
        sViewsWithIds.put(com.torririo.app.R.id.mine_top_iv, 22);
        sViewsWithIds.put(com.torririo.app.R.id.mine_info_cl, 23);
        sViewsWithIds.put(com.torririo.app.R.id.mine_vip_iv, 24);
        sViewsWithIds.put(com.torririo.app.R.id.mine_rv, 25);
        sViewsWithIds.put(com.torririo.app.R.id.mine_space_view, 26);
        sViewsWithIds.put(com.torririo.app.R.id.mine_share_money_copy, 27);
        sViewsWithIds.put(com.torririo.app.R.id.mine_share_money_hot, 28);
        sViewsWithIds.put(com.torririo.app.R.id.comment_red_dot, 29);
    }

    public MineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 here must cover the highest slot in use, 29 (comment_red_dot).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, INCLUDES, sViewsWithIds));
    }

    private MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot mapBindings filled for that view, and the arguments
        // must follow the base constructor's parameter order. A mismatch assigns the wrong view or
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (com.torririo.lib_common.widget.RedDotView) bindings[29]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (android.widget.TextView) bindings[20]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[26]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[24]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing each bound view's tag after mapping removes the binding tags mapBindings used
        // to find it.
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.mineCircleFriendsTv.setTag(null);
        this.mineContactService.setTag(null);
        this.mineFeedBack.setTag(null);
        this.mineHeadImg.setTag(null);
        this.mineInfo.setTag(null);
        this.mineMerchantCity.setTag(null);
        this.mineMerchantInto.setTag(null);
        this.mineNickName.setTag(null);
        this.mineNotice.setTag(null);
        this.minePaymentAccount.setTag(null);
        this.mineRentalApply.setTag(null);
        this.mineSetting.setTag(null);
        this.mineSettingIv.setTag(null);
        this.mineShareMoney.setTag(null);
        this.mineSingInIv.setTag(null);
        this.mineSwitchIdentity.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new IndexClickBinder(this, 12);
        mCallback8 = new IndexClickBinder(this, 8);
        mCallback4 = new IndexClickBinder(this, 4);
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback9 = new IndexClickBinder(this, 9);
        mCallback5 = new IndexClickBinder(this, 5);
        mCallback13 = new IndexClickBinder(this, 13);
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback10 = new IndexClickBinder(this, 10);
        mCallback6 = new IndexClickBinder(this, 6);
        mCallback14 = new IndexClickBinder(this, 14);
        mCallback11 = new IndexClickBinder(this, 11);
        mCallback7 = new IndexClickBinder(this, 7);
        mCallback15 = new IndexClickBinder(this, 15);
        mCallback3 = new IndexClickBinder(this, 3);
        // Schedules the first executeBindings with bit 0x8. That pass sets all click listeners and
        // evaluates every view once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The value 8 alone overlaps every mask executeBindings tests
            // (0xd, 0x9, 0xc, 0x8), so one pass refreshes everything.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any setter or invalidation bit is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown variableId leaves variableSet false, so the caller learns this layout has no
        // such variable.
        if (9 == variableId) {
            setIsMerchant((java.lang.Boolean) variable);
        } else if (4 == variableId) {
            setClickHandler((com.torririo.app.ui.mine.MineFragment.MineClickHandler) variable);
        } else if (18 == variableId) {
            setUserBean((com.torririo.app.bean.UserBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsMerchant(@Nullable java.lang.Boolean MerchantType) {
        this.mIsMerchant = MerchantType;
        synchronized (this) {
            // Bit 0x1 falls in masks 0x9 and 0xd. It refreshes the merchant-row visibility, the
            // mboundView19 label and the nickname, but not the avatar or sign-in icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.torririo.app.ui.mine.MineFragment.MineClickHandler Click) {
        this.mClickHandler = Click;
        synchronized (this) {
            // Bit 0x2 marks click. No bind block tests it, because the listeners read mClickHandler when
            // clicked and so need no rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setUserBean(@Nullable com.torririo.app.bean.UserBean UserData) {
        this.mUserBean = UserData;
        synchronized (this) {
            // Bit 0x4 falls in masks 0xc and 0xd. It refreshes the avatar, the sign-in icon
            // visibility and the nickname, and leaves the merchant rows alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter call made during this
            // pass sets fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean merchantType = mIsMerchant;
        boolean userDataNotNull = false;
        java.lang.String userDataNickname = null;
        com.torririo.app.ui.mine.MineFragment.MineClickHandler click = mClickHandler;
        java.lang.String buyerMboundView1419String = null;
        java.lang.String identitySuffix = null;
        java.lang.String merchantTypeString = null;
        java.lang.String kuohaoFormat = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMerchantType = false;
        com.torririo.app.bean.UserBean userData = mUserBean;
        java.lang.String userDataHead_pic = null;

        if ((dirtyFlags & 0xdL) != 0) {
            // read merchantType
            androidxDatabindingViewDataBindingSafeUnboxMerchantType = androidx.databinding.ViewDataBinding.safeUnbox(merchantType);

            // The 0x10 to 0x80 bits are ORed only into the local copy and record which branch was
            // taken. mDirtyFlags is not touched.
            if ((dirtyFlags & 0x9L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxMerchantType) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxMerchantType) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            if (userData != null) {
                // read userData.nickname
                userDataNickname = userData.getNickname();
            }

            if ((dirtyFlags & 0x9L) != 0) {
                // label of mboundView19: the identity to switch to
                buyerMboundView1419String = mboundView19.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxMerchantType ? com.torririo.app.R.string.Buyer : com.torririo.app.R.string.Merchant);
            }
            // current identity, shown after the nickname
            merchantTypeString = this.mineNickName.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxMerchantType ? com.torririo.app.R.string.Merchant : com.torririo.app.R.string.Buyer);
            kuohaoFormat = this.mineNickName.getResources().getString(com.torririo.app.R.string.kuohao);
            // The kuohao string resource is the format pattern, and the current identity string is
            // its one argument.
            identitySuffix = java.lang.String.format(kuohaoFormat, new java.lang.Object[]{merchantTypeString});

            // read userData.nickname + identitySuffix
            userDataNickname = userDataNickname + identitySuffix;

            // These values are read only when the user bean or a full invalidation is pending,
            // matching the 0xc block that applies them.
            if ((dirtyFlags & 0xcL) != 0) {
                if (userData != null) {
                    // read userData.head_pic
                    userDataHead_pic = userData.getHead_pic();
                }
                // read userData != null
                userDataNotNull = (userData != null);
            }
        }
        // One boolean drives all six visibility calls, so the merchant-only views always appear
        // and disappear together.
        if ((dirtyFlags & 0x9L) != 0) {
            bindingadapters.CommonBindingAdapters.setVisible(this.mboundView11, androidxDatabindingViewDataBindingSafeUnboxMerchantType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, buyerMboundView1419String);
            bindingadapters.CommonBindingAdapters.setVisible(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxMerchantType);
            bindingadapters.CommonBindingAdapters.setVisible(this.mineMerchantCity, androidxDatabindingViewDataBindingSafeUnboxMerchantType);
            bindingadapters.CommonBindingAdapters.setVisible(this.mineMerchantInto, androidxDatabindingViewDataBindingSafeUnboxMerchantType);
            bindingadapters.CommonBindingAdapters.setVisible(this.minePaymentAccount, androidxDatabindingViewDataBindingSafeUnboxMerchantType);
            bindingadapters.CommonBindingAdapters.setVisible(this.mineRentalApply, androidxDatabindingViewDataBindingSafeUnboxMerchantType);
        }
        // Listeners are set only on full invalidation. The callbacks are final and read
        // mClickHandler when clicked, so changing the handler never needs them set again.
        if ((dirtyFlags & 0x8L) != 0) {
            clickbinding.ClickBindingAdapters.setClickListener(this.mboundView14, this.mCallback10, true);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineCircleFriendsTv, this.mCallback9, true);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineContactService, this.mCallback11, true);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineFeedBack, this.mCallback12, true);
            // The third argument is null for five views and true for ten. What it does is decided
            // inside ClickBindingAdapters.setClickListener.
            clickbinding.ClickBindingAdapters.setClickListener(this.mineHeadImg, this.mCallback1, null);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineInfo, this.mCallback5, true);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineMerchantInto, this.mCallback6, true);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineNotice, this.mCallback2, null);
            clickbinding.ClickBindingAdapters.setClickListener(this.minePaymentAccount, this.mCallback13, true);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineRentalApply, this.mCallback7, true);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineSetting, this.mCallback15, null);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineSettingIv, this.mCallback3, null);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineShareMoney, this.mCallback8, true);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineSingInIv, this.mCallback4, null);
            clickbinding.ClickBindingAdapters.setClickListener(this.mineSwitchIdentity, this.mCallback14, true);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null user bean, loadMineImage receives a null head_pic and the sign-in icon
            // gets visibility false.
            bindingadapters.CommonBindingAdapters.loadMineImage(this.mineHeadImg, userDataHead_pic);
            bindingadapters.CommonBindingAdapters.setVisible(this.mineSingInIv, userDataNotNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs whenever either the merchant flag or the user bean changed, because the
            // nickname text combines both.
            bindingadapters.CommonBindingAdapters.setMineNickName(this.mineNickName, userDataNickname);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torririo.app.ui.mine.MineFragment.MineClickHandler click = mClickHandler;
        // The handler is read once into click, so the null check and the call use the same
        // reference even if setClickHandler runs meanwhile. A null handler makes the click do
        // nothing.
        switch(sourceId) {
            // Case 1 comes from mineHeadImg's listener.
            case 1: {
                // click != null
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.previewAvatar();
                }
                break;
            }
            // Case 10 comes from mboundView14's listener.
            case 10: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openEvaluations();
                }
                break;
            }
            // Case 11 comes from mineContactService.
            case 11: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openCustomerService();
                }
                break;
            }
            // Case 12 comes from mineFeedBack.
            case 12: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openFeedback();
                }
                break;
            }
            // Case 13 comes from minePaymentAccount, which is visible only for merchants.
            case 13: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openPaymentAccount();
                }
                break;
            }
            // Case 14 comes from mineSwitchIdentity.
            case 14: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.switchIdentity();
                }
                break;
            }
            // Case 15 comes from mineSetting and runs the same action as case 3.
            case 15: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openSettings();
                }
                break;
            }
            // Case 2 comes from mineNotice.
            case 2: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openNotices();
                }
                break;
            }
            // Case 3 comes from mineSettingIv and runs the same openSettings as case 15.
            case 3: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openSettings();
                }
                break;
            }
            // Case 4 comes from mineSingInIv, which is shown only when a user bean is set.
            case 4: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openCalendar();
                }
                break;
            }
            // Case 5 comes from mineInfo.
            case 5: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openUserInfo();
                }
                break;
            }
            // Case 6 comes from mineMerchantInto.
            case 6: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openCheckIn();
                }
                break;
            }
            // Case 7 comes from mineRentalApply.
            case 7: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.enableSwitchMode();
                }
                break;
            }
            // Case 8 comes from mineShareMoney.
            case 8: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.shareWithFriends();
                }
                break;
            }
            // Case 9 comes from mineCircleFriendsTv. Any sourceId outside 1 to 15 matches no case
            // and is ignored.
            case 9: {
                boolean clickNotNull = (click != null);
                if (clickNotNull) {
                    click.openMoments();
                }
                break;
            }
        }
    }
}
