/*
 * Implements the notice list binding by wiring the included title layout. The click listener set
 * on this binding is forwarded to the included title binding, and on a full refresh the title text
 * is set from a string resource. Setters and invalidateAll only mark bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the lock, applies the
 * matching changes, and then runs the included binding's own pending work.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

@SuppressWarnings("unchecked")
public class ActivityNoticeListBindingImpl extends ActivityNoticeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: slot 0 is the root layout, slot 1 the included title layout, and
        // slots 2 and 3 the views looked up by the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {1},
            new int[] {com.torririo.app.R.layout.base_title_bind_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torririo.app.R.id.notice_title_bar, 2);
        sViewsWithIds.put(com.torririo.app.R.id.notice_vp, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.torririo.app.databinding.BaseTitleBindLayoutBinding mboundView01;
    /**
     * Bit 0x1 means the click listener changed and bit 0x2 means a full refresh; the value starts
     * with all bits set and is reset to 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityNoticeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns one entry per slot, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNoticeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torririo.lib_common.widget.CaterpillarIndicator2) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView01 = (com.torririo.app.databinding.BaseTitleBindLayoutBinding) bindings[1];
        // Registering the included binding as contained ties its rebinds to this binding's
        // scheduling.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tag on the root is cleared first; setRootTag then stores this binding on the
        // root view so bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh also redraws the title
        // layout's own bindings.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled; any other id returns false, so the caller learns this
        // layout has no such variable.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.notice.NoticeListActivity.FinishListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.notice.NoticeListActivity.FinishListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once after the flags are taken, so both steps below use the same
        // value.
        com.torririo.app.ui.notice.NoticeListActivity.FinishListener click = mClick;

        // Mask 0x3 matches either a new listener (0x1) or a full refresh (0x2); for example,
        // setClick alone leaves 0x1, which passes this test but not the title test below.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView01.setClick(click);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView01.setTitle(getRoot().getResources().getString(R.string.noticeCenter));
        }
        // Runs the included binding's pending work right away, after its click and title were set
        // above.
        executeBindingsOn(mboundView01);
    }
}
