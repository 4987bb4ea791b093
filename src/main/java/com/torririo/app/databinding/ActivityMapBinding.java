/*
 * Declares the map screen's binding type. It holds the activity_map layout's views as public final
 * fields, plus a bindable MapActivity.MapActions handler, and offers static inflate and bind
 * factories. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_map. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). setClick is left abstract, so the concrete binding
 * decides how a new handler reaches the views.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.torririo.app.R;
import com.torririo.app.ui.map.MapActivity;

public abstract class ActivityMapBinding extends ViewDataBinding {
    /**
     * allUnreadNumber holds the TextView passed as mapCity, which ActivityMapBindingImpl fills
     * from the R.id.map_city slot.
     */
    @NonNull
    public final TextView allUnreadNumber;
    @NonNull
    public final LinearLayout cityContainer;
    @NonNull
    public final SearchView citySearch;
    @NonNull
    public final LinearLayout citySearchContainer;
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView nearAddress;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final ImageView addressBackIv;
    @NonNull
    public final TextView addressSave;
    @NonNull
    public final ConstraintLayout addressTitle;
    /**
     * Null until setClick runs. The implementation reads it each time a view is tapped.
     */
    @Bindable
    public MapActivity.MapActions click;

    public ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView mapCity
            , LinearLayout mapCityContainer
            , SearchView mapCitySearch
            , LinearLayout mapCitySearchContainer
            , FrameLayout mapMapContainer
            , MapView mapMapView
            , TextView mapNearAddress
            , RecyclerView mapRv
            , ImageView newAddressBackIv
            , TextView newAddressSave
            , ConstraintLayout selectAddressTitle
    ) {
        // Each parameter is stored in the field listed in the same order, even where the names
        // differ, for example mapRv into rv and selectAddressTitle into addressTitle.
        super(_bindingComponent, _root, _localFieldCount);
        this.allUnreadNumber = mapCity;
        this.cityContainer = mapCityContainer;
        this.citySearch = mapCitySearch;
        this.citySearchContainer = mapCitySearchContainer;
        this.mapContainer = mapMapContainer;
        this.mapView = mapMapView;
        this.nearAddress = mapNearAddress;
        this.rv = mapRv;
        this.addressBackIv = newAddressBackIv;
        this.addressSave = newAddressSave;
        this.addressTitle = selectAddressTitle;
    }

    @Nullable
    public MapActivity.MapActions getClick() {
        return click;
    }

    public abstract void setClick(@Nullable MapActivity.MapActions click);

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        return (ActivityMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map, root,
                attachToRoot, component);
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // to a view tree itself.
        return (ActivityMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map, null,
                false, component);
    }

    public static ActivityMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from R.layout.activity_map rather than inflating a new
        // one.
        return (ActivityMapBinding) bind(component, view, R.layout.activity_map);
    }
}
