/*
 * Wires the home toolbar's clickable views to a HomeFragment.ClickHandler. The constructor creates
 * one IndexClickBinder per clickable view, each holding this binding and its own source index.
 * executeBindings attaches these listeners on a full refresh, and onIndexClick maps an index back
 * to a handler method. Because the handler is looked up only when a click happens, setClick just
 * swaps mClick and records a change, and no listener has to be attached again.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.home.HomeFragment;
import com.torririo.app.widget.StrokeTextView;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ItemHomeToolbarLayoutBindingImpl extends ItemHomeToolbarLayoutBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the calendar icon and the advisory text get fixed slots, 6 and 7. Slots 0 to 5 are
        // the root and the views that take click bindings, found by tag.
        sViewsWithIds.put(R.id.home_calender, 6);
        sViewsWithIds.put(R.id.home_advisory_tv, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout leftLayout;
    @NonNull
    private final LinearLayout rightLayout;
    // listeners
    @Nullable
    private final View.OnClickListener rightClickListener;
    @Nullable
    private final View.OnClickListener searchClickListener;
    @Nullable
    private final View.OnClickListener leftClickListener;
    @Nullable
    private final View.OnClickListener mapIvClickListener;
    @Nullable
    private final View.OnClickListener mapAddressClickListener;

    public ItemHomeToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StrokeTextView) bindings[7]
            , (ImageView) bindings[6]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // The tags used to find the bound views are cleared once the fields hold them.
        this.homeMapAddress.setTag(null);
        this.homeMapIv.setTag(null);
        this.homeSearch.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftLayout = (LinearLayout) bindings[4];
        this.leftLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[5];
        this.rightLayout.setTag(null);
        setRootTag(root);
        // listeners
        rightClickListener = new IndexClickBinder(this, 5);
        searchClickListener = new IndexClickBinder(this, 3);
        leftClickListener = new IndexClickBinder(this, 4);
        mapIvClickListener = new IndexClickBinder(this, 1);
        mapAddressClickListener = new IndexClickBinder(this, 2);
        // The listeners are created before invalidateAll, so they already exist when the first
        // binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id for click. Any other id returns false, meaning it was not handled.
        if (4 == variableId) {
            setClick((HomeFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable HomeFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 4. The rebind this requests changes no views, because
        // executeBindings acts only on bit 0x2.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragment.ClickHandler click = mClick;


        // Only a full refresh (bit 0x2) attaches the listeners and sets the touch-area sizes. Bit
        // 0x1 alone, set by setClick, leaves the views as they are, since the listeners read
        // mClick at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setClickListener(this.homeMapAddress, mapAddressClickListener, true);
            ViewBindingAdapter.setClickListener(this.homeMapIv, mapIvClickListener, true);
            ViewBindingAdapter.setClickListener(this.homeSearch, searchClickListener, null);
            // The left and right layouts each get 20 passed to setTouchAreaSize before their click
            // listeners are set.
            ViewBindingAdapter.setTouchAreaSize(this.leftLayout, 20);
            ViewBindingAdapter.setClickListener(this.leftLayout, leftClickListener, true);
            ViewBindingAdapter.setTouchAreaSize(this.rightLayout, 20);
            ViewBindingAdapter.setClickListener(this.rightLayout, rightClickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onIndexClick(int sourceId , View callbackArg_0) {
        // mClick is copied into a local before the null check, so a concurrent setClick(null)
        // cannot make the call fail after the check has passed. A null handler, or a sourceId
        // outside 1 to 5, makes the click do nothing.
        if (sourceId == 1) {
            // localize variables for thread safety
            HomeFragment.ClickHandler click = mClick;

            if (click != null) {
                // The map icon (index 1) and the map address (index 2) both end in onMapClick.
                click.onMapClick();
            }
        }
        else if (sourceId == 2) {
            // localize variables for thread safety
            HomeFragment.ClickHandler click = mClick;

            if (click != null) {
                click.onMapClick();
            }
        }
        else if (sourceId == 3) {
            // localize variables for thread safety
            HomeFragment.ClickHandler click = mClick;

            if (click != null) {
                // Index 3, the search text, goes to onSearchClick.
                click.onSearchClick();
            }
        }
        else if (sourceId == 4) {
            // localize variables for thread safety
            HomeFragment.ClickHandler click = mClick;

            if (click != null) {
                // Index 4 is the left layout and index 5 the right layout. Each has its own
                // handler method.
                click.onLeftClick();
            }
        }
        else if (sourceId == 5) {
            // localize variables for thread safety
            HomeFragment.ClickHandler click = mClick;

            if (click != null) {
                click.onRightClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
