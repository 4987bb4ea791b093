/*
 * Fills a shop header with the shop's head picture and name. It also drives a badge image whose
 * visibility depends on whether the activity type equals the oneStr string resource. setShopTile
 * sets bit 0x2 and requests a rebind, and executeBindings then reads the tile and updates those
 * three views. Bit 0x4, set by invalidateAll, additionally applies the corner radius and click
 * setup. setViewModel only stores its argument, because no view reads from it.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import app.mine.binding.MineBindings;

public class ItemGoodDetailShopTitleLayoutBindingImpl extends ItemGoodDetailShopTitleLayoutBinding  {

    /**
     * No included layouts in this view tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the level view is found by id, in slot 5; slots 0–4 hold the root and the views that
     * carry bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.details_level_view, 5);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * Six slots, indices 0–5, which the private constructor reads.
     */
    public ItemGoodDetailShopTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0, the root ConstraintLayout, becomes detailsRecommendTopCl. Slot 3, the badge image,
     * has no field in the parent and is kept here as mboundView3.
     */
    private ItemGoodDetailShopTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.torririo.app.widget.PointsView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the mapping tags once mapBindings has used them.
        this.detailsHeadImg.setTag(null);
        this.detailsNickName.setTag(null);
        this.detailsRecommendTopCl.setTag(null);
        this.goodDetailsRecommended.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x4 over the all-ones start value, so the first pass runs
        // both the tile group and the one-time setup group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while a bit from setShopTile or invalidateAll has not been taken by executeBindings.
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
     * Id 19 goes to setViewModel and id 3 to setShopTile; any other id returns false, and a value
     * of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((com.torririo.app.ui.details.DetailsShoppingCartViewModel) variable);
        }
        else if (3 == variableId) {
            setShopTile((com.torririo.app.bean.DetailShopTile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: it sets no dirty bit, notifies nothing and requests no rebind, so
     * bit 0x1 is never raised.
     */
    @Override
    public void setViewModel(@Nullable com.torririo.app.ui.details.DetailsShoppingCartViewModel Vm) {
        this.mViewModel = Vm;
    }
    /**
     * Bit 0x2 makes the head image, name and badge be recomputed together.
     */
    @Override
    public void setShopTile(@Nullable com.torririo.app.bean.DetailShopTile Bean) {
        this.mShopTile = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so a bit set by a concurrent setter survives for
     * the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopTileHead_pic = null;
        java.lang.String shopTileActivity_type = null;
        java.lang.String shopTileShop_name = null;
        com.torririo.app.bean.DetailShopTile shopTile = mShopTile;
        boolean shopTileActivityTypeEqualsOneStr = false;

        // Mask 0x6 is shopTile (0x2) or full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // A null tile leaves the picture and name null and the badge flag false.
                if (shopTile != null) {
                    // read shopTile.head_pic
                    shopTileHead_pic = shopTile.getHead_pic();
                    // read shopTile.activity_type
                    shopTileActivity_type = shopTile.getActivity_type();
                    // read shopTile.shop_name
                    shopTileShop_name = shopTile.getShop_name();
                }


                // A null activity type skips the comparison and leaves the flag false, so
                // setVisible receives false. Otherwise the string is loaded through mboundView3's
                // Resources on every pass that reaches this test.
                if (shopTileActivity_type != null) {
                    // read shopTile.activity_type.equals(@string/oneStr)
                    shopTileActivityTypeEqualsOneStr = shopTileActivity_type.equals(this.mboundView3.getResources().getString(R.string.oneStr));
                }
        }
        // Example: setShopTile with an activity type equal to oneStr sets the flags to 0x2. Since
        // 0x2 & 0x6 is nonzero, this block runs with the flag true, and the 0x4 block below is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            MineBindings.loadMineImage(this.detailsHeadImg, shopTileHead_pic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsNickName, shopTileShop_name);
            MineBindings.setVisible(this.mboundView3, shopTileActivityTypeEqualsOneStr);
        }
        // In the shown code only invalidateAll raises 0x4, so the radius and click setup are not
        // repeated when the tile changes.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapter.setRadius(this.detailsHeadImg, 20);
            ViewBindingAdapter.setClickCommand(this.detailsHeadImg, null, true);
            ViewBindingAdapter.setClickCommand(this.detailsNickName, null, true);
            ViewBindingAdapter.setRadius(this.goodDetailsRecommended, 20);
            ViewBindingAdapter.setClickCommand(this.goodDetailsRecommended, null, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): shopTile
        flag 2 (0x4L): null
    flag mapping end*/
}
