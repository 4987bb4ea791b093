/*
 * Binds a two-action alert layout: it holds a name string, an alert string and a DialogActions
 * handler, copies the two strings into nameRightText and alertRightText, and sends clicks on two
 * inner text views to dismissDialog or confirm. Each setter records a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * bits are set. The click listeners are fixed IndexClickBinder objects that call back into
 * onIndexClick with their index, so the handler is looked up when the click happens.
 */
package com.torririo.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torririo.app.R;
import com.torririo.app.ui.mine.withdraw_money.WithdrawAlertFragment;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class FragmentWithdrawAlertBindingImpl extends FragmentWithdrawAlertBinding implements IndexClickBinder.OnIndexClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts layout ids into slots 5 to 10 of the bindings array; slots 0 to 4 are filled for the
     * root and the other bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.withdraw_alert_title, 5);
        sViewsWithIds.put(R.id.withdraw_alert_view1, 6);
        sViewsWithIds.put(R.id.withdraw_name_left, 7);
        sViewsWithIds.put(R.id.withdraw_name_view2, 8);
        sViewsWithIds.put(R.id.withdraw_alert_left, 9);
        sViewsWithIds.put(R.id.withdraw_alert_view2, 10);
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener callback1;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Bits: 0x1 name text, 0x2 alert text, 0x4 click handler, 0x8 full rebind. It starts as -1
     * (every bit) until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentWithdrawAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root into an 11-slot array, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWithdrawAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                             View root, Object[] bindings) {
        // The 0 is the number of observed fields; nothing here is observed, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[8]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings matched on; setRootTag then links the root back to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.alertRightText.setTag(null);
        this.nameRightText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickBinder(this, 1);
        callback1 = new IndexClickBinder(this, 2);
        // Starting from 0x8 makes the first executeBindings set both texts and attach both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: bit 0x8 is in every mask in executeBindings, so any other
            // bits would add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable; each setter passes the same id to notifyPropertyChanged.
        if (12 == variableId) {
            setNameText((java.lang.String) variable);
        } else if (1 == variableId) {
            setAlertText((java.lang.String) variable);
        } else if (4 == variableId) {
            setClickHandler((WithdrawAlertFragment.DialogActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNameText(@Nullable java.lang.String Name) {
        // executeBindings shows mNameText in nameRightText. Keep the field written here and
        // the view it feeds in step when editing either side.
        this.mNameText = Name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setAlertText(@Nullable java.lang.String Account) {
        this.mAlertText = Account;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable WithdrawAlertFragment.DialogActions clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // No mask in executeBindings contains bit 0x4, so this rebind changes no view.
            mDirtyFlags |= 0x4L;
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
        synchronized (this) {
            // Copying and clearing the bits under the lock means a setter called during a pass
            // marks its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = this.mNameText;
        java.lang.String account = this.mAlertText;
        WithdrawAlertFragment.DialogActions clickHandler = this.mClickHandler;

        // Example: after only setAlertText, dirtyFlags is 0x2; 0x2 & 0xa is nonzero, so
        // alertRightText updates, while 0x2 & 0x9 and 0x2 & 0x8 are zero, so the name text and
        // listeners stay as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.alertRightText, account);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameRightText, name);
        }
        // The listeners are set only on a full rebind. Changing the click handler needs no
        // rebinding, because onIndexClick reads this.mClickHandler at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            // mboundView3 gets index 1 (dismissDialog) and mboundView4 gets index 2 (confirm).
            ViewBindingAdapter.setOnClick(this.mboundView3, this.mCallback2, null);
            ViewBindingAdapter.setOnClick(this.mboundView4, this.callback1, null);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onIndexClick(int index, android.view.View callbackArg_0) {
        switch (index) {
            case 1: {
                // With a null handler the click does nothing instead of throwing.
                WithdrawAlertFragment.DialogActions clickHandler = this.mClickHandler;
                boolean hasClick = clickHandler != null;
                if (hasClick) {
                    clickHandler.dismissDialog();
                }
                break;
            }
            case 2: {
                WithdrawAlertFragment.DialogActions clickHandler = this.mClickHandler;
                boolean hasClick = clickHandler != null;
                if (hasClick) {
                    clickHandler.confirm();
                }
                break;
            }
        }
    }
}
