/*
 * Fills a goods detail block from a HotGood: the displayed name, description, distance, remaining
 * stock and specification text, plus a click command on the specification row. setHotGood sets bit
 * 0x1 and requests a rebind. executeBindings reads the bean when bit 0x1 or the full-refresh bit
 * 0x2 is present. Bits 0x4 and 0x8 are set only in the local copy during a pass. They record which
 * branch of the name choice applies, so goods_name is read only when it will be shown.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.common.support.EmptyChecker;

import app.binding.ProductBindingAdapters;
import app.binding.ViewBindingAdapter;

public class ItemGoodsDetailLayoutBindingImpl extends ItemGoodsDetailLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7–14 hold views found by id that no expression writes to; slots 0–6 hold the root and
     * the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shop_goods_floatlayout, 7);
        sViewsWithIds.put(R.id.item_sc_flowerpot_status, 8);
        sViewsWithIds.put(R.id.details_delivery_time, 9);
        sViewsWithIds.put(R.id.exemption_ll, 10);
        sViewsWithIds.put(R.id.exemption_tv, 11);
        sViewsWithIds.put(R.id.details_line5, 12);
        sViewsWithIds.put(R.id.details_line6, 13);
        sViewsWithIds.put(R.id.details_alert_tv, 14);
    }

    /**
     * Fifteen slots, indices 0–14.
     */
    public ItemGoodsDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0, the root LinearLayout, becomes detailsContentContainer, and slot 2 becomes
     * shopGoodsSpecLl; the casts follow the parent's parameter order.
     */
    private ItemGoodsDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the mapping tags on the root and the six bound views.
        this.detailsContentContainer.setTag(null);
        this.detailsDescribe.setTag(null);
        this.detailsDistance.setTag(null);
        this.detailsMerchandiseName.setTag(null);
        this.detailsRemainingNub.setTag(null);
        this.detailsSpecification.setTag(null);
        this.shopGoodsSpecLl.setTag(null);
        setRootTag(root);
        // Sets only 0x2 over the all-ones start value, so the first pass binds both the HotGood
        // fields and the click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has taken the bits from setHotGood or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3 is recognised; any other id returns false, and a value that is not a HotGood fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHotGood((com.torririo.app.bean.HotGood) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean before raising bit 0x1, so the queued pass reads the new value.
     */
    @Override
    public void setHotGood(@Nullable com.torririo.app.bean.HotGood Bean) {
        this.mHotGood = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock; bits a setter raises meanwhile wait for the next
     * pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotGoodGoods_name = null;
        // Held as a double and left at 0 when hotGood is null, so bindDistance then receives 0.
        double hotGodDistance = 0;
        java.lang.String hotGoodMaster_title = null;
        java.lang.String merchandiseName = null;
        com.torririo.app.bean.HotGood hotGood = mHotGood;
        java.lang.String hotGoodStore_count = null;
        boolean stringIsEmptyHotGoodMaster_title = false;
        java.lang.String hotGoodHeight = null;
        java.lang.String hotGoodGoods_content = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null hotGood leaves every string null, and isEmpty below is then called with a
                // null title.
                if (hotGood != null) {
                    // read hotGood.master_title
                    hotGoodMaster_title = hotGood.getMaster_title();
                    // read hotGood.store_count
                    hotGoodStore_count = hotGood.getStore_count();
                    // read hotGood.distance
                    hotGodDistance = hotGood.getDistance();
                    // read hotGood.height
                    hotGoodHeight = hotGood.getHeight();
                    // read hotGood.goods_content
                    hotGoodGoods_content = hotGood.getGoods_content();
                }


                // read EmptyChecker.isEmpty(hotGood.master_title)
                stringIsEmptyHotGoodMaster_title = EmptyChecker.INSTANCE.isEmpty(hotGoodMaster_title);
            // This repeats the enclosing test. If isEmpty reports the master title empty, 0x8 is
            // ORed into the local flags, otherwise 0x4; neither bit is ever written back to
            // mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(stringIsEmptyHotGoodMaster_title) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: for a master title that isEmpty does not report empty, the flags hold 0x1|0x4.
        // This test fails and goods_name stays null, which does no harm because the choice below
        // takes the master title.
        if ((dirtyFlags & 0x8L) != 0) {

                if (hotGood != null) {
                    // read hotGood.goods_name
                    hotGoodGoods_name = hotGood.getGoods_name();
                }
        }
        // Falls back to goods_name only when the master title is reported empty; otherwise the
        // master title is shown as read.
        if ((dirtyFlags & 0x3L) != 0) {

                // read EmptyChecker.isEmpty(hotGood.master_title) ? hotGood.goods_name : hotGood.master_title
                merchandiseName = ((stringIsEmptyHotGoodMaster_title) ? (hotGoodGoods_name) : (hotGoodMaster_title));
        }
        // Mask 0x3 is hotGood (0x1) or full refresh (0x2); when hotGood is null the adapters
        // receive nulls and a distance of 0.
        if ((dirtyFlags & 0x3L) != 0) {

            ProductBindingAdapters.bindDetailsDescribe(this.detailsDescribe, hotGoodGoods_content);
            ProductBindingAdapters.bindDistance(this.detailsDistance, hotGodDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsMerchandiseName, merchandiseName);
            ProductBindingAdapters.bindRemainingNum(this.detailsRemainingNub, hotGoodStore_count);
            ProductBindingAdapters.bindSpecification(this.detailsSpecification, hotGoodHeight);
        }
        // Only the full-refresh bit installs the click command, so setHotGood alone never touches
        // it.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setClickCommand(this.shopGoodsSpecLl, null, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hotGood
        flag 1 (0x2L): null
        flag 2 (0x4L): EmptyChecker.isEmpty(hotGood.master_title) ? hotGood.goods_name : hotGood.master_title == false
        flag 3 (0x8L): EmptyChecker.isEmpty(hotGood.master_title) ? hotGood.goods_name : hotGood.master_title == true
    flag mapping end*/
}
