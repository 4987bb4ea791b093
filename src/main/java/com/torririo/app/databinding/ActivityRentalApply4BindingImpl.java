/*
 * Wires three views of the activity_rental_apply4 layout to the ActionListener held in mClick and
 * sets an int value on the promotion checkbox. The constructor resolves the views, creates one
 * indexed OnIndexClickListener for each clickable view, and marks the binding dirty.
 * executeBindings applies the listeners and the checkbox value only when the 0x2 bit is set.
 * onIndexClick receives a source id matching one of those indices and calls the matching
 * ActionListener method on whatever mClick holds at that moment, or does nothing if it is null.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.rental_apply.RentalApply4Activity;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityRentalApply4BindingImpl extends ActivityRentalApply4Binding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 5 to 10 of the bindings array. Slots 0 to 4 hold the views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.rental_apply_radio_group, 7);
        sViewsWithIds.put(R.id.rental_apply_radio_btn1, 8);
        sViewsWithIds.put(R.id.rental_apply_radio_btn2, 9);
        sViewsWithIds.put(R.id.promotion_agreement_ll, 10);
    }
    /**
     * Bit 0x1 records a new listener and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit until invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mboundView4;
    /**
     * Names do not match the carried index: mCallback8 carries 3, mCallback6 carries 1 and
     * mCallback7 carries 2.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;

    public ActivityRentalApply4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRentalApply4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (CheckBox) bindings[2]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[0]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (RadioGroup) bindings[7]
            , (AppCompatImageButton) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[6]
            );
        this.loginUserAgreementTv.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.promotionAgreementCheckbox.setTag(null);
        this.rentalApply4Ll.setTag(null);
        this.titleBackIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnIndexClickListener(this, 3);
        mCallback6 = new OnIndexClickListener(this, 1);
        mCallback7 = new OnIndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a dropped 0x1 loses nothing, because executeBindings
                // acts only on 0x2.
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
        // Only variable id 4 is accepted, matching notifyPropertyChanged below; a value of the
        // wrong type fails the cast.
        if (4 == variableId) {
            setClick((RentalApply4Activity.ActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable RentalApply4Activity.ActionListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // The new listener needs no rebinding of views, because onIndexClick reads mClick on
            // every tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed to super is 0), so there is no
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so a setClick during this pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentalApply4Activity.ActionListener click = mClick;
        // After the constructor the flags are 0x2 and this block runs; a later setClick alone
        // leaves 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setClickListener(this.loginUserAgreementTv, mCallback7, null);
            ViewBindingAdapter.setClickListener(this.mboundView4, mCallback8, null);
            // Applies the int value 20 to the checkbox, and like the listeners it is applied only
            // on a full invalidation.
            ViewBindingAdapter.setIntValue(this.promotionAgreementCheckbox, 20);
            ViewBindingAdapter.setClickListener(this.titleBackIv, mCallback6, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping mboundView4 fires mCallback8, which was built with index 3, so case 3
        // calls submit. With mClick null the tap is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RentalApply4Activity.ActionListener click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RentalApply4Activity.ActionListener click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openPromotionAgreement();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                RentalApply4Activity.ActionListener click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.submit();
                }
                break;
            }
        }
    }
}
