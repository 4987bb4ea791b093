/*
 * Connects the rental convoy screen's layout to a RentalConvoyActivity.ConvoyActionHandler so that
 * three of its views forward taps to that handler. The constructor collects the inflated views
 * into an index array, passes them to the base class, creates three IndexClickBinder listeners and
 * marks the binding dirty. executeBindings then attaches those listeners once. A tap arrives in
 * onIndexClick, which reads the current handler and calls goBack, openMapPicker or
 * submitConvoyInfo. mDirtyFlags is the state shared by setClick, invalidateAll, hasPendingBindings
 * and executeBindings, and every access to it here is under the object's lock.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;
import com.torririo.app.ui.rental.RentalConvoyActivity;

import listeners.IndexClickBinder;

public class ActivityRentalConvoyBindingImpl extends ActivityRentalConvoyBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to indices 4 to 9 of the bindings array. Indices 0 to 3 hold the
        // root and the other views the layout marks for binding, which is why mapBindings is given
        // a size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.convoy_company_details_et, 6);
        sViewsWithIds.put(R.id.convoy_phone_et, 7);
        sViewsWithIds.put(R.id.convoy_address_region_et, 8);
        sViewsWithIds.put(R.id.convoy_detail_address_tv, 9);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // Views:
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityRentalConvoyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private ActivityRentalConvoyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view type at that index and the base class parameter
        // order. A shifted index binds the wrong view or throws ClassCastException. The 0 is the
        // count of observed fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root,  0
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[9]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.EditText) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        // Clearing these tags removes the binding markers mapBindings used to find the views, so
        // getTag() on them returns null afterwards.
        this.convoyAddressSelect.setTag(null);
        this.convoyLl.setTag(null);
        // The view at index 3 has no field in the base class, so it is kept here only to receive
        // the submit listener.
        this.mboundView1 = (android.widget.TextView) bindings[3];
        this.mboundView1.setTag(null);
        this.titleBackIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback3 = new IndexClickBinder(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, so the first
        // executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 from setClick is dropped.
                // That has no effect, because executeBindings does no work for 0x1.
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
        // Variable id 4 is the only one this binding accepts. Any other id leaves state unchanged
        // and returns false. A non-null value of another type fails the cast with
        // ClassCastException.
        if (4 == variableId) {
            setClick((RentalConvoyActivity.ConvoyActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable RentalConvoyActivity.ConvoyActionHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x1 only records the change. The listeners read mClick at tap time, so a new
            // handler takes effect without re-attaching anything.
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
            // Copying and clearing under the lock means a setClick that lands during binding
            // raises a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentalConvoyActivity.ConvoyActionHandler click = mClick;

        // Only flag 0x2 attaches listeners. Example: after construction the flags are 0x2, and
        // setClick makes them 0x3. This pass sees 0x3 & 0x2 = 0x2 and attaches. A later setClick
        // leaves 0x1, and 0x1 & 0x2 = 0, so nothing is re-attached.
        if ((dirtyFlags & 0x2L) != 0) {
                    ViewBindingAdapter.setOnClickListener(this.convoyAddressSelect, mCallback2, null);
                    ViewBindingAdapter.setOnClickListener(this.mboundView1, mCallback3, null);
                    ViewBindingAdapter.setOnClickListener(this.titleBackIv, mCallback1, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onIndexClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull =
                false;
        RentalConvoyActivity.ConvoyActionHandler click =
                null;


        switch (sourceId) {
            case 3:
            {

                // The handler is read at tap time, and the null check makes a tap before any
                // setClick, or after setClick(null), do nothing.
                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.submitConvoyInfo();
                }



                break;
            }
            case 2:
            {

                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.openMapPicker();
                }



                break;
            }
            case 1:
            {

                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.goBack();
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
