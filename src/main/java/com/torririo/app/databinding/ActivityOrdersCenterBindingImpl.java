/*
 * Concrete binding for activity_orders_center that routes taps on three views to the payment click
 * handler. The back view leads to onCancelClick, an untagged text view held only privately leads
 * to onViewOrdersClick, and the button leads to onPayClick. Construction maps the views by index
 * and hands the public ones to the parent constructor. It then creates three index-tagged
 * callbacks and requests a first pass. executeBindings installs the callbacks only when the 0x2
 * dirty bit is set. Each tap reads mClick when it happens, so replacing the handler needs no
 * rebinding. The radio group and radio buttons receive no click wiring here.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityOrdersCenterBindingImpl extends ActivityOrdersCenterBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 8 are located by id. Slots 0 to 3 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_center_title_cl, 4);
        sViewsWithIds.put(R.id.payment_type_rp, 5);
        sViewsWithIds.put(R.id.payment_type_zhifubao, 6);
        sViewsWithIds.put(R.id.payment_type_weixin, 7);
        sViewsWithIds.put(R.id.payment_type_company, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ActivityOrdersCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8, and no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityOrdersCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in numeric order. For example, slot 8 becomes companyRadio, slot 5
        // paymentGroup and slot 6 zhifubaoRadio, matching the parent's parameter order rather than
        // the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 has no public field, so this TextView can only be reached through the root view.
        // Here it receives a click callback.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.backView.setTag(null);
        this.centerButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnIndexClickListener(this, 2);
        mCallback7 = new OnIndexClickListener(this, 3);
        mCallback5 = new OnIndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, so the next pass reinstalls all three
                // callbacks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including a lone 0x1 left by setClick.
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
            // An argument of the wrong type throws ClassCastException here; it does not return
            // false.
            setClick((com.torririo.app.ui.buy.OrdersCenterActivity.PaymentClickHandler) variable);
        }
        else {
            // Only variable id 4 belongs to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.buy.OrdersCenterActivity.PaymentClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the handler change but triggers no view update, since the callbacks
            // fetch mClick on each tap.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 4, the click variable, are told the handler changed.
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
            // Copying and zeroing together under the lock keeps a concurrent setClick's bit for
            // the following pass.
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.buy.OrdersCenterActivity.PaymentClickHandler click = mClick;
        // Entered after construction or invalidateAll, which set 0x2. A snapshot of 0x1 alone,
        // from setClick, skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback6 (index 2) goes on the slot-2 text view, mCallback5 (index 1) on back and
            // mCallback7 (index 3) on the button.
            ViewBindingAdapter.bindOnClick(this.mboundView2, this.mCallback6, null);
            ViewBindingAdapter.bindOnClick(this.backView, this.mCallback5, null);
            ViewBindingAdapter.bindOnClick(this.centerButton, this.mCallback7, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.buy.OrdersCenterActivity.PaymentClickHandler click = mClick;


        // For example, a tap on the button arrives with sourceId 3 and calls onPayClick. An index
        // with no case does nothing.
        switch(sourceId) {
            case 2: {
                // click::onViewOrdersClick
                clickJavaLangObjectNull = (click) != (null);
                // Each case checks for a missing handler, so a tap before setClick is ignored.
                if (clickJavaLangObjectNull) {
                    click.onViewOrdersClick();
                }
                break;
            }
            case 3: {
                // click::onPayClick
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onPayClick();
                }
                break;
            }
            case 1: {
                // click::onCancelClick
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
