/*
 * Concrete binding for the friends layout. It unpacks the mapped views, clears their tags and
 * wires a single click listener onto friendBack that forwards clicks to the current close handler.
 * State lives in mDirtyFlags, guarded by the object lock: setClick and invalidateAll set bits and
 * request a rebind, and executeBindings consumes them. The root LinearLayout is itself a bound
 * view, so it doubles as friendContainer.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewClickAdapter;
import com.torririo.app.R;

public class ActivityFriendsBindingImpl extends ActivityFriendsBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 4 are found by id; slot 0 (the root) and slot 1 (the back image) are found by
        // binding tags.
        sViewsWithIds.put(R.id.friend_title, 2);
        sViewsWithIds.put(R.id.friend_title_bar,3);
        sViewsWithIds.put(R.id.friend_vp, 4);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ActivityFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must be the highest slot index plus one, or mapBindings would have no room
        // for friend_vp.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.torririo.lib_common.widget.CaterpillarIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clearing the tags left by mapBindings frees the views' tags for other code.
        this.friendBack.setTag(null);
        this.friendContainer.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new listeners.IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, because bit 0x2 already forces all the work
                // done for bit 0x1.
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
        // Only variable id 4, the click variable, is accepted; the cast fails if variable is not a
        // CloseHandler, and other ids return false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.mine.friends.FriendsActivity.CloseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.mine.friends.FriendsActivity.CloseHandler Click) {
        mClick = Click;
        synchronized(this) {
            // Bit 0x1 alone triggers no work in executeBindings; the listener reads mClick each
            // time it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and zero under the lock, so bits that setClick sets concurrently land in the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.mine.friends.FriendsActivity.CloseHandler click = mClick;

        // Attaching only on bit 0x2 covers the first bind and any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewClickAdapter.setOnClick(this.friendBack, clickListener, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        com.torririo.app.ui.mine.friends.FriendsActivity.CloseHandler click = mClick;
        // click != null
        boolean clickJavaLangObjectNull;



        clickJavaLangObjectNull = (click) != (null);
        // A null handler, for example before setClick is ever called, turns a click into a no-op.
        if (clickJavaLangObjectNull) {




            click.a();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
