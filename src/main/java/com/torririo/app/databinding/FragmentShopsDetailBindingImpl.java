/*
 * Concrete binding for fragment_shops_detail. A static table maps twelve view ids to slots 1
 * through 12. The public constructor has ViewDataBinding fill a 13-slot array from the view tree,
 * and the private constructor passes those slots to the parent in its parameter order, keeping
 * slot 0 as the root NestedScrollView. Change tracking is one long of dirty flags, guarded by this
 * object's lock: the initial value and invalidateAll mark it dirty, and executeBindings clears it
 * without setting any view property.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public class FragmentShopsDetailBindingImpl extends FragmentShopsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array. For example, shop_detail_activity_info
        // goes to slot 11, which the private constructor passes first, as activityInfo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_detail_address_title, 1);
        sViewsWithIds.put(R.id.shop_detail_address_info, 2);
        sViewsWithIds.put(R.id.shop_detail_business_status_tv, 3);
        sViewsWithIds.put(R.id.shop_detail_call_phone_iv, 4);
        sViewsWithIds.put(R.id.shop_detail_service1, 5);
        sViewsWithIds.put(R.id.shop_detail_delivery_title, 6);
        sViewsWithIds.put(R.id.shop_detail_delivery_info, 7);
        sViewsWithIds.put(R.id.shop_detail_service, 8);
        sViewsWithIds.put(R.id.shop_detail_delivery_time_tv, 9);
        sViewsWithIds.put(R.id.shop_detail_activity_title, 10);
        sViewsWithIds.put(R.id.shop_detail_activity_info, 11);
        sViewsWithIds.put(R.id.shop_detail_shop_notice_tv, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentShopsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slot 0 for the root plus slots 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentShopsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared. The casts follow the parent's parameter
        // order, not slot order: slot 11 comes first, then slot 10, then slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The scroll view's tag is cleared, and setRootTag then tags root for this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as soon as construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them, so afterward only the 0x2 bit
                // is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings next swaps the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted. The value is cast, so an object that is not a
        // ShopsViewModel throws ClassCastException. Any other id returns false and stores nothing.
        if (19 == variableId) {
            setViewModel((com.torririo.app.ui.category.ShopsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torririo.app.ui.category.ShopsViewModel ViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen under one lock, so an invalidateAll on another thread cannot
        // slip in between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
