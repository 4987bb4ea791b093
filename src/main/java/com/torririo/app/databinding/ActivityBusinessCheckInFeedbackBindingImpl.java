/*
 * Connects the feedback layout's back image and commit button to an
 * ApplyOpenMarketFeedbackActivity.ClickHandler. The constructor maps eight views, keeps the root
 * layout privately, creates two IndexClickBinder listeners numbered 1 and 2, and requests a first
 * bind. When bit 0x2 of mDirtyFlags is set, executeBindings attaches those listeners to
 * feedbackBack and openMarketCommit. onIndexClick maps 1 to onBackClick and 2 to onSubmitClick,
 * reading the click field at the moment of the click. The flags are only read and written under
 * synchronized(this).
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityBusinessCheckInFeedbackBindingImpl extends ActivityBusinessCheckInFeedbackBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 are found by id. Slots 0 to 2 are the root layout, the back image and the
        // commit button, the views whose tags the constructor clears. Slot 7 is the highest, hence
        // the 8 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.open_market_feedback_title, 3);
        sViewsWithIds.put(R.id.open_market_name, 4);
        sViewsWithIds.put(R.id.open_market_address, 5);
        sViewsWithIds.put(R.id.open_market_phone, 6);
        sViewsWithIds.put(R.id.open_market_apply_phone, 7);
    }
    /**
     * 0x1 follows setClick and 0x2 a full rebind. The -1 start sets every bit until invalidateAll
     * assigns 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Number 1 serves feedbackBack and 2 serves openMarketCommit, matching executeBindings and the
     * cases in onIndexClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityBusinessCheckInFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessCheckInFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            );
        this.feedbackBack.setTag(null);
        // The base class does not expose the root, so it is held here and has its tag cleared like
        // the other two tagged views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.openMarketCommit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback1 = new IndexClickBinder(this, 1);
        // Runs after both callbacks exist, because the rebind it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only id 4, the id setClick notifies; any other id returns false with no effect.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.business_checkin.ApplyOpenMarketFeedbackActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.business_checkin.ApplyOpenMarketFeedbackActivity.ClickHandler click) {
        // A null handler is allowed, and clicks then do nothing. The 0x1 bit raised here leads to
        // no view work in executeBindings, because the listeners read the field on each click.
        this.click = click;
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
        // Snapshot and reset under the lock, so flags raised while binding wait for the next pass.
        // Example: a fresh binding that gets setClick holds 0x3, which passes the 0x2 test and
        // attaches both listeners; a later 0x1 alone does not.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.business_checkin.ApplyOpenMarketFeedbackActivity.ClickHandler click = this.click;
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClick(this.feedbackBack, mCallback1, null);
            ViewBindingAdapter.setOnClick(this.openMarketCommit, mCallback2, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // Numbers with no case fall through the switch, and the clicked view is not used.
        switch(sourceId) {
            case 2: {
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.business_checkin.ApplyOpenMarketFeedbackActivity.ClickHandler click = this.click;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSubmitClick();
                }
                break;
            }
            case 1: {
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.business_checkin.ApplyOpenMarketFeedbackActivity.ClickHandler click = this.click;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBackClick();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
