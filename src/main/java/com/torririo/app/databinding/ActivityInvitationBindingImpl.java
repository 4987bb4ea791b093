/*
 * Implements the invitation binding by locating four views and attaching one index-tagged click
 * listener to the back image that calls the closer callback. The closer is read at tap time, so
 * setClick only marks bit 0x1. The listener is attached when executeBindings sees the full-rebind
 * bit 0x2 set by invalidateAll.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.invite.InvitationActivity;
import com.torririo.lib_common.widget.SwipeMenuRecyclerView;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityInvitationBindingImpl extends ActivityInvitationBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title container and list are found by id in slots 2 and 3; slots 0 and 1, the root
        // and back image, are found by tag.
        sViewsWithIds.put(R.id.invite_title_cl, 2);
        sViewsWithIds.put(R.id.invite_rv, 3);
    }
    /**
     * Bit 0x2 requests a full rebind and 0x1 marks a changed closer; invalidateAll in the
     * constructor replaces this starting value.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mAndroidViewViewOnClickListener;

    public ActivityInvitationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, back image, title container and list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityInvitationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (SwipeMenuRecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.accountInfoBack.setTag(null);
        // The root is kept in its own field so its tag can be cleared along with the back image's.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mAndroidViewViewOnClickListener = new OnIndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with the full-rebind bit before scheduling a pass.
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
        // Only variable id 4 is accepted; anything else returns false.
        if (4 == variableId) {
            setClick((InvitationActivity.ActivityCloser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable InvitationActivity.ActivityCloser Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets the closer bit under the lock, then notifies property 4 and requests a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.invite.InvitationActivity.ActivityCloser click = mClick;
        // Acts only on the full-rebind bit, so a pass triggered by setClick alone, with flags 0x1,
        // changes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClick(this.accountInfoBack, this.mAndroidViewViewOnClickListener, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torririo.app.ui.invite.InvitationActivity.ActivityCloser click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // No switch on sourceId is needed because only one listener exists; a tap before setClick
        // is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.close();
        }
    }
}
