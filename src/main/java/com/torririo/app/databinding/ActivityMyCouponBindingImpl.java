/*
 * Concrete binding for activity_my_coupon that connects the handler to an included title layout
 * and to two clickable views. Construction maps seven views into an array, keeps the included
 * binding and the root, and builds two index-tagged click callbacks. It then calls invalidateAll
 * to schedule the first executeBindings. mDirtyFlags uses two bits: 0x1 set by setClick and 0x2
 * set by invalidateAll. executeBindings takes and clears the mask under the lock. Bit 0x2 rebinds
 * the click listeners and the title text, and either bit passes the handler to the title layout.
 * onIndexClick maps index 1 to submitCouponCode and index 2 to onConfirm, and calls nothing when
 * no handler is set.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityMyCouponBindingImpl extends ActivityMyCouponBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has seven slots. The root in slot 0 includes base_title_bind_layout, whose
        // binding goes to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {3},
            new int[] {com.torririo.app.R.layout.base_title_bind_layout});
        // These views are found by id: the edit text goes to slot 4, the RecyclerView to slot 5
        // and the value button to slot 6. Slots 0 to 2 hold tagged views (the root, the exchange
        // text and the commit button).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_coupon_edit_text, 4);
        sViewsWithIds.put(R.id.my_coupon_rv, 5);
        sViewsWithIds.put(R.id.coupon_value_tv, 6);
    }
    // views
    @Nullable
    private final com.torririo.app.databinding.BaseTitleBindLayoutBinding mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView00;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityMyCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMyCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Only tagged views have their tags cleared here. The value button is found by id and
        // keeps its own tag.
        this.commitButton.setTag(null);
        this.mboundView0 = (com.torririo.app.databinding.BaseTitleBindLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView00 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView00.setTag(null);
        this.exchangeTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback2 = new IndexClickBinder(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with 0x2, which both checks in
                // executeBindings accept, so the first pass binds everything.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 matches the notifyPropertyChanged call in setClick. Any other id returns false and
        // changes nothing.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.available_coupon.AvailableCouponActivity.CouponActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.available_coupon.AvailableCouponActivity.CouponActionHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only 0x1, so the next pass updates the title layout's handler but leaves the
            // listeners and title untouched. None of those depend on mClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this always reports no
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and zeroed in one locked step, so a setClick made during the pass
            // keeps its bit for the following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.available_coupon.AvailableCouponActivity.CouponActionHandler click = mClick;

        // Example: the first pass after construction has dirtyFlags 0x2. Since 0x2 & 0x2 is
        // nonzero, the listeners and title are set here. Since 0x2 & 0x3 is also nonzero, the
        // handler is passed on below.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.onClick(this.commitButton, mCallback2, null);
            this.mboundView0.setTitle(getRoot().getResources().getString(R.string.Coupon));
            ViewBindingAdapter.onClick(this.exchangeTv, mCallback1, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setClick(click);
        }
        // Flushes the included layout's pending bindings after its title and handler have been
        // updated.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void onIndexClick(int id, android.view.View callbackArg_0) {
        // Any index other than 1 or 2 matches no case and does nothing.
        switch(id) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.torririo.app.ui.available_coupon.AvailableCouponActivity.CouponActionHandler click = mClick;



                // The handler is read at click time, so clicks before setClick, or after
                // setClick(null), are dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.submitCouponCode();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.torririo.app.ui.available_coupon.AvailableCouponActivity.CouponActionHandler click = mClick;



                // Same null check as case 1, so tapping the commit button with no handler set
                // reaches neither onConfirm nor anything else.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onConfirm();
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
