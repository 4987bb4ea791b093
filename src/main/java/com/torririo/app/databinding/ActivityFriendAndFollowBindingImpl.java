/*
 * Binds the friend-and-follow activity layout. It maps the inflated view tree into fields, keeps
 * one click-handler variable and wires one click listener onto backIv. setClick marks a dirty bit
 * and asks for a rebind, and executeBindings later reads and clears the bits under the object
 * lock. The listener is attached only on a full invalidate. A click reaches onIndexClick, which
 * reads the current handler when the click happens, so swapping the handler needs no re-attaching.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewClickAdapter;
import com.torririo.app.R;

public class ActivityFriendAndFollowBindingImpl extends ActivityFriendAndFollowBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have ids but no binding expressions get fixed slots 2 to 4 in the bindings
        // array; slots 0 and 1 are the tagged root and back image, which mapBindings finds by
        // their binding tags.
        sViewsWithIds.put(R.id.friend_title, 2);
        sViewsWithIds.put(R.id.friend_title_bar, 3);
        sViewsWithIds.put(R.id.friend_vp, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ActivityFriendAndFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 5 views, one per slot declared above,
        // before the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFriendAndFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.torririo.lib_common.widget.CaterpillarIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clearing the tags that mapBindings read leaves the views free to carry ordinary tags;
        // setRootTag ties this binding to root so it can be looked up from the view.
        this.backIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new listeners.IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x2 alone means rebind everything, so any pending 0x1
                // bit is covered by it.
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
        // 4 is the variable id for click, the same id passed to notifyPropertyChanged below; any
        // other id is reported back as not set.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.FriendAndFollowActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.FriendAndFollowActivity.ClickHandler Click) {
        mClick = Click;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings does no work for it; this works because
            // onIndexClick reads mClick on each click.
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
        // Snapshot and clear under the lock, so a setter running on another thread during the
        // rebind sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.FriendAndFollowActivity.ClickHandler click = mClick;

        // The listener looks up mClick itself, so it is attached only on the first pass or after
        // invalidateAll, not on every handler change.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewClickAdapter.setOnClick(this.backIv, clickListener, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because only one listener exists; a null handler makes the click
        // do nothing.
        com.torririo.app.ui.FriendAndFollowActivity.ClickHandler click = mClick;
        // click != null
        boolean clickJavaLangObjectNull;



        clickJavaLangObjectNull = (click) != (null);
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
