/*
 * Connects the merchant-complaint screen's back and submit views to a ComplaintActions handler.
 * The constructor locates five views, creates two IndexClickBinder listeners that report to
 * onIndexClick with index 1 or 2, and marks the binding dirty. The only view work in
 * executeBindings is attaching those listeners on a full invalidate. Setting the handler just
 * stores it, and onIndexClick reads it when a view is clicked.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityComplaintMerchantBindingImpl extends ActivityComplaintMerchantBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 hold views that have ids but no bindings. Slot 0 is the root, slot 1 the
        // back image and slot 2 the submit button.
        sViewsWithIds.put(R.id.complaint_cl, 3);
        sViewsWithIds.put(R.id.complaint_edit, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivityComplaintMerchantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, are enough for the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityComplaintMerchantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        // Tags on the located bound views are cleared once the views are found.
        this.complaintBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refundCommit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback2 = new IndexClickBinder(this, 2);
        // Runs after the listeners are created, since the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit for work that has no variable behind it, so a full invalidate
                // attaches both listeners.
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
        // 4 is the id that setClick reports through notifyPropertyChanged; other ids return false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.complaints_businessman.ComplaintMerchantActivity.ComplaintActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.complaints_businessman.ComplaintMerchantActivity.ComplaintActions click) {
        this.mClick = click;
        synchronized(this) {
            // Bit 0x1 matches no mask in executeBindings (0x1 & 0x2 is zero), so a new handler
            // changes no views.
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
        // Snapshot and clear together, so a setter that runs afterwards keeps its bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.complaints_businessman.ComplaintMerchantActivity.ComplaintActions click = mClick;
        // Listeners are attached only on a full invalidate, because they never change.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setOnClick(this.complaintBack, mCallback1, null);
            ViewBindingAdapter.setOnClick(this.refundCommit, mCallback2, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int dataBindingSdkIntInternalSourceId, android.view.View callbackArg_0) {

        boolean argClickNotNull3 = false;
        boolean argClickNotNull1 = false;
        // A click with no handler set is dropped. The back view calls cancel and the submit button
        // calls submitComplaint.
        switch(dataBindingSdkIntInternalSourceId) {
            case 1: {
                // click != null
                argClickNotNull3 = mClick != null;
                // click
                com.torririo.app.ui.complaints_businessman.ComplaintMerchantActivity.ComplaintActions click = mClick;


                if (argClickNotNull3) {




                    click.cancel();
                }
                break;
            }
            case 2: {
                // click != null
                argClickNotNull1 = mClick != null;
                // click
                com.torririo.app.ui.complaints_businessman.ComplaintMerchantActivity.ComplaintActions click = mClick;


                if (argClickNotNull1) {




                    click.submitComplaint();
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
