/*
 * Binds one recommended-goods item layout to a RecommedBean. Setting the bean marks a dirty bit
 * and requests a rebind. executeBindings later reads the bean's image URL, goods name and sales
 * sum and pushes them into the image view and two text views. Views are located once in the
 * constructor through mapBindings and handed to the generated superclass. A long of dirty flags,
 * guarded by synchronizing on the binding, is the state shared between the setter and the binding
 * pass.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;
import com.torririo.app.bean.RecommedBean;
import app.binding.ProductBindingAdapters;
import app.binding.ViewBindingAdapter;

public class ItemShopsDetailsRecommendLayoutBindingImpl extends ItemShopsDetailsRecommendLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views that carry an id but no binding expression, mapped to their slot in the
        // bindings array. Slots 0 to 3 are the tagged views that get bound, so the array needs 11
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_price_vip, 4);
        sViewsWithIds.put(R.id.item_home_price, 5);
        sViewsWithIds.put(R.id.item_home_market_price, 6);
        sViewsWithIds.put(R.id.item_home_remaining_nb, 7);
        sViewsWithIds.put(R.id.item_home_user_name, 8);
        sViewsWithIds.put(R.id.item_home_credit_score, 9);
        sViewsWithIds.put(R.id.item_home_release_time, 10);
    }

    public ItemShopsDetailsRecommendLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 11-slot array, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemShopsDetailsRecommendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these bound views, so
        // afterwards they read as ordinary views.
        this.recommendLayout.setTag(null);
        this.itemImageView.setTag(null);
        this.merchandiseNameTv.setTag(null);
        this.salesNubTv.setTag(null);
        setRootTag(root);
        // Forces a first binding pass that fills every view, even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. executeBindings tests the mask 0x3, so either this
                // bit or the bean bit (0x1) refreshes all three views.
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
        // Variable id 3 is the only one this layout accepts. Any other id returns false, so the
        // caller can tell the variable was not handled.
        if (3 == variableId) {
            setRecommendBean((RecommedBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendBean(@Nullable RecommedBean RecommendBean) {
        this.mRecommendBean = RecommendBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 3 that setVariable accepts, then schedules executeBindings
        // instead of binding at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observed field change ever triggers a
        // rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setRecommendBean arriving during this
        // pass therefore sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recommendBeanOriginalImg = null;
        java.lang.String recommendBeanSalesSum = null;
        com.torririo.app.bean.RecommedBean recommendBean = mRecommendBean;
        java.lang.String recommendBeanGoodsName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean the three locals stay null. The image load then gets a null URL
                // plus the placeholder drawable, and the name text is set to null.
                if (recommendBean != null) {
                    // read recommendBean.original_img
                    recommendBeanOriginalImg = recommendBean.getOriginal_img();
                    // read recommendBean.sales_sum
                    recommendBeanSalesSum = recommendBean.getSales_sum();
                    // read recommendBean.goods_name
                    recommendBeanGoodsName = recommendBean.getGoods_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.loadImage(this.itemImageView, recommendBeanOriginalImg, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.itemImageView.getContext(), R.drawable.img_place_holder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.merchandiseNameTv, recommendBeanGoodsName);
            // The sales count goes into salesNubTv and the goods name into merchandiseNameTv.
            ProductBindingAdapters.bindSalesNum(this.salesNubTv, recommendBeanSalesSum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendBean
        flag 1 (0x2L): null
    flag mapping end*/
}
