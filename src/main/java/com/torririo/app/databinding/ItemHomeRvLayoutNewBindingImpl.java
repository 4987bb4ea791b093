/*
 * Fills one shop card in a home list from a HomeGoodsNewItem: the shop image, the name, the
 * reputation text and a sales line built from the sales count plus a string resource. setBean
 * stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes and clears these bits and, if either is set, reads the bean and
 * writes all four views. The dirty field is shared by these methods, and each of them reads or
 * writes it inside synchronized(this).
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torririo.app.R;
import com.torririo.app.bean.HomeGoodsNewItem;

import app.binding.ViewBindingAdapter;

public class ItemHomeRvLayoutNewBindingImpl extends ItemHomeRvLayoutNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound value get fixed slots 5 to 10 in the bindings array.
        // Slots 0 to 4 hold the root and the four views that receive values, and these are found
        // by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_shop_cl, 5);
        sViewsWithIds.put(R.id.home_shop_info, 6);
        sViewsWithIds.put(R.id.item_home_shipping_time_tv, 7);
        sViewsWithIds.put(R.id.item_home_distance_tv, 8);
        sViewsWithIds.put(R.id.home_shop_delivery_value_tv, 9);
        sViewsWithIds.put(R.id.home_shop_goods_rv, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView reputationsTv;
    @NonNull
    private final TextView salesCountTv;

    public ItemHomeRvLayoutNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemHomeRvLayoutNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of local observable fields is 0, so onFieldChange never has anything to
        // handle. Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (QMUIConstraintLayout) bindings[5]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // The tags used to find the bound views are cleared once the fields hold them.
        this.homeShopIv.setTag(null);
        this.homeShopName.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reputationsTv = (TextView) bindings[3];
        this.reputationsTv.setTag(null);
        this.salesCountTv = (TextView) bindings[4];
        this.salesCountTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all views, even before
        // any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. Overwriting the flags instead of OR-ing them loses
                // nothing, because executeBindings tests both bits with the same mask.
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
        // 3 is the variable id for bean. Any other id returns false, so the caller can tell the
        // variable was not handled.
        if (3 == variableId) {
            setBean((HomeGoodsNewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable HomeGoodsNewItem Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Done under the lock so it cannot interleave with executeBindings taking and clearing
            // the flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that variable 3 changed, before the views are
        // refreshed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setBean that arrives during
        // binding sets a fresh bit and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanReputations = null;
        String beanCountSalesSumPaidNum = null;
        String beanShopName = null;
        String beanCountSalesSum = null;
        HomeGoodsNewItem bean = mBean;
        String beanHeadPic = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When bean is null, all four strings stay null. The sales line is then the text
                // null followed by the paidNum string, because Java concatenation turns a null
                // operand into that text. For example, a count of "12" gives "12" followed
                // directly by the paidNum string.
                if (bean != null) {
                    // read bean.reputations
                    beanReputations = bean.getReputations();
                    // read bean.shopName
                    beanShopName = bean.getShop_name();
                    // read bean.countSalesSum
                    beanCountSalesSum = bean.getCount_sales_sum();
                    // read bean.headPic
                    beanHeadPic = bean.getHead_pic();
                }


                // read (bean.countSalesSum) + (R.string.paidNum)
                beanCountSalesSumPaidNum = (beanCountSalesSum) + (salesCountTv.getResources().getString(R.string.paidNum));
        }
        // This uses the same 0x3 mask as the read above, so the views are written exactly when
        // their values were just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the head_pic value, the img_place_holder drawable and the dp_5 dimension to
            // ViewBindingAdapter.loadRoundedImage; getDimension converts dp_5 to pixels as a
            // float.
            ViewBindingAdapter.loadRoundedImage(this.homeShopIv, beanHeadPic, AppCompatResources.getDrawable(this.homeShopIv.getContext(), R.drawable.img_place_holder), this.homeShopIv.getResources().getDimension(R.dimen.dp_5));
            TextViewBindingAdapter.setText(this.homeShopName, beanShopName);
            TextViewBindingAdapter.setText(this.reputationsTv, beanReputations);
            TextViewBindingAdapter.setText(this.salesCountTv, beanCountSalesSumPaidNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
