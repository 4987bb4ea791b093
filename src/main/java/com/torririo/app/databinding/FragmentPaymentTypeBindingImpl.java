/*
 * Connects the cancel and commit buttons of the payment type layout to the click handler. The
 * constructor maps the layout's seven views into an array, hands six to the parent, clears their
 * binding tags and calls invalidateAll, which sets flag 0x2 and schedules executeBindings. That
 * pass attaches two OnIndexClickListener objects, with indices 1 and 2, to cancel and commit. Each
 * click comes back through onIndexClick, which reads mClick at that moment and calls onCloseClick
 * or onConfirmClick. setClick only sets flag 0x1, so swapping the handler never rewires the
 * listeners.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.OnIndexClickListener;

public class FragmentPaymentTypeBindingImpl extends FragmentPaymentTypeBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title, radio group and the two radio buttons are located by id and put in array slots 3
        // to 6. The root, cancel and commit (slots 0 to 2) are found through their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_type_title, 3);
        sViewsWithIds.put(R.id.payment_type_rp, 4);
        sViewsWithIds.put(R.id.payment_type_zhifubao, 5);
        sViewsWithIds.put(R.id.payment_type_weixin, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentPaymentTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is bound, so onFieldChange never has
        // work. Slot 4 is passed before slot 3, and slot 6 before 5, because the parent's
        // parameter order differs from the slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.cancel.setTag(null);
        this.commit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup on the same view can return it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnIndexClickListener(this, 1);
        mCallback2 = new OnIndexClickListener(this, 2);
        // Runs last, so that the views and listeners exist before the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: it replaces the all-ones start value, and any
                // pending 0x1, with 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x1, even though only 0x2 changes
            // the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the only variable id this binding accepts; any other id returns false and leaves
        // the state untouched.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.buy.PaymentTypeFragment.PaymentTypeClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.buy.PaymentTypeFragment.PaymentTypeClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: after the first pass the flags are 0 and setClick makes them 0x1. The next
            // executeBindings computes 0x1 & 0x2 = 0 and skips setOnClick, because the listeners
            // already read mClick on each click.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the bindable click property about the change before the rebind is
        // requested.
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
            // Copying and clearing the flags under the lock means a setClick that arrives during
            // the pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.buy.PaymentTypeFragment.PaymentTypeClickHandler Click = mClick;
        // Listeners are attached only when flag 0x2 is set, which happens through invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setOnClick(this.cancel, mCallback1, null);
            ViewBindingAdapter.setOnClick(this.commit, mCallback2, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the index given to OnIndexClickListener in the constructor; any other value
        // falls through without action.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.torririo.app.ui.buy.PaymentTypeFragment.PaymentTypeClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                // If no handler is set, the click is dropped without effect.
                if (ClickJavaLangObjectNull) {


                    Click.onCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torririo.app.ui.buy.PaymentTypeFragment.PaymentTypeClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.onConfirmClick();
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
