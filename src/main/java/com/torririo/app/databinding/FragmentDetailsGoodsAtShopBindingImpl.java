/*
 * Binds the shop goods-details layout to a DetailsShoppingCartViewModel and a ClickHandler. It
 * maps the layout's views into an array, assigns them to the parent's fields, and builds one click
 * listener per clickable view. A long of dirty bits decides which parts of executeBindings run.
 * Setters, LiveData change callbacks and invalidateAll set bits and request a rebind.
 * executeBindings clears the bits, re-registers the observed quantity LiveData, and writes its
 * value into the cart-size text. Clicks arrive in onIndexClick keyed by a source id, and are
 * forwarded to whatever handler is set at that moment.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bindingadapters.CommonBindingAdapters;
import app.binding.ProductBindingAdapters;

import com.torririo.app.R;

import listeners.OnIndexClickListener;

public class FragmentDetailsGoodsAtShopBindingImpl extends FragmentDetailsGoodsAtShopBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression, and their slots in the bindings array
     * (10 to 21). Slots 0 to 9 are the bound views, found through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 10);
        sViewsWithIds.put(R.id.detail_goods_cl, 11);
        sViewsWithIds.put(R.id.details_goods_price_vip, 12);
        sViewsWithIds.put(R.id.details_goods_price, 13);
        sViewsWithIds.put(R.id.details_goods_price_master, 14);
        sViewsWithIds.put(R.id.details_goods_name, 15);
        sViewsWithIds.put(R.id.item_sc_flowerpot_status, 16);
        sViewsWithIds.put(R.id.details_maybe_buy_ll, 17);
        sViewsWithIds.put(R.id.details_goods_count, 18);
        sViewsWithIds.put(R.id.details_goods_line_view, 19);
        sViewsWithIds.put(R.id.details_goods_rv, 20);
        sViewsWithIds.put(R.id.details_full_reduce_tv, 21);
    }
    // dirty flag bits: 0x1 buyNub, 0x2 viewModel, 0x4 click, 0x8 initial binding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.view.View contentView;
    /**
     * One listener field per clickable view. Each is final and created once, so rebinding reuses
     * the same instances.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public FragmentDetailsGoodsAtShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array and must exceed the highest slot used. That slot is
        // 21, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDetailsGoodsAtShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which holds the quantity LiveData in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[10]
            );
        // Clears the tags that mapBindings used to find bound views, so they do not keep stale
        // binding markers.
        this.container.setTag(null);
        this.detailGoodsClose.setTag(null);
        this.detailsAddCartAll.setTag(null);
        this.detailsAddTv.setTag(null);
        this.detailsBuy.setTag(null);
        this.detailsBuyAll.setTag(null);
        this.detailsGoodsIv.setTag(null);
        this.detailsShoppingCartSize.setTag(null);
        this.detailsSubtractionTv.setTag(null);
        this.contentView = (android.view.View) bindings[1];
        this.contentView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnIndexClickListener(this, 8);
        // Each OnIndexClickListener carries a source id that onIndexClick switches on. Together
        // with mCallback6 above, ids 1 through 9 each appear exactly once.
        mCallback4 = new OnIndexClickListener(this, 6);
        mCallback2 = new OnIndexClickListener(this, 4);
        mCallback1 = new OnIndexClickListener(this, 2);
        mCallback8 = new OnIndexClickListener(this, 1);
        mCallback7 = new OnIndexClickListener(this, 9);
        mCallback5 = new OnIndexClickListener(this, 7);
        mCallback3 = new OnIndexClickListener(this, 5);
        mCallback0 = new OnIndexClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the bits. 0x8 alone still passes the 0xb test, so a
                // full invalidate reruns the listener setup and the quantity read together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at -1L, so the binding reports pending work until its first executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 routes to setViewModel and 4 to setClick. These are the same ids they pass to
        // notifyPropertyChanged. Any other id returns false so the caller can tell the variable is
        // unknown to this layout.
        if (19 == variableId) {
            setViewModel((com.torririo.app.ui.details.DetailsShoppingCartViewModel) variable);
        }
        else if (4 == variableId) {
            setClick((com.torririo.app.ui.details.DetailsGoodsFragmentAtShops.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torririo.app.ui.details.DetailsShoppingCartViewModel ViewModel) {
        // The field is written before the flag under the lock, so a rebind triggered by the bit
        // sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.torririo.app.ui.details.DetailsGoodsFragmentAtShops.ClickHandler Click) {
        // Sets bit 0x4, which executeBindings never tests. A new handler needs no rebind because
        // onIndexClick reads mClick on each click.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Changes from any other slot report false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBuyNub((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBuyNub(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBuyNub, int fieldId) {
        // Field id 0 means the whole value changed, which is what a LiveData update reports. Only
        // then is bit 0x1 set and true returned, which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A setter or LiveData change that
        // arrives while this method runs sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelBuyNubGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBuyNub = null;
        com.torririo.app.ui.details.DetailsShoppingCartViewModel viewModel = mViewModel;
        com.torririo.app.ui.details.DetailsGoodsFragmentAtShops.ClickHandler click = mClick;

        // 0xb is 0x8 | 0x2 | 0x1. For example, a quantity change sets 0x1, and 0x1 & 0xb = 0x1,
        // which is nonzero, so the value is read again. A click-handler change alone (0x4 & 0xb =
        // 0) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.buyNub
                    viewModelBuyNub = viewModel.getQuantity();
                }
                // Replaces whatever LiveData was observed in slot 0. A null model gives a null
                // value here, which drops the old observation so an earlier model no longer
                // triggers rebinds.
                updateLiveDataRegistration(0, viewModelBuyNub);


                if (viewModelBuyNub != null) {
                    // read viewModel.buyNub.getValue()
                    viewModelBuyNubGetValue = viewModelBuyNub.getValue();
                }
        }
        // Listeners and the fixed int value are set only on a full invalidate. Later rebinds from
        // the model or the quantity leave them untouched.
        if ((dirtyFlags & 0x8L) != 0) {

            CommonBindingAdapters.bindIntValue(this.detailGoodsClose, 5);
            CommonBindingAdapters.bindClick(this.detailGoodsClose, mCallback1, null);
            CommonBindingAdapters.bindClick(this.detailsAddCartAll, mCallback6, true);
            // The add and minus views take a plain listener, while the other clickable views go
            // through CommonBindingAdapters.bindClick.
            this.detailsAddTv.setOnClickListener(mCallback2);
            CommonBindingAdapters.bindClick(this.detailsBuy, mCallback5, true);
            CommonBindingAdapters.bindClick(this.detailsBuyAll, mCallback7, true);
            CommonBindingAdapters.bindClick(this.detailsGoodsIv, mCallback0, null);
            CommonBindingAdapters.bindClick(this.detailsShoppingCartSize, mCallback3, null);
            this.detailsSubtractionTv.setOnClickListener(mCallback4);
            CommonBindingAdapters.bindClick(this.contentView, mCallback8, null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With no model or no quantity value yet, the adapter receives null rather than a
            // number.
            ProductBindingAdapters.bindCartGoodsSize(this.detailsShoppingCartSize, viewModelBuyNubGetValue);
        }
    }

    // dispatches clicks by the source id given to each OnIndexClickListener
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read once per click, so a click that arrives before setClick does
        // nothing.
        com.torririo.app.ui.details.DetailsGoodsFragmentAtShops.ClickHandler click = mClick;
        boolean clickNotNull = false;

        switch(sourceId) {
            case 8: {
                clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.onAddToCartClick();
                }
                break;
            }
            case 6: {
                clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.onMinusClick();
                }
                break;
            }
            // Source ids 2 (the close image) and 1 (the content view) both end in onCloseClick.
            case 2: {
                clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.onCloseClick();
                }
                break;
            }
            case 1: {
                clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.onCloseClick();
                }
                break;
            }
            // Ids 9 (buy all) and 7 (buy button) both call onBuyClick.
            case 9: {
                clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.onBuyClick();
                }
                break;
            }
            case 7: {
                clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.onBuyClick();
                }
                break;
            }
            case 5: {
                clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.onShoppingCartClick();
                }
                break;
            }
            case 3: {
                clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.onGoodsImageClick();
                }
                break;
            }
            // Id 4 comes from the add view. It is the only case that passes the clicked view on to
            // the handler.
            case 4: {
                clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.onAddClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
