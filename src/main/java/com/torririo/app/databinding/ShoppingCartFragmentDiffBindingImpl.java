/*
 * Wires the diff shopping-cart layout to its BottomBarActions handler by attaching four click
 * listeners on the first binding pass. The constructor resolves views into a sixteen-slot array
 * and hands them to the parent. It then clears the tags of the bound views and calls
 * invalidateAll, which sets flag 0x2 and requests a rebind. executeBindings consumes the dirty
 * flags under the object lock and, when 0x2 is set, installs listeners that each carry an index. A
 * click arrives in onIndexClick with that index, which picks clearCart, submitOrders or openCart
 * on whatever handler mClick holds at that moment.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public class ShoppingCartFragmentDiffBindingImpl extends ShoppingCartFragmentDiffBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 through 15 of the bindings array; slots 0 to 4 are left for the
     * root and the four views that receive listeners.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shopping_cart_fg_rv, 5);
        sViewsWithIds.put(R.id.shopping_cart_toolbar, 6);
        sViewsWithIds.put(R.id.shopping_cart_top_toolbar, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.shopping_cart_fg_bottom_line, 9);
        sViewsWithIds.put(R.id.shopping_cart_fg_bottom, 10);
        sViewsWithIds.put(R.id.shopping_cart_fg_check_box, 11);
        sViewsWithIds.put(R.id.shopping_cart_fg_select_all, 12);
        sViewsWithIds.put(R.id.shopping_cart_fg_total_tv, 13);
        sViewsWithIds.put(R.id.empty_shopping_cart_iv, 14);
        sViewsWithIds.put(R.id.empty_shopping_cart_tv, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ShoppingCartFragmentDiffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the slot count, covering indices 0 through 15 as used by sViewsWithIds and
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ShoppingCartFragmentDiffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: for example bindings[4] becomes
        // loginButton, bindings[3] emptyShoppingCart, bindings[2] submitOrdersText and bindings[1]
        // clearText.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.torririo.lib_common.widget.SwipeMenuRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The tags of the bound views are cleared once their slots are mapped, then setRootTag
        // marks the root as belonging to this binding.
        this.loginButton.setTag(null);
        this.emptyShoppingCart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitOrdersText.setTag(null);
        this.clearText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new listeners.IndexClickBinder(this, 3);
        mCallback18 = new listeners.IndexClickBinder(this, 1);
        mCallback3 = new listeners.IndexClickBinder(this, 4);
        mCallback4 = new listeners.IndexClickBinder(this, 2);
        // Without this first invalidation no listener would ever be attached, since
        // executeBindings acts only on flag 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (4 == variableId) {
            setClick((com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment.BottomBarActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment.BottomBarActions Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 4, the same id that setVariable accepts.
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
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment.BottomBarActions click = mClick;
        if ((dirtyFlags & 0x2L) != 0) {
            // The third argument is true for loginButton and emptyShoppingCart and null for the
            // submit and clear texts; its effect lies in the adapter.
            app.binding.ViewBindingAdapter.setOnClickListener(this.loginButton, this.mCallback3, true);
            app.binding.ViewBindingAdapter.setOnClickListener(this.emptyShoppingCart, this.mCallback5, true);
            app.binding.ViewBindingAdapter.setOnClickListener(this.submitOrdersText, this.mCallback4, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.clearText, this.mCallback18, null);
        }
    }

    // callback impls
    @Override
    public final void onIndexClick(int argIndex, android.view.View callbackArg_0) {
        // A null handler makes every click a no-op, and an index outside 1 to 4 does nothing.
        switch(argIndex) {
            case 1: {
                // localize variables for thread safety
                com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment.BottomBarActions click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // Reading mClick once keeps the null check and the call on the same reference even
                // if setClick runs on another thread in between.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clearCart();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment.BottomBarActions click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.submitOrders();
                }
                break;
            }
            // Index 3 comes from emptyShoppingCart and index 4 from loginButton, so both views
            // open the cart.
            case 3: {
                // localize variables for thread safety
                com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment.BottomBarActions click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.openCart();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.torririo.app.ui.shopping_cart.diff.ShoppingCartDiffFragment.BottomBarActions click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.openCart();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
