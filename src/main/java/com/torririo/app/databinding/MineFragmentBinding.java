/*
 * Declares the views of the mine_fragment layout and three bindable variables: a merchant flag, a
 * click handler and a user bean. It also provides static factories that inflate that layout or
 * bind an existing view to it. The constructor stores the views the concrete subclass finds, and
 * the getters return the variable fields as they stand. The setters are left abstract for a
 * concrete subclass. All inflate and bind overloads end in ViewDataBinding calls with
 * R.layout.mine_fragment, using the default DataBindingComponent when none is given.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.bean.UserBean;
import com.torririo.app.ui.mine.MineFragment;
import com.torririo.lib_common.widget.RedDotView;

public abstract class MineFragmentBinding extends ViewDataBinding {
  /**
   * These view fields are final and set once in the constructor, so they stay bound to the same
   * views for the binding's whole life.
   */
  @NonNull
  public final RedDotView commentRedDot;

  @NonNull
  public final TextView mineCircleFriendsTv;

  @NonNull
  public final TextView mineContactService;

  @NonNull
  public final ConstraintLayout mineContainer;

  @NonNull
  public final TextView mineFeedBack;

  @NonNull
  public final ImageView mineHeadImg;

  @NonNull
  public final LinearLayout mineInfo;

  @NonNull
  public final ConstraintLayout mineInfoCl;

  @NonNull
  public final TextView mineMerchantCity;

  @NonNull
  public final TextView mineMerchantInto;

  @NonNull
  public final TextView mineNickName;

  @NonNull
  public final ImageView mineNotice;

  @NonNull
  public final TextView minePaymentAccount;

  @NonNull
  public final TextView mineRentalApply;

  @NonNull
  public final RecyclerView mineRv;

  @NonNull
  public final TextView mineSetting;

  @NonNull
  public final ImageView mineSettingIv;

  @NonNull
  public final TextView mineShareMoney;

  @NonNull
  public final TextView mineShareMoneyCopy;

  @NonNull
  public final TextView mineShareMoneyHot;

  @NonNull
  public final ImageView mineSingInIv;

  @NonNull
  public final View mineSpaceView;

  @NonNull
  public final TextView mineSwitchIdentity;

  @NonNull
  public final ImageView mineTopIv;

  @NonNull
  public final ImageView mineVipIv;

  /**
   * This is a boxed Boolean, so it can be null as well as true or false. Code reading it must
   * handle null before unboxing.
   */
  @Bindable
  public Boolean mIsMerchant;

  /**
   * Null until setClickHandler is called.
   */
  @Bindable
  public MineFragment.MineClickHandler mClickHandler;

  /**
   * Null until setUserBean is called.
   */
  @Bindable
  public UserBean mUserBean;

  /**
   * Views arrive from the subclass in this parameter order and are assigned without checks. Any
   * change to the order must be matched in the subclass's super call.
   */
  public MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RedDotView commentRedDot, TextView mineCircleFriendsTv, TextView mineContactService,
      ConstraintLayout mineContainer, TextView mineFeedBack, ImageView mineHeadImg,
      LinearLayout mineInfo, ConstraintLayout mineInfoCl, TextView mineMerchantCity,
      TextView mineMerchantInto, TextView mineNickName, ImageView mineNotice,
      TextView minePaymentAccount, TextView mineRentalApply, RecyclerView mineRv,
      TextView mineSetting, ImageView mineSettingIv, TextView mineShareMoney,
      TextView mineShareMoneyCopy, TextView mineShareMoneyHot, ImageView mineSingInIv,
      View mineSpaceView, TextView mineSwitchIdentity, ImageView mineTopIv, ImageView mineVipIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentRedDot = commentRedDot;
    this.mineCircleFriendsTv = mineCircleFriendsTv;
    this.mineContactService = mineContactService;
    this.mineContainer = mineContainer;
    this.mineFeedBack = mineFeedBack;
    this.mineHeadImg = mineHeadImg;
    this.mineInfo = mineInfo;
    this.mineInfoCl = mineInfoCl;
    this.mineMerchantCity = mineMerchantCity;
    this.mineMerchantInto = mineMerchantInto;
    this.mineNickName = mineNickName;
    this.mineNotice = mineNotice;
    this.minePaymentAccount = minePaymentAccount;
    this.mineRentalApply = mineRentalApply;
    this.mineRv = mineRv;
    this.mineSetting = mineSetting;
    this.mineSettingIv = mineSettingIv;
    this.mineShareMoney = mineShareMoney;
    this.mineShareMoneyCopy = mineShareMoneyCopy;
    this.mineShareMoneyHot = mineShareMoneyHot;
    this.mineSingInIv = mineSingInIv;
    this.mineSpaceView = mineSpaceView;
    this.mineSwitchIdentity = mineSwitchIdentity;
    this.mineTopIv = mineTopIv;
    this.mineVipIv = mineVipIv;
  }

  /**
   * Left abstract. getIsMerchant below only reads mIsMerchant and does no other work.
   */
  public abstract void setIsMerchant(@Nullable Boolean isMerchant);

  @Nullable
  public Boolean getIsMerchant() {
    return mIsMerchant;
  }

  public abstract void setClickHandler(@Nullable MineFragment.MineClickHandler clickHandler);

  @Nullable
  public MineFragment.MineClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setUserBean(@Nullable UserBean userBean);

  @Nullable
  public UserBean getUserBean() {
    return mUserBean;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. attachToRoot decides whether the new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
  }

  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a mine_fragment layout.
    return (MineFragmentBinding)bind(component, view, R.layout.mine_fragment);
  }
}
