/*
 * Declares the typed binding for R.layout.activity_seller_main. It holds public final references
 * to that layout's LinearLayout containers, icons, labels, RedDotView badges, release views and
 * pager, plus the bindable click proxy. Every static inflate and bind method calls
 * ViewDataBinding.inflateInternal or bind for this one layout id, using the library's default
 * component unless one is passed in. The result is cast to this abstract type, and the concrete
 * constructor fills the fields by position. setClick is abstract so the subclass can store the
 * proxy and schedule a rebind, while getClick only reads mClick.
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
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.torririo.app.R;
import com.torririo.app.ui.seller.SellerMainActivity;
import com.torririo.lib_common.widget.NoScrollViewPager;
import com.torririo.lib_common.widget.RedDotView;

public abstract class ActivitySellerMainBinding extends ViewDataBinding {
    /**
     * This badge and mainOrdersNub and mainSellOrderNub are exposed as plain references. No
     * binding expression in this layout writes to them.
     */
    @NonNull
    public final RedDotView allUnreadNumber;
    @NonNull
    public final LinearLayout mainCommunity;
    @NonNull
    public final ImageView mainCommunityIv;
    @NonNull
    public final TextView mainCommunityTv;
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
    @NonNull
    public final RedDotView mainOrdersNub;
    /**
     * mainPublish is the view that receives the publish click listener. mainPublishBt below gets
     * no listener from the binding.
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
    public final TextView mainShoppingCartTv;
    /**
     * Of the three release views, only releaseErrorTv gets a click listener. The container and
     * progress bar are only exposed as references.
     */
    @NonNull
    public final QMUIRoundFrameLayout releaseContainer;
    @NonNull
    public final QMUIRoundButton releaseErrorTv;
    @NonNull
    public final ProgressBar releaseProgressBar;
    @NonNull
    public final NoScrollViewPager viewPager;
    @Bindable
    public SellerMainActivity.ClickProxy mClick;

    /**
     * The arguments are positional and must line up with the casts in the subclass constructor.
     * The last parameter, vp, is stored in viewPager. The subclass passes 0 for _localFieldCount
     * because it watches no observable fields.
     */
    public ActivitySellerMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RedDotView allUnreadNumber, LinearLayout mainCommunity, ImageView mainCommunityIv, TextView mainCommunityTv, LinearLayout mainHome, ImageView mainHomeIv, TextView mainHomeTv, View mainLineView, LinearLayout mainMessage, ImageView mainMessageIv, TextView mainMessageTv, LinearLayout mainMineCart, ImageView mainMineIv, TextView mainMineTv, RedDotView mainOrdersNub, ImageView mainPublish, RadioButton mainPublishBt, RedDotView mainSellOrderNub, LinearLayout mainShoppingCart, ImageView mainShoppingCartIv, TextView mainShoppingCartTv, QMUIRoundFrameLayout releaseContainer, QMUIRoundButton releaseErrorTv, ProgressBar releaseProgressBar, NoScrollViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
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
        this.mainOrdersNub = mainOrdersNub;
        this.mainPublish = mainPublish;
        this.mainPublishBt = mainPublishBt;
        this.mainSellOrderNub = mainSellOrderNub;
        this.mainShoppingCart = mainShoppingCart;
        this.mainShoppingCartIv = mainShoppingCartIv;
        this.mainShoppingCartTv = mainShoppingCartTv;
        this.releaseContainer = releaseContainer;
        this.releaseErrorTv = releaseErrorTv;
        this.releaseProgressBar = releaseProgressBar;
        this.viewPager = vp;
    }

    /**
     * Implementations store the proxy and request a rebind. The proxy may be null, and then taps
     * are ignored.
     */
    public abstract void setClick(@Nullable SellerMainActivity.ClickProxy Click);

    @Nullable
    public SellerMainActivity.ClickProxy getClick() {
        // Returns the last value given to setClick, or null before the first call.
        return mClick;
    }

    @NonNull
    public static ActivitySellerMainBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return inflateAttachedWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivitySellerMainBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup root,
                                                                         boolean attachToRoot,
                                                                         @Nullable Object component) {
        return ViewDataBinding.<ActivitySellerMainBinding>inflateInternal(inflater, R.layout.activity_seller_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySellerMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is unattached and the layout parameters on
        // the XML root have no parent to apply to.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivitySellerMainBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
        return ViewDataBinding.<ActivitySellerMainBinding>inflateInternal(inflater, R.layout.activity_seller_main, null, false, component);
    }

    public static ActivitySellerMainBinding bind(@NonNull View view) {
        // The view is expected to be the root of an inflated activity_seller_main layout.
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivitySellerMainBinding bindWithComponent(@NonNull View view,
                                                              @Nullable Object component) {
        // The cast relies on the binding found for this view being for activity_seller_main.
        return (ActivitySellerMainBinding)bind(component, view, R.layout.activity_seller_main);
    }
}
