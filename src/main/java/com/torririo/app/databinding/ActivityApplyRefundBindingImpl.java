/*
 * Wires the refund screen's back and commit views to a RefundClickHandler through two index-tagged
 * click listeners that share one callback, onIndexClick. A long of dirty bits records what
 * changed: bit 0x2 means everything needs rebinding, and bit 0x1 means the handler was replaced.
 * executeBindings takes those bits under the object lock and attaches the listeners only when 0x2
 * is set, which happens on the first pass after construction. Each click reads mClick when it
 * happens, so replacing the handler later needs no rebinding of views.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.apply_refund.ApplyRefundActivity;

import binding.ClickBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityApplyRefundBindingImpl extends ActivityApplyRefundBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener commitClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;

    // All Pending Bindings
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps the two views found by id to slots 3 and 4 of the bindings array; slots 0 to 2 hold
        // the root, the back view and the commit view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apply_refund_cl, 3);
        sViewsWithIds.put(R.id.apply_refund_edit, 4);
    }


    public ActivityApplyRefundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots, one for each view cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityApplyRefundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.Button) bindings[2]
        );
        this.applyRefundBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refundCommit.setTag(null);
        setRootTag(root);
        // listeners
        commitClickListener = new OnIndexClickListener(this, 2);
        backClickListener = new OnIndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them, which drops a pending 0x1 bit;
            // executeBindings only acts on 0x2, so nothing is lost.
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
        // Id 4 is the same id that notifyPropertyChanged uses for the handler; any other id leaves
        // the binding unchanged and returns false.
        if (4 == variableId) {
            setClick((ApplyRefundActivity.RefundClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable ApplyRefundActivity.RefundClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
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
            // Reading and clearing the flags in one locked step means a concurrent setClick sets a
            // fresh bit and triggers another pass instead of having its bit erased.
            mDirtyFlags = 0;
        }
        ApplyRefundActivity.RefundClickHandler click = mClick;

        if ((dirtyFlags & 0x2L) != 0) {
            ClickBindingAdapter.setOnClick(this.applyRefundBack, backClickListener, null);
            ClickBindingAdapter.setOnClick(this.refundCommit, commitClickListener, null);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                ApplyRefundActivity.RefundClickHandler click = mClick;
                // A null handler turns either click into a no-op.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.commit();
                }
                break;
            }
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                ApplyRefundActivity.RefundClickHandler click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.back();
                }
                break;
            }
        }
    }

}
