/*
 * Binds the shopping cart layout's submit-orders view to a single click handler variable. setClick
 * stores the handler and marks bit 0x1. Only the full-invalidation bit 0x2, set once when the
 * object is built, makes executeBindings attach the listener. When a click happens, the listener
 * calls back into this class, which forwards to whichever handler mClick holds at that moment.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ShoppingCartFragmentBindingImpl extends ShoppingCartFragmentBinding
        implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Bit 0x1 marks a new click handler and bit 0x2 marks full invalidation. The field starts at
     * -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with index 1. It is the only listener, so the callback
     * ignores sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    static {
        // Slots 2 to 10 hold the views that have IDs but no bindings. Slot 0 is the root and slot
        // 1 is the submit-orders view, which mapBindings finds by its binding tag.
        sViewsWithIds.put(R.id.shopping_cart_fg_rv, 2);
        sViewsWithIds.put(R.id.shopping_cart_toolbar, 3);
        sViewsWithIds.put(R.id.shopping_cart_top_toolbar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.shopping_cart_fg_bottom_line, 6);
        sViewsWithIds.put(R.id.shopping_cart_fg_bottom, 7);
        sViewsWithIds.put(R.id.shopping_cart_fg_check_box, 8);
        sViewsWithIds.put(R.id.shopping_cart_fg_select_all, 9);
        sViewsWithIds.put(R.id.shopping_cart_fg_total_tv, 10);
    }

    public ShoppingCartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot in use (10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, sViewsWithIds));
    }

    private ShoppingCartFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast indexes must match the slots mapBindings filled, and arguments must follow the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.view.View) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (com.torririo.lib_common.widget.SwipeMenuRecyclerView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and submit-orders views carry binding tags, so they are the only tags
        // cleared.
        this.shoppingCartFgSubmitOrders.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this, 1);
        // The first pass runs with bit 0x2 so the click listener is attached once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so assigning it is enough for a full
            // pass.
            mDirtyFlags = 0x2L;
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
        // Any other variableId returns false, so the caller learns this layout lacks that
        // variable.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.shopping_cart.ShoppingCartFragment.CheckoutHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.shopping_cart.ShoppingCartFragment.CheckoutHandler Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x1 is tested by no block in executeBindings. The listener reads mClick when
            // clicked, so a new handler takes effect without rebinding.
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
        synchronized (this) {
            // Taking and clearing under the lock lets a concurrent setClick set new bits for a
            // later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.shopping_cart.ShoppingCartFragment.CheckoutHandler click = mClick;

        if ((dirtyFlags & 0x2L) != 0) {
            // The null third argument is passed straight to ClickBindingAdapters.setClickListener,
            // which decides its effect.
            clickbinding.ClickBindingAdapters.setClickListener(this.shoppingCartFgSubmitOrders, this.mCallback1, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickNotNull = false;
        // click
        com.torririo.app.ui.shopping_cart.ShoppingCartFragment.CheckoutHandler click = mClick;

        // mClick is read once into click so the null check and the call use the same reference.
        // Clicking while no handler is set does nothing.
        clickNotNull = (click != null);
        if (clickNotNull) {
            click.checkout();
        }
    }
}
