/*
 * Wires the evaluation-list layout to a FinishAction handler. The constructor maps four views out
 * of the inflated root, creates one click callback and marks the binding dirty, so the first
 * executeBindings attaches that callback to the back image. Taps come back through onIndexClick,
 * which reads the handler current at tap time, so replacing it with setClick needs no
 * reattachment. Dirty-flag bits are guarded by synchronizing on the binding and record what
 * changed between a setter and the next executeBindings.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;

public class ActivityEvalutionListBindingImpl extends ActivityEvalutionListBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots: the constraint layout
        // in slot 2 and the recycler view in slot 3. Slot 0 is the root and slot 1 is the back
        // image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.evaluation_cl, 2);
        sViewsWithIds.put(R.id.evaluation_rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityEvalutionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the slot array that mapBindings fills, one entry per slot index 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEvalutionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags the data binding library used to find these views while mapping them.
        this.evaluationBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new listeners.IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the one executeBindings tests before attaching the listener;
                // the assignment replaces the all-ones starting value rather than adding to it.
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
        // 4 is the variable id for click; any other id leaves the binding unchanged and reports
        // false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.evaluation.EvaluationListActivity.FinishAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.evaluation.EvaluationListActivity.FinishAction Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings acts only on 0x2, so a new handler is
            // picked up by onIndexClick at the next tap rather than by rebinding.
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
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // re-marks the binding for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.evaluation.EvaluationListActivity.FinishAction click = this.mClick;

        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClickListener(this.evaluationBack, mCallback1, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId, android.view.View callbackArg_0) {
        // With a single callback, sourceId is always 1 and is not checked; a null handler turns
        // the tap into a no-op.
        boolean clickNotNull = false;
        com.torririo.app.ui.evaluation.EvaluationListActivity.FinishAction click = this.mClick;
        // click != null
        clickNotNull = click != null;
        if (clickNotNull) {
            // click != null
            click.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
