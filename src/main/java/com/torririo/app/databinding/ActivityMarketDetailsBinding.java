/*
 * Declares the market details binding type. It has public final fields for the linkage list, the
 * top and details containers and the name text, plus a bindable
 * MarketDetailsActivity.BackClickHandler. Its static inflate and bind factories all resolve
 * R.layout.activity_market_details through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given. setClick is left to the
 * implementation.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kunminx.linkage.LinkageRecyclerView;
import com.torririo.app.R;
import com.torririo.app.ui.market.MarketDetailsActivity;

public abstract class ActivityMarketDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinkageRecyclerView linkageView;
    @NonNull
    public final ConstraintLayout topContainer;
    /**
     * Filled from slot 0 of the implementation's bindings array, whose tag the implementation
     * clears.
     */
    @NonNull
    public final ConstraintLayout detailsContainer;
    @NonNull
    public final TextView nameText;
    /**
     * Null until setClick is called, and taps do nothing before then.
     */
    @Bindable
    public MarketDetailsActivity.BackClickHandler click;

    public ActivityMarketDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinkageRecyclerView linkage
            , ConstraintLayout marketDetaileTopCl
            , ConstraintLayout marketDetailsCl
            , TextView marketName
    ) {
        // Parameters map in order: linkage to linkageView, marketDetaileTopCl to topContainer,
        // marketDetailsCl to detailsContainer, and marketName to nameText.
        super(_bindingComponent, _root, _localFieldCount);
        this.linkageView = linkage;
        this.topContainer = marketDetaileTopCl;
        this.detailsContainer = marketDetailsCl;
        this.nameText = marketName;
    }

    @Nullable
    public MarketDetailsActivity.BackClickHandler getClick() {
        return click;
    }

    public abstract void setClick(@Nullable MarketDetailsActivity.BackClickHandler click);

    @NonNull
    public static ActivityMarketDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMarketDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMarketDetailsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_market_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMarketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMarketDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Passes no parent and does not attach, so the caller must place the returned root itself.
        return (ActivityMarketDetailsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_market_details, null, false, component);
    }

    public static ActivityMarketDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMarketDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ActivityMarketDetailsBinding) bind(component, view, R.layout.activity_market_details);
    }
}
