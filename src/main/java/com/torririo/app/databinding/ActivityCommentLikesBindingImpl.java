/*
 * Binds the comment-likes screen layout. The root and its recycler view are mapped into the base
 * fields, and an included title-bar layout has its own child binding. setClick sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears the mask under the lock, hands the
 * listener to the title bar when either bit is set, and sets the title text only on full
 * invalidation. It then runs the title bar's pending bindings. Invalidation, pending checks and
 * lifecycle ownership are all forwarded to the title bar.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public class ActivityCommentLikesBindingImpl extends ActivityCommentLikesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the three slots passed to mapBindings: the root at 0, the included
        // title bar at 1 and the recycler view at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {1},
            new int[] {com.torririo.app.R.layout.base_title_bind_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torririo.app.R.id.like_rv, 2);
    }
    // views
    @Nullable
    private final BaseTitleBindLayoutBinding titleBar;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCommentLikesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a 3-element array by those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCommentLikesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.titleBar = (BaseTitleBindLayoutBinding) bindings[1];
        // Registers the title bar as a child binding so that it rebinds together with this one.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass sets both the title and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment suffices because 0x2 already triggers everything 0x1 does.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the title bar also count as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setClick((com.torririo.app.ui.evaluation_details.CommentLikesActivity.BackClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.evaluation_details.CommentLikesActivity.BackClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks only the listener as changed, so the title text is not set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask inside the lock keeps any bits set afterwards for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.evaluation_details.CommentLikesActivity.BackClickListener click = mClick;
        // Matches either bit. For example, a mask of 0x1 forwards the listener and skips the
        // title.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBar.setClick(click);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The title is a fixed string resource, so it is set only when bit 0x2 is present.
            this.titleBar.setTitle(getRoot().getResources().getString(R.string.like));
        }
        // Applies the title bar's pending bindings in this same pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
