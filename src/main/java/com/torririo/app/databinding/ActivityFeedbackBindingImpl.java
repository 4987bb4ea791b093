/*
 * Binds the feedback layout to a ClickHandler: the back image calls close and the commit button
 * calls submit. The constructor maps five view slots, creates the two callbacks with source ids 1
 * and 2 and marks the binding dirty, so the first executeBindings attaches them. onIndexClick
 * picks the action by source id and reads the handler current at tap time, so a later setClick
 * takes effect without reattaching listeners. The text field and title layout have ids only and
 * receive no bindings.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 hold the untagged title layout and text field. Slot 0 is the root, 1 the
        // back image and 2 the commit button.
        sViewsWithIds.put(R.id.feedback_title, 3);
        sViewsWithIds.put(R.id.feedback_et, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, matching indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.commitBtn.setTag(null);
        this.backIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new listeners.IndexClickBinder(this, 2);
        mCallback2 = new listeners.IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 drives listener attachment; the assignment overwrites the all-ones
                // starting value.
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
        // 4 is the click variable id; any other id is rejected with false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.mine.FeedbackActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.mine.FeedbackActivity.ClickHandler Click) {
        this.click = Click;
        synchronized(this) {
            // Bit 0x1 marks the handler change, but executeBindings tests only 0x2, because
            // callbacks read this.click when tapped.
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
            // Flags are read and reset under the lock, so a setter racing with this pass schedules
            // the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.mine.FeedbackActivity.ClickHandler click = this.click;

        if ((dirtyFlags & 0x2L) != 0) {
            // Example: tapping commitBtn invokes mCallback3 with source id 2, which reaches case 2
            // and calls submit if a handler is set.
            ViewBindingAdapter.setClickListener(this.commitBtn, mCallback3, null);
            ViewBindingAdapter.setClickListener(this.backIv, mCallback2, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId, android.view.View callbackArg_0) {
        // An unknown id matches no case, and a null handler makes either case do nothing.
        switch(sourceId) {
            case 1: {
                boolean clickNotNull = false;
                com.torririo.app.ui.mine.FeedbackActivity.ClickHandler click = this.click;
                // click != null
                clickNotNull = click != null;
                if (clickNotNull) {
                    click.close();
                }
                break;
            }
            case 2: {
                boolean clickNotNull = false;
                com.torririo.app.ui.mine.FeedbackActivity.ClickHandler click = this.click;
                // click != null
                clickNotNull = click != null;
                if (clickNotNull) {
                    click.submit();
                }
                break;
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
