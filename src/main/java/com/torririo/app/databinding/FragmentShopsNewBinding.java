/*
 * Holds typed references to the views of fragment_shops_new, together with two bindable variables:
 * a ShopsNewFragment.ShopActions handler and a Boolean loaded flag. The layout combines a
 * collapsing top bar, an app bar, a pull-to-refresh layout, a page indicator, a ViewPager2 and a
 * bottom bar, taken from several widget libraries. Static inflate and bind factories ask
 * ViewDataBinding to build the binding for the layout id and cast it to this type; overloads
 * without a component delegate to DataBindingUtil's default component. The constructor only stores
 * views a subclass has already looked up, and both variable setters are left abstract for that
 * subclass.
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
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torririo.app.R;
import com.torririo.app.ui.shops.ShopsNewFragment;
import com.torririo.lib_common.widget.CaterpillarIndicator2;
import com.torririo.lib_common.widget.RedDotView;

public abstract class FragmentShopsNewBinding extends ViewDataBinding {
  /**
   * Field names differ from the constructor's parameter names. For example, collapsingTopBar is
   * filled from collapsingTopbarLayout, and errorTv from detailErrorTv.
   */
  @NonNull
  public final QMUICollapsingTopBarLayout collapsingTopBar;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final QMUIRoundFrameLayout detailTopFrame;

  @NonNull
  public final LinearLayout detailTopLayout;

  /**
   * Declared as a plain View, so callers need a cast for any widget-specific method.
   */
  @NonNull
  public final View detailTopView;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final QMUIRoundLinearLayout leftView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final QMUIRoundButton rightView;

  /**
   * Typed as TextView, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView searchEt;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView announcementTv;

  @NonNull
  public final QMUIRoundLinearLayout deliveryTypeLayout;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView infoDetail;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CaterpillarIndicator2 titleBar;

  @NonNull
  public final QMUIAppBarLayout appBar;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final RedDotView bottomNub;

  @NonNull
  public final TextView bottomPrice;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final QMUIRoundButton selfCollectionTv;

  @NonNull
  public final QMUIRoundButton deliveryTv;

  @NonNull
  public final QMUITopBar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView topActivityIv;

  @NonNull
  public final ImageView topBgIv;

  @NonNull
  public final QMUIRoundButton topFollowTv;

  @NonNull
  public final ImageView topQrCodeIv;

  @NonNull
  public final ImageView topShareIv;

  /**
   * Filled from the topShowImgView parameter and typed as a plain View.
   */
  @NonNull
  public final View topShowView;

  /**
   * Bindable and nullable. It is changed through setClick, which concrete bindings implement.
   */
  @Bindable
  public ShopsNewFragment.ShopActions mClick;

  /**
   * A boxed Boolean, so it has three states. It is null before setLoaded is called or after null
   * is passed, and true or false otherwise.
   */
  @Bindable
  public Boolean mLoaded;

  /**
   * Assignment goes by position, so a subclass must pass all 33 views in exactly this order.
   * Swapping two views of the same type, such as two ImageViews, would still compile but bind the
   * wrong view to the field.
   */
  public FragmentShopsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUICollapsingTopBarLayout collapsingTopbarLayout, TextView detailErrorTv,
      QMUIRoundFrameLayout detailTopFl, LinearLayout detailTopLl, View detailTopView,
      ClassicsHeader header, QMUIRoundLinearLayout leftView, SmartRefreshLayout refreshLayout,
      QMUIRoundButton rightView, TextView searchEt, LinearLayout searchLl,
      TextView shopAnnouncementTv, QMUIRoundLinearLayout shopDeliveryTypeLl, ImageView shopHeadImgIv,
      TextView shopInfoDetail, TextView shopNameTv, CaterpillarIndicator2 shopTitleBar,
      QMUIAppBarLayout shopsAppBar, ImageView shopsBottomIv, RedDotView shopsBottomNub,
      TextView shopsBottomPrice, ConstraintLayout shopsBottomView, ConstraintLayout shopsContainer,
      QMUIRoundButton shopsDeliverySelfCollectionTv, QMUIRoundButton shopsDeliveryTv,
      QMUITopBar shopsToolbar, ViewPager2 shopsVp, ImageView topActivityIv, ImageView topBgIv,
      QMUIRoundButton topFollowTv, ImageView topQrCodeIv, ImageView topShareIv, View topShowImgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingTopBar = collapsingTopbarLayout;
    this.errorTv = detailErrorTv;
    this.detailTopFrame = detailTopFl;
    this.detailTopLayout = detailTopLl;
    this.detailTopView = detailTopView;
    this.refreshHeader = header;
    this.leftView = leftView;
    this.refreshLayout = refreshLayout;
    this.rightView = rightView;
    this.searchEt = searchEt;
    this.searchLayout = searchLl;
    this.announcementTv = shopAnnouncementTv;
    this.deliveryTypeLayout = shopDeliveryTypeLl;
    this.headImgIv = shopHeadImgIv;
    this.infoDetail = shopInfoDetail;
    this.nameTv = shopNameTv;
    this.titleBar = shopTitleBar;
    this.appBar = shopsAppBar;
    this.bottomIv = shopsBottomIv;
    this.bottomNub = shopsBottomNub;
    this.bottomPrice = shopsBottomPrice;
    this.bottomView = shopsBottomView;
    this.container = shopsContainer;
    this.selfCollectionTv = shopsDeliverySelfCollectionTv;
    this.deliveryTv = shopsDeliveryTv;
    this.toolbar = shopsToolbar;
    this.viewPager = shopsVp;
    this.topActivityIv = topActivityIv;
    this.topBgIv = topBgIv;
    this.topFollowTv = topFollowTv;
    this.topQrCodeIv = topQrCodeIv;
    this.topShareIv = topShareIv;
    this.topShowView = topShowImgView;
  }

  public abstract void setClick(@Nullable ShopsNewFragment.ShopActions click);

  @Nullable
  public ShopsNewFragment.ShopActions getClick() {
    // Returns the last value given to setClick, or null before any call.
    return mClick;
  }

  /**
   * Accepts null as well as true or false. Whether a call updates any view depends on the concrete
   * binding.
   */
  public abstract void setLoaded(@Nullable Boolean loaded);

  @Nullable
  public Boolean getLoaded() {
    // Returns the boxed value, so unboxing a null result into a boolean throws
    // NullPointerException.
    return mLoaded;
  }

  @NonNull
  public static FragmentShopsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not resolved against any parent, as
    // with LayoutInflater.inflate.
    return (FragmentShopsNewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_shops_new, null, false, component);
  }

  @NonNull
  public static FragmentShopsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root before the
    // binding is returned.
    return (FragmentShopsNewBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_shops_new, root, attachToRoot, component);
  }

  public static FragmentShopsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopsNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from fragment_shops_new, whose layout id is passed so
    // ViewDataBinding builds the matching binding.
    return (FragmentShopsNewBinding)bind(component, view, R.layout.fragment_shops_new);
  }
}
