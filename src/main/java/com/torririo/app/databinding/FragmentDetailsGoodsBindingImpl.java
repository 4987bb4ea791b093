/*
 * Binds the goods-details layout to a DetailsShoppingCartViewModel and a GoodsActionHandler.
 * Setters and LiveData change callbacks set bits in dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, attaches the click listeners
 * after a full rebind, re-observes the view model's quantity LiveData and pushes its value into
 * shoppingCartSize. Each clickable view gets an OnIndexClickListener carrying a small index.
 * _internalCallbackOnIndexClick turns that index into a call on whatever handler is current at tap
 * time, and does nothing while the handler is null.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ProductBindingAdapters;
import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class FragmentDetailsGoodsBindingImpl extends FragmentDetailsGoodsBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but take no part in any expression are found by id and given slots
        // 9 to 18 of the bindings array. Slots 0 to 8 hold the root and the views the constructor
        // treats as bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_goods_price_vip, 9);
        sViewsWithIds.put(R.id.details_goods_price, 10);
        sViewsWithIds.put(R.id.details_goods_price_master, 11);
        sViewsWithIds.put(R.id.details_goods_name, 12);
        sViewsWithIds.put(R.id.item_sc_flowerpot_status, 13);
        sViewsWithIds.put(R.id.details_maybe_buy_ll, 14);
        sViewsWithIds.put(R.id.details_goods_count, 15);
        sViewsWithIds.put(R.id.details_goods_line_view, 16);
        sViewsWithIds.put(R.id.details_goods_rv, 17);
        sViewsWithIds.put(R.id.details_full_reduce_tv, 18);
    }

    /**
     * Bit 0x1 marks a change in the quantity LiveData, 0x2 a new view model, 0x4 a new click
     * handler and 0x8 a full rebind. Starting with all bits set keeps hasPendingBindings true
     * until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener clickListenerSource1;
    @Nullable
    private final View.OnClickListener clickListenerSource7;
    @Nullable
    private final View.OnClickListener clickListenerSource5;
    @Nullable
    private final View.OnClickListener clickListenerSource3;
    @Nullable
    private final View.OnClickListener clickListenerSource2;
    @Nullable
    private final View.OnClickListener clickListenerSource8;
    @Nullable
    private final View.OnClickListener clickListenerSource6;
    @Nullable
    private final View.OnClickListener clickListenerSource4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public FragmentDetailsGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-element array, one slot for each index the private constructor
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentDetailsGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single LiveData registered
        // under field 0 in executeBindings. The view arguments must stay in the order the
        // superclass constructor declares them.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3], (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[15], (android.widget.ImageView) bindings[2], (android.view.View) bindings[16], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[17], (android.widget.LinearLayout) bindings[14], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[13]);
        // Clearing the tags that located these views leaves each tag free, and setRootTag then
        // links the root view to this binding.
        this.addCartAll.setTag(null);
        this.addTv.setTag(null);
        this.buy.setTag(null);
        this.buyAll.setTag(null);
        this.goodsIv.setTag(null);
        this.shoppingCartSize.setTag(null);
        this.subtractionTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Each listener is built with this binding and a distinct index, and those indexes are
        // exactly the sourceId cases handled in _internalCallbackOnIndexClick.
        clickListenerSource1 = new OnIndexClickListener(this, 1);
        clickListenerSource7 = new OnIndexClickListener(this, 7);
        clickListenerSource5 = new OnIndexClickListener(this, 5);
        clickListenerSource3 = new OnIndexClickListener(this, 3);
        clickListenerSource2 = new OnIndexClickListener(this, 2);
        clickListenerSource8 = new OnIndexClickListener(this, 8);
        clickListenerSource6 = new OnIndexClickListener(this, 6);
        clickListenerSource4 = new OnIndexClickListener(this, 4);
        // Scheduling a full rebind makes the first executeBindings pass attach all listeners and
        // show the initial quantity.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because bit 0x8 alone passes both masks
                // tested in executeBindings (0x8 and 0xb).
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 19 (view model) or 4 (click handler), so the caller
        // can tell the variable is not part of this layout.
        if (19 == variableId) {
            setViewModel((com.torririo.app.ui.details.DetailsShoppingCartViewModel) variable);
        }
        else if (4 == variableId) {
            setClick((com.torririo.app.ui.details.DetailsGoodsFragment.GoodsActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torririo.app.ui.details.DetailsShoppingCartViewModel ViewModel) {
        // The field is written before the rebind is requested, so the pass reads the new view
        // model. Bit 0x2 lies inside mask 0xb, so the quantity LiveData is read again and
        // registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.torririo.app.ui.details.DetailsGoodsFragment.GoodsActionHandler Click) {
        // Bit 0x4 lies outside both masks tested in executeBindings, so a new handler changes no
        // view. It still takes effect because _internalCallbackOnIndexClick reads mClick at the
        // moment of each tap.
        this.mClick = Click;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the quantity LiveData registered in executeBindings. Any other id is
        // reported as needing no rebind.
        switch (localFieldId) {
        case 0 :
            return onVmBuyNubChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onVmBuyNubChanged(androidx.lifecycle.MutableLiveData<Integer> VmBuyNub, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals that the LiveData value changed. Setting bit 0x1 and returning
            // true asks for a rebind that reads the quantity again.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during the rest
        // of this method sets fresh bits and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer vmBuyNubGetValue = null;
        androidx.lifecycle.MutableLiveData<Integer> vmBuyNub = null;
        // data binding variables
        com.torririo.app.ui.details.DetailsShoppingCartViewModel vm = mViewModel;
        com.torririo.app.ui.details.DetailsGoodsFragment.GoodsActionHandler click = this.mClick;

        // Mask 0xb covers bits 0x1, 0x2 and 0x8, so the quantity refreshes on a LiveData change, a
        // new view model or a full rebind, but not on a new click handler. Example: after
        // setViewModel alone the flags are 0x2, and 0x2 & 0xb = 0x2, so this block runs.
        if ((dirtyFlags & 0xbL) != 0) {

            if (vm != null) {
                vmBuyNub = vm.getQuantity();
            }
            // Registration runs even when vmBuyNub is null, so a null view model stops the
            // previous LiveData from being observed. The value read below then stays null.
            updateLiveDataRegistration(0, vmBuyNub);


            if (vmBuyNub != null) {
                vmBuyNubGetValue = vmBuyNub.getValue();
            }
        }
        // Listeners are attached only on a full rebind (bit 0x8). They are fixed objects that look
        // up the handler on each tap, so they never need attaching again when the handler changes.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.addCartAll, clickListenerSource7, true);
            this.addTv.setOnClickListener(this.clickListenerSource3);
            ViewBindingAdapter.setOnClickListener(this.buy, clickListenerSource6, true);
            ViewBindingAdapter.setOnClickListener(this.buyAll, clickListenerSource8, true);
            ViewBindingAdapter.setOnClickListener(this.goodsIv, clickListenerSource2, null);
            ViewBindingAdapter.setOnClickListener(this.shoppingCartSize, clickListenerSource4, null);
            this.subtractionTv.setOnClickListener(this.clickListenerSource5);
            ViewBindingAdapter.setTouchExpand(this.mboundView1, 10);
            ViewBindingAdapter.setOnClickListener(this.mboundView1, clickListenerSource1, null);
        }
        // Uses the same mask as the read above, so the adapter always receives the value fetched
        // in this pass, which is null when there is no view model or LiveData.
        if ((dirtyFlags & 0xbL) != 0) {
            ProductBindingAdapters.bindCartGoodsSize(this.shoppingCartSize, vmBuyNubGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId , android.view.View callbackArg_0) {
        // Reading the handler once keeps the null check and the call on the same reference even if
        // setClick runs meanwhile. With no handler, a tap does nothing.
        com.torririo.app.ui.details.DetailsGoodsFragment.GoodsActionHandler click = this.mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // The cases match the indexes given to the listeners in the constructor. Index 6 (buy) and
        // index 8 (buyAll) both call buyNow, and an index not listed has no effect.
        switch(sourceId) {
            case 1: {
                // click.dismissDialog()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.dismissDialog();
                }
                break;
            }
            case 7: {
                // click.addToCart()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.addToCart();
                }
                break;
            }
            case 5: {
                // click.increaseCount()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.increaseCount();
                }
                break;
            }
            case 3: {
                // click.decreaseCount()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.decreaseCount();
                }
                break;
            }
            case 2: {
                // click.showGoodsImages()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.showGoodsImages();
                }
                break;
            }
            case 8: {
                // click.buyNow()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.buyNow();
                }
                break;
            }
            case 6: {
                // click.buyNow()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.buyNow();
                }
                break;
            }
            case 4: {
                // click.showQuantityDialog()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.showQuantityDialog();
                }
                break;
            }
        }
    }
}
