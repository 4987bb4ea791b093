/*
 * Concrete binding for activity_payment_account that routes taps on three views to the click
 * handler. The back view calls exit, and both the detail view and the other text view call
 * bindAccount. Construction maps the five views by index, passes four to the parent constructor
 * and keeps the root privately. It then creates three index-tagged callbacks and requests the
 * first pass. A synchronized dirty-flag word drives executeBindings, which installs the callbacks
 * only on the 0x2 bit. Taps read mClick when they happen, so a new handler applies without
 * reinstalling anything.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityPaymentAccountBindingImpl extends ActivityPaymentAccountBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 4, the status layout, is located by id. Slots 0 to 3 are not listed here.
        sViewsWithIds.put(R.id.business_status_cl, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActivityPaymentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots run in reverse against the parameters: 4 becomes statusLayout, 3 backView, 2
        // detailView and 1 zhifubaoView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags on slots 0 to 3 are reset to null after mapping. The status layout, taken by
        // id, is left as it is.
        this.backView.setTag(null);
        this.detailView.setTag(null);
        this.zhifubaoView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnIndexClickListener(this, 3);
        mCallback9 = new OnIndexClickListener(this, 1);
        mCallback7 = new OnIndexClickListener(this, 2);
        // Requested after the callbacks exist, so the first pass can install them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, making the next pass reinstall all three
                // callbacks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any set bit, including a lone 0x1 from setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the click variable
        if (4 == variableId) {
            // A wrongly typed argument throws ClassCastException instead of making this return
            // false.
            setClick((com.torririo.app.ui.payment_account.PaymentAccountActivity.ClickHandler) variable);
        }
        else {
            // Ids other than 4 are not variables of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.payment_account.PaymentAccountActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x1 marks the handler change, but no pass acts on it, because onIndexClick reads
            // mClick on each tap.
            mDirtyFlags |= 0x1L;
        }
        // Id 4 is the same property id that setVariable accepts.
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
            // Snapshot and reset happen together under the lock, so a bit set concurrently
            // survives to the next pass.
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.payment_account.PaymentAccountActivity.ClickHandler click = mClick;
        // Runs after construction or invalidateAll. After only setClick the snapshot is 0x1 and
        // nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.bindOnClick(this.backView, this.mCallback8, null);
            // The detail view and the other text view pass true as the last argument, where the
            // back view passes null. What that flag does is decided by
            // ViewBindingAdapter.bindOnClick.
            ViewBindingAdapter.bindOnClick(this.detailView, this.mCallback7, true);
            ViewBindingAdapter.bindOnClick(this.zhifubaoView, this.mCallback9, true);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // click
        com.torririo.app.ui.payment_account.PaymentAccountActivity.ClickHandler click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Index 3 (back) calls exit. Indexes 1 and 2 both call bindAccount, so the two text views
        // behave the same on tap.
        switch(sourceId) {
            case 3: {
                // click::exit
                clickJavaLangObjectNull = (click) != (null);
                // Each case checks for a missing handler, so a tap before setClick does nothing.
                if (clickJavaLangObjectNull) {
                    click.exit();
                }
                break;
            }
            case 1: {
                // click::bindAccount
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.bindAccount();
                }
                break;
            }
            case 2: {
                // click::bindAccount
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.bindAccount();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
