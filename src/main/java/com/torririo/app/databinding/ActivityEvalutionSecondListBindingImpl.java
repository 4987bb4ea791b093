/*
 * Binds the second evaluation-list layout to a CommentActions handler through four click
 * callbacks. The back image closes the screen, the text in slot 2 opens the comment dialog, and
 * both the like image and the text in slot 4 toggle the like. The constructor maps eight view
 * slots, clears their binding tags, creates the callbacks with source ids 1 to 4 and calls
 * invalidateAll, so the first executeBindings attaches each callback to its view. Taps arrive in
 * onIndexClick, which picks the action by source id, reads the handler current at that moment and
 * ignores the tap when no handler is set.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;

public class ActivityEvalutionSecondListBindingImpl extends ActivityEvalutionSecondListBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views with ids: constraint layout in slot 5, recycler view in 6, bottom info
        // bar in 7. Slots 0 to 4 hold the root, back image, first text, like image and second
        // text.
        sViewsWithIds.put(R.id.evaluation_cl, 5);
        sViewsWithIds.put(R.id.evaluation_rv, 6);
        sViewsWithIds.put(R.id.drynamic_info_bottom, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityEvalutionSecondListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, matching indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEvalutionSecondListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.commentLikeIv.setTag(null);
        this.evaluationBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new listeners.IndexClickBinder(this, 4);
        mCallback5 = new listeners.IndexClickBinder(this, 2);
        mCallback6 = new listeners.IndexClickBinder(this, 3);
        mCallback4 = new listeners.IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 drives listener attachment in executeBindings; the assignment
                // replaces the all-ones starting value.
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
        // 4 is the click variable id, the same id passed to notifyPropertyChanged in setClick.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions Click) {
        this.click = Click;
        synchronized(this) {
            // Marks bit 0x1 only; no binding work depends on it, because the callbacks read
            // this.click at tap time.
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
            // Copies and clears the flags under the lock, so a concurrent setter re-marks the
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions click = this.click;

        if ((dirtyFlags & 0x2L) != 0) {
            // Example: a tap on the like image goes through mCallback6 with id 3 to case 3 and
            // calls toggleLike. A tap on mboundView4 goes through mCallback7 with id 4 and reaches
            // the same toggleLike.
            ViewBindingAdapter.setClickListener(this.commentLikeIv, mCallback6, null);
            ViewBindingAdapter.setClickListener(this.evaluationBack, mCallback4, null);
            ViewBindingAdapter.setClickListener(this.mboundView2, mCallback5, null);
            ViewBindingAdapter.setClickListener(this.mboundView4, mCallback7, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId, android.view.View callbackArg_0) {
        // An id outside 1 to 4 matches no case and the tap is dropped. In each case a null handler
        // leaves the tap without effect.
        switch(sourceId) {
            case 1: {
                boolean clickNotNull = false;
                com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions click = this.click;
                // click != null
                clickNotNull = click != null;
                if (clickNotNull) {
                    click.close();
                }
                break;
            }
            case 2: {
                boolean clickNotNull = false;
                com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions click = this.click;
                // click != null
                clickNotNull = click != null;
                if (clickNotNull) {
                    click.showCommentDialog();
                }
                break;
            }
            case 3: {
                boolean clickNotNull = false;
                com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions click = this.click;
                // click != null
                clickNotNull = click != null;
                if (clickNotNull) {
                    click.toggleLike();
                }
                break;
            }
            case 4: {
                boolean clickNotNull = false;
                com.torririo.app.ui.evaluation.EvaluationSecondListActivity.CommentActions click = this.click;
                // click != null
                clickNotNull = click != null;
                if (clickNotNull) {
                    click.toggleLike();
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
