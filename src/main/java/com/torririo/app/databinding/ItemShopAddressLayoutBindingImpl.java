/*
 * Shows a shop's name, contact, phone, address and invoice status in an item, or an empty-address
 * layout when no shop info is set. Clicks on the address label and on the empty layout go to a
 * click handler. The setters record dirty bits and request a rebind. executeBindings copies and
 * clears those bits under the instance lock, reads the shop info once, then writes every text and
 * visibility in one pass. Click listeners are attached only on a full rebind. Each click reads the
 * handler at that moment, so replacing the handler needs no view update.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.ShopsInfoBean;
import com.torririo.app.ui.map.AddressActivity;

import app.binding.ViewBindingAdapter;
import app.mine.binding.MineBindings;

public class ItemShopAddressLayoutBindingImpl extends ItemShopAddressLayoutBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views looked up by resource id fill slots 9 to 15. Slots 0 to 8 are views the layout
        // tags for binding, which is why mapBindings is asked for 16 slots.
        sViewsWithIds.put(R.id.address_title_tv, 9);
        sViewsWithIds.put(R.id.item_address_name_tv, 10);
        sViewsWithIds.put(R.id.item_address_ll, 11);
        sViewsWithIds.put(R.id.item_address_tv, 12);
        sViewsWithIds.put(R.id.item_address_contact_tv, 13);
        sViewsWithIds.put(R.id.item_address_phone_tv, 14);
        sViewsWithIds.put(R.id.item_shops_address_status_tv, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // click listeners for the address label and the empty-address layout
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemShopAddressLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemShopAddressLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, slot 2 is the address label, slot 8 the empty-address layout and slot 11 the
        // address layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the binding markers on the tagged views that the base class holds, so their tags
        // are free after lookup.
        this.addressLabelTv.setTag(null);
        this.contactDetailTv.setTag(null);
        this.addressDetailTv.setTag(null);
        this.addressEmptyLayout.setTag(null);
        this.nameDetailTv.setTag(null);
        this.phoneDetailTv.setTag(null);
        this.invoiceTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Each listener carries the source id that _internalCallbackOnIndexClick switches on. Both
        // are created before invalidateAll so the full rebind it requests has them ready to
        // attach.
        mCallback4 = new listeners.IndexClickBinder(this, 1);
        mCallback5 = new listeners.IndexClickBinder(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x4 listener check and the 0x5 data check in
                // executeBindings, so every bound view is written.
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 4 match the ids the two setters pass to notifyPropertyChanged. An object of
        // the wrong type for either id throws ClassCastException at the cast.
        if (3 == variableId) {
            setShopsInfo((com.torririo.app.bean.ShopsInfoBean) variable);
        }
        else if (4 == variableId) {
            setClickHandler((AddressActivity.ShopAddressClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopsInfo(@Nullable ShopsInfoBean Bean) {
        this.mShopsInfo = Bean;
        synchronized(this) {
            // Sets the 0x1 bit, which the 0x5 mask in executeBindings tests, so every text and
            // visibility is refreshed on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable AddressActivity.ShopAddressClickHandler Click) {
        this.mClickHandler = Click;
        synchronized(this) {
            // A handler change sets only 0x2, which neither mask in executeBindings tests, so no
            // view is rewritten. Clicks pick up the new handler directly from the field.
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read into a local once, so a single pass works from one shop info object
        // even if the field is replaced during the pass.
        com.torririo.app.bean.ShopsInfoBean ShopsInfo = mShopsInfo;
        java.lang.String shopsInfoShopsPhone = null;
        java.lang.String shopsInfoUserName = null;
        java.lang.String shopsInfoAddressDetailResultString = null;
        int shopsInfoNotNullViewVISIBLEViewINVISIBLE = 0;
        java.lang.String shopsInfoCanInvoiced = null;
        java.lang.String shopsInfoShopName = null;
        boolean shopsInfoNotNull = false;
        boolean shopsInfoNull = false;
        com.torririo.app.ui.map.AddressActivity.ShopAddressClickHandler clickHandler = mClickHandler;

        if ((dirtyFlags & 0x5L) != 0) {

                // When the shop info is null every string stays null, so the text views are
                // cleared instead of keeping a previous shop's values.
                if (ShopsInfo != null) {
                    shopsInfoShopsPhone = ShopsInfo.getShop_phone();
                    shopsInfoUserName = ShopsInfo.getUser_name();
                    shopsInfoAddressDetailResultString = ShopsInfo.addressDetailResult();
                    shopsInfoCanInvoiced = ShopsInfo.getCan_invoiced();
                    shopsInfoShopName = ShopsInfo.getShop_name();
                }

                // read shopsInfo != null
                shopsInfoNotNull = (ShopsInfo) != (null);
                // read shopsInfo == null
                shopsInfoNull = (ShopsInfo) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(shopsInfoNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read shopsInfo != null ? View.VISIBLE : View.INVISIBLE
                shopsInfoNotNullViewVISIBLEViewINVISIBLE = ((shopsInfoNotNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The listeners are fixed objects, so attaching them on a full rebind is enough. A pass
        // caused only by setShopsInfo (flags 0x1) skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClick(this.addressLabelTv, mCallback4, null);
            ViewBindingAdapter.setOnClick(this.addressEmptyLayout, mCallback5, null);
        }
        // Example: setShopsInfo(null) after an earlier bind gives flags 0x1, and 0x1 & 0x5 is
        // nonzero. The texts become null, the empty-address layout receives true, and mboundView1
        // turns INVISIBLE, which hides the details but keeps their space.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactDetailTv, shopsInfoUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressDetailTv, shopsInfoAddressDetailResultString);
            MineBindings.setVisible(this.addressEmptyLayout, shopsInfoNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameDetailTv, shopsInfoShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneDetailTv, shopsInfoShopsPhone);
            ViewBindingAdapter.setInvoice(this.invoiceTv, shopsInfoCanInvoiced);
            this.mboundView1.setVisibility(shopsInfoNotNullViewVISIBLEViewINVISIBLE);
        }
    }
    // dispatches clicks by source id: 1 = address label, 2 = empty-address layout
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read at click time. If it is null the click does nothing, and a source id
        // other than 1 or 2 matches no case and is ignored.
        com.torririo.app.ui.map.AddressActivity.ShopAddressClickHandler clickHandler = mClickHandler;

        switch(sourceId) {
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onShopsAddressClick();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onShopsAddressEditClick();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L = shopsInfo, 0x2L = clickHandler, 0x4L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
