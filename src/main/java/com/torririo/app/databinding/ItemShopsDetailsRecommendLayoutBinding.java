/*
 * Declares the views of a recommendation item layout: image, merchandise name, price, market price
 * and VIP price, sales count, remaining count, release time, user name and credit score. It also
 * declares one bindable recommendation bean and static factories that inflate or bind the layout.
 * The constructor stores views a subclass has already resolved. The bean sits in a public field
 * that getRecommendBean returns, while storing it and reacting to a change are left to the
 * abstract setter.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.RecommedBean;

public abstract class ItemShopsDetailsRecommendLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout recommendLayout;

    @NonNull
    public final TextView creditScoreTv;

    @NonNull
    public final ImageView itemImageView;

    @NonNull
    public final TextView marketPriceTv;

    @NonNull
    public final TextView merchandiseNameTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView releaseTimeTv;

    @NonNull
    public final TextView remainingNbTv;

    @NonNull
    public final TextView salesNubTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final TextView vipPriceTv;

    /**
     * Nullable, since setRecommendBean accepts null, so code reading it through getRecommendBean
     * must handle null.
     */
    @Bindable
    public RecommedBean mRecommendBean;

    /**
     * Parameters are renamed on assignment: detailsRecommendCl becomes recommendLayout, itemHomeIv
     * becomes itemImageView and itemPriceVip becomes vipPriceTv. Nine of the views are TextViews,
     * so passing two of them in the wrong order compiles without complaint but wires the wrong
     * views.
     */
    public ItemShopsDetailsRecommendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout detailsRecommendCl, TextView itemHomeCreditScore, ImageView itemHomeIv,
        TextView itemHomeMarketPrice, TextView itemHomeMerchandiseName, TextView itemHomePrice,
        TextView itemHomeReleaseTime, TextView itemHomeRemainingNb, TextView itemHomeSalesNub,
        TextView itemHomeUserName, TextView itemPriceVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendLayout = detailsRecommendCl;
        this.creditScoreTv = itemHomeCreditScore;
        this.itemImageView = itemHomeIv;
        this.marketPriceTv = itemHomeMarketPrice;
        this.merchandiseNameTv = itemHomeMerchandiseName;
        this.priceTv = itemHomePrice;
        this.releaseTimeTv = itemHomeReleaseTime;
        this.remainingNbTv = itemHomeRemainingNb;
        this.salesNubTv = itemHomeSalesNub;
        this.userNameTv = itemHomeUserName;
        this.vipPriceTv = itemPriceVip;
    }

    /**
     * Abstract so the implementing class can store the bean, record it as changed and schedule the
     * view update.
     */
    public abstract void setRecommendBean(@Nullable RecommedBean recommendBean);

    @Nullable
    public RecommedBean getRecommendBean() {
        return mRecommendBean;
    }

    @NonNull
    public static ItemShopsDetailsRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true the layout is added to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemShopsDetailsRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_shops_details_recommend_layout through the data binding
        // library and returns the binding created for it.
        return ViewDataBinding.<ItemShopsDetailsRecommendLayoutBinding>inflateInternal(inflater, R.layout.item_shops_details_recommend_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemShopsDetailsRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters until a container
        // adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemShopsDetailsRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemShopsDetailsRecommendLayoutBinding>inflateInternal(inflater, R.layout.item_shops_details_recommend_layout, null, false, component);
    }

    public static ItemShopsDetailsRecommendLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, for example a recycled list item,
        // without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemShopsDetailsRecommendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which binding class to create for the given
        // view.
        return (ItemShopsDetailsRecommendLayoutBinding)bind(component, view, R.layout.item_shops_details_recommend_layout);
    }
}
