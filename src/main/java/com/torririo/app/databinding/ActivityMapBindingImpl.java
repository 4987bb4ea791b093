/*
 * Implements the map screen binding. It fills ActivityMapBinding's view fields from a 12-slot
 * array, attaches four IndexClickBinder listeners, and turns each tap into a call on the current
 * MapActivity.MapActions. mDirtyFlags, guarded by the instance lock, carries bit 0x1 for a new
 * handler and bit 0x2 for a full rebind. executeBindings acts only on 0x2, which invalidateAll
 * sets at the end of construction. Taps read click when they happen, so swapping the handler needs
 * no rebinding.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityMapBindingImpl extends ActivityMapBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 5 to 11 come from these ids. Slots 0 to 4 are the root and the four clickable
        // views, which mapBindings finds through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_address_title, 5);
        sViewsWithIds.put(R.id.map_city_search_container, 6);
        sViewsWithIds.put(R.id.map_city, 7);
        sViewsWithIds.put(R.id.map_map_container, 8);
        sViewsWithIds.put(R.id.map_map_view, 9);
        sViewsWithIds.put(R.id.map_near_address, 10);
        sViewsWithIds.put(R.id.map_rv, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1;

    public ActivityMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, one past the highest index (11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parameters in order: 7 to mapCity, 3 to the city container, 4 to the
        // search view, 1 and 2 to the back icon and save text, and 5 to the title bar.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.SearchView) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[8]
                , (com.amap.api.maps.MapView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        // The four clickable views and the root have their layout tags cleared once mapped.
        this.cityContainer.setTag(null);
        this.citySearch.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressBackIv.setTag(null);
        this.addressSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexClickBinder(this, 3);
        mCallback4 = new IndexClickBinder(this, 4);
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback2 = new IndexClickBinder(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1, which needs no view work, with 0x2, so the next pass
            // reattaches all four listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the only variable here. A wrong type throws ClassCastException, null clears the
        // handler, and any other id returns false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.map.MapActivity.MapActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.map.MapActivity.MapActions Click) {
        this.click = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The scheduled pass sees only 0x1 and leaves the listeners as they are.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock lets a request made mid-pass set fresh bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.map.MapActivity.MapActions click = this.click;

        // For example, flags 0x3 (a new handler plus a full rebind) pass this test and attach all
        // four listeners, while flags 0x1 skip it.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClickListener(this.cityContainer, mCallback3, null);
            ViewBindingAdapter.setClickListener(this.citySearch, mCallback4, null);
            ViewBindingAdapter.setClickListener(this.addressBackIv, mCallback1, null);
            ViewBindingAdapter.setClickListener(this.addressSave, mCallback2, null);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies click to a local first, so a concurrent setClick(null) cannot cause a
        // NullPointerException between the test and the call. With no handler, or an unknown
        // source number, the tap does nothing.
        boolean result;
        switch (sourceId) {
            // Back icon: closes the page.
            case 1: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.map.MapActivity.MapActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.closePage()
                    click.closePage();
                }
                break;
            }
            // Save text: confirms the selection.
            case 2: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.map.MapActivity.MapActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.confirmSelection()
                    click.confirmSelection();
                }
                break;
            }
            // City container: opens the city picker.
            case 3: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.map.MapActivity.MapActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.openCityPicker()
                    click.openCityPicker();
                }
                break;
            }
            // Search view: calls clickSearch.
            case 4: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.map.MapActivity.MapActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.clickSearch()
                    click.clickSearch();
                }
                break;
            }
        }
    }
}
