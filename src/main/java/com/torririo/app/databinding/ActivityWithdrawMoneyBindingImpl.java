/*
 * Binds the withdraw-money layout and turns taps on the all label, the commit button and the back
 * image into calls on a WithdrawActions handler. The constructor maps seven views into an array,
 * builds three IndexClickBinder callbacks numbered 1 to 3 and raises the full-rebind bit. The
 * first executeBindings pass then attaches callback 1 to all, 2 to withdrawCommit and 3 to
 * withdrawBack. A tap arrives at onIndexClick with its number, which selects onAllClick,
 * onCommitClick or onBackClick on the handler in place at that moment. setClick stores the handler
 * and raises a bit but updates no view, because the handler is looked up again on each tap.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityWithdrawMoneyBindingImpl extends ActivityWithdrawMoneyBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 6 hold views that have ids but no expressions. Slots 1 to 3 hold the
        // clickable views, which are found by their binding tags.
        sViewsWithIds.put(R.id.withdraw_ll, 4);
        sViewsWithIds.put(R.id.withdraw_money_et, 5);
        sViewsWithIds.put(R.id.withdraw_title_cl, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityWithdrawMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 through 6, one for each view cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // Clears the tags of the three clickable views and of the root once they have been mapped.
        this.all.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.withdrawBack.setTag(null);
        this.withdrawCommit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder( this,1);
        mCallback2 = new IndexClickBinder( this,2);
        mCallback3 = new IndexClickBinder( this,3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the full-rebind bit that executeBindings
                // checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts as pending, including the click-only bit 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the click handler. Other ids return false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.mine.withdraw_money.WithdrawMoneyActivity.WithdrawActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.mine.withdraw_money.WithdrawMoneyActivity.WithdrawActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // Raises bit 0x1. executeBindings does not act on this bit by itself, because the
            // callbacks read mClick on every tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Observers of the bindable property are notified first, and then a rebind is scheduled.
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
            // Copies and resets the flags under the lock, so bits a setter raises later survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.mine.withdraw_money.WithdrawMoneyActivity.WithdrawActions click = mClick;
        // After construction the flags are 0x2, so all three listeners are attached. After
        // setClick alone the flags are 0x1, 0x1 & 0x2 is zero, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setClickListener(this.all, mCallback1, null);
            // The back image uses callback 3 and the commit button uses callback 2, which matches
            // cases 3 and 2 in onIndexClick.
            ViewBindingAdapter.setClickListener(this.withdrawBack, mCallback3, null);
            ViewBindingAdapter.setClickListener(this.withdrawCommit, mCallback2, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick fresh and does nothing when no handler is set. A sourceId outside
        // 1 to 3 matches no case and has no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.mine.withdraw_money.WithdrawMoneyActivity.WithdrawActions click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onAllClick();
                }
                break;
            }
            // Case 2 is a tap on the commit button.
            case 2: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.mine.withdraw_money.WithdrawMoneyActivity.WithdrawActions click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onCommitClick();
                }
                break;
            }
            // Case 3 is a tap on the back image.
            case 3: {
                // localize variables for thread safety
                // click
                com.torririo.app.ui.mine.withdraw_money.WithdrawMoneyActivity.WithdrawActions click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBackClick();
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
