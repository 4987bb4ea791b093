/*
 * Declares the abstract binding for the activity_shops_search layout: eleven public view
 * references, the two bindable variables mMySelf and mClick, and the static helpers that inflate
 * or bind that layout. The setters are abstract so the implementing subclass can mark its dirty
 * bits and schedule a rebind whenever a variable changes, while the getters simply return the
 * stored fields. Every inflate and bind helper ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_shops_search, passing the default
 * DataBindingComponent unless a caller supplies one.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.torririo.app.R;
import com.torririo.app.ui.shops.ShopsSearchActivity;
import com.torririo.lib_common.widget.RedDotView;
import com.torririo.lib_common.widget.SwipeMenuRecyclerView;

public abstract class ActivityShopsSearchBinding extends ViewDataBinding {

    /**
     * A nullable Boolean; the implementation treats null the same as false when deciding whether
     * to show the grouped views.
     */
    @Bindable
    public Boolean mMySelf;

    /**
     * Read at tap time by the implementation's click dispatcher; when null, taps are ignored.
     */
    @Bindable
    public ShopsSearchActivity.ClickActions mClick;

    @NonNull
    public final QMUIRoundLinearLayout leftView;

    @NonNull
    public final QMUIRoundButton rightView;

    @NonNull
    public final TextView searchCancel;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final LinearLayout searchLl;

    @NonNull
    public final SwipeMenuRecyclerView searchRv;

    @NonNull
    public final ImageView shopsBottomIv;

    @NonNull
    public final RedDotView shopsBottomNub;

    @NonNull
    public final TextView shopsBottomPrice;

    @NonNull
    public final ConstraintLayout shopsBottomView;

    @NonNull
    public final ConstraintLayout shopsGoodsContainer;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields to
     * track; the implementation passes 0. The view arguments are stored unchanged and are never
     * reassigned afterwards.
     */
    public ActivityShopsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIRoundLinearLayout leftView
        , QMUIRoundButton rightView
        , TextView searchCancel
        , EditText searchEt
        , LinearLayout searchLl
        , SwipeMenuRecyclerView searchRv
        , ImageView shopsBottomIv
        , RedDotView shopsBottomNub
        , TextView shopsBottomPrice
        , ConstraintLayout shopsBottomView
        , ConstraintLayout shopsGoodsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftView = leftView;
        this.rightView = rightView;
        this.searchCancel = searchCancel;
        this.searchEt = searchEt;
        this.searchLl = searchLl;
        this.searchRv = searchRv;
        this.shopsBottomIv = shopsBottomIv;
        this.shopsBottomNub = shopsBottomNub;
        this.shopsBottomPrice = shopsBottomPrice;
        this.shopsBottomView = shopsBottomView;
        this.shopsGoodsContainer = shopsGoodsContainer;
    }

    /**
     * Implementations must store the value, set their dirty bit and request a rebind so the
     * group's visibility is recomputed.
     */
    public abstract void setMySelf(@Nullable Boolean MySelf);

    @Nullable
    public Boolean getMySelf() {
        return mMySelf;
    }

    /**
     * Implementations store the handler and mark it dirty; the click listeners pick it up on their
     * next tap.
     */
    public abstract void setClick(@Nullable ShopsSearchActivity.ClickActions Click);

    @Nullable
    public ShopsSearchActivity.ClickActions getClick() {
        return mClick;
    }

    /**
     * Inflates with the default component; attachToRoot controls whether the new view hierarchy is
     * added to root.
     */
    @NonNull
    public static ActivityShopsSearchBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed as Object and handed straight to inflateInternal alongside the layout
     * id.
     */
    @Deprecated
    @NonNull
    public static ActivityShopsSearchBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot , @Nullable Object dummy ) {
        return ViewDataBinding.<ActivityShopsSearchBinding>inflateInternal(inflater, R.layout.activity_shops_search, root, attachToRoot, dummy);
    }

    @NonNull
    public static ActivityShopsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShopsSearchBinding inflateWithComponent(@NonNull LayoutInflater inflater , @Nullable Object dummy) {
        // Passes a null parent and attachToRoot false, so the returned root view has no parent
        // until the caller adds it.
        return ViewDataBinding.<ActivityShopsSearchBinding>inflateInternal(inflater, R.layout.activity_shops_search, null, false, dummy);
    }

    /**
     * Expects a view already inflated from activity_shops_search; binding uses the default
     * component.
     */
    public static ActivityShopsSearchBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShopsSearchBinding bindWithComponent(@NonNull View view, @Nullable Object dummy) {
        return (ActivityShopsSearchBinding) ViewDataBinding.<ActivityShopsSearchBinding>bind(dummy, view, R.layout.activity_shops_search);
    }
}
