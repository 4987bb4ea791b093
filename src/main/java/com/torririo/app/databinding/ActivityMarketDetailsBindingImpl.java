/*
 * Implements the market details binding with a single click route. The image view in slot 1 has no
 * field in the base type, so it is kept privately in mboundView1. It gets one IndexClickBinder
 * whose taps call close() on the current BackClickHandler. The flags work as in the other
 * bindings: setClick sets 0x1, invalidateAll sets 0x2, and only 0x2 makes executeBindings attach
 * the listener.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityMarketDetailsBindingImpl extends ActivityMarketDetailsBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 to 4 come from these ids. Slots 0 and 1, the root container and the image view,
        // come from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_detaile_top_cl, 2);
        sViewsWithIds.put(R.id.market_name, 3);
        sViewsWithIds.put(R.id.linkage, 4);
    }

    // views
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;

    public ActivityMarketDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, one past the highest index (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMarketDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.kunminx.linkage.LinkageRecyclerView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        // The root container and the image view have their layout tags cleared once mapped.
        this.detailsContainer.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to 0x2, so the next pass attaches the listener.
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
        // Only id 4 is accepted and other ids return false. A value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.market.MarketDetailsActivity.BackClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.market.MarketDetailsActivity.BackClickHandler Click) {
        this.click = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.market.MarketDetailsActivity.BackClickHandler click = this.click;

        // A pass left with only 0x1 from setClick skips this block, and the listener still reads
        // click at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClickListener(this.mboundView1, mCallback1, null);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId, android.view.View callbackArg_0) {
        // The source number is not checked, so every tap on this binding's listener calls close().
        // Copying click to a local first keeps a concurrent setClick(null) from breaking the call,
        // and with no handler the tap is ignored.
        boolean result;
        // localize variables for thread safety
        // click
        com.torririo.app.ui.market.MarketDetailsActivity.BackClickHandler click = this.click;
        // click != null
        result = click != null;
        if (result) {
            // click.close()
            click.close();
        }
    }
}
