/*
 * Declares the binding type for the activity_main layout. It holds 25 final view fields and a
 * bindable MainActivity.MainActivityActions handler. The views include five LinearLayout entries,
 * each paired with an ImageView and a TextView of the same prefix, three RedDotView fields, a
 * publish ImageView and RadioButton, three release views and a ViewPager2. The constructor only
 * stores the views it is given, and setClick is left abstract. The static inflate and bind
 * overloads go through ViewDataBinding with R.layout.activity_main, passing
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.torririo.app.R;
import com.torririo.app.ui.MainActivity;
import com.torririo.lib_common.widget.RedDotView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setClick stores a handler; getClick returns it unchanged.
     */
    @Bindable
    public MainActivity.MainActivityActions click;
    /**
     * allUnreadNumber, mainSellOrderNub and mainShoppingCartNub are the three RedDotView fields;
     * this type never writes to them after construction.
     */
    @NonNull
    public final RedDotView allUnreadNumber;
    @NonNull
    public final LinearLayout mainCommunity;
    @NonNull
    public final ImageView mainCommunityIv;
    @NonNull
    public final TextView mainCommunityTv;
    /**
     * mainHome, mainCommunity, mainMessage, mainShoppingCart and mainMineCart each pair with an Iv
     * and a Tv field, for example mainHomeIv and mainHomeTv.
     */
    @NonNull
    public final LinearLayout mainHome;
    @NonNull
    public final ImageView mainHomeIv;
    @NonNull
    public final TextView mainHomeTv;
    @NonNull
    public final View mainLineView;
    @NonNull
    public final LinearLayout mainMessage;
    @NonNull
    public final ImageView mainMessageIv;
    @NonNull
    public final TextView mainMessageTv;
    @NonNull
    public final LinearLayout mainMineCart;
    @NonNull
    public final ImageView mainMineIv;
    @NonNull
    public final TextView mainMineTv;
    /**
     * mainPublish and mainPublishBt are separate views of different types.
     */
    @NonNull
    public final ImageView mainPublish;
    @NonNull
    public final RadioButton mainPublishBt;
    @NonNull
    public final RedDotView mainSellOrderNub;
    @NonNull
    public final LinearLayout mainShoppingCart;
    @NonNull
    public final ImageView mainShoppingCartIv;
    @NonNull
    public final RedDotView mainShoppingCartNub;
    @NonNull
    public final TextView mainShoppingCartTv;
    @NonNull
    public final QMUIRoundFrameLayout releaseContainer;
    @NonNull
    public final QMUIRoundButton releaseErrorTv;
    @NonNull
    public final ProgressBar releaseProgressBar;
    /**
     * Filled from the constructor's last parameter, vp.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RedDotView allUnreadNumber, LinearLayout mainCommunity, ImageView mainCommunityIv, TextView mainCommunityTv, LinearLayout mainHome, ImageView mainHomeIv, TextView mainHomeTv, View mainLineView, LinearLayout mainMessage, ImageView mainMessageIv, TextView mainMessageTv, LinearLayout mainMineCart, ImageView mainMineIv, TextView mainMineTv, ImageView mainPublish, RadioButton mainPublishBt, RedDotView mainSellOrderNub, LinearLayout mainShoppingCart, ImageView mainShoppingCartIv, RedDotView mainShoppingCartNub, TextView mainShoppingCartTv, QMUIRoundFrameLayout releaseContainer, QMUIRoundButton releaseErrorTv, ProgressBar releaseProgressBar, ViewPager2 vp) {
        // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // The views are stored in parameter order, so a caller must pass them in exactly this
        // sequence; swapping two of the same type would go unnoticed.
        this.allUnreadNumber = allUnreadNumber;
        this.mainCommunity = mainCommunity;
        this.mainCommunityIv = mainCommunityIv;
        this.mainCommunityTv = mainCommunityTv;
        this.mainHome = mainHome;
        this.mainHomeIv = mainHomeIv;
        this.mainHomeTv = mainHomeTv;
        this.mainLineView = mainLineView;
        this.mainMessage = mainMessage;
        this.mainMessageIv = mainMessageIv;
        this.mainMessageTv = mainMessageTv;
        this.mainMineCart = mainMineCart;
        this.mainMineIv = mainMineIv;
        this.mainMineTv = mainMineTv;
        this.mainPublish = mainPublish;
        this.mainPublishBt = mainPublishBt;
        this.mainSellOrderNub = mainSellOrderNub;
        this.mainShoppingCart = mainShoppingCart;
        this.mainShoppingCartIv = mainShoppingCartIv;
        this.mainShoppingCartNub = mainShoppingCartNub;
        this.mainShoppingCartTv = mainShoppingCartTv;
        this.releaseContainer = releaseContainer;
        this.releaseErrorTv = releaseErrorTv;
        this.releaseProgressBar = releaseProgressBar;
        this.viewPager = vp;
    }

    /**
     * Left to a subclass, which decides how a new handler is stored and when views are rebound.
     */
    public abstract void setClick(@Nullable MainActivity.MainActivityActions Click);

    @Nullable
    public MainActivity.MainActivityActions getClick() {
        return click;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; the inflated views are attached to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_main and returns its binding, cast to this
        // type.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the result is unattached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Binds an existing view tree instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view.
        return (ActivityMainBinding) bind(component, view,  R.layout.activity_main);
    }
}
