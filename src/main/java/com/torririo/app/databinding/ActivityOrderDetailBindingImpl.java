/*
 * Implements the order detail binding by routing clicks on three buttons to the OrderActions
 * listener. Each button gets its own IndexClickBinder, which carries a fixed index and targets
 * this binding. A click calls back onIndexClick with that index, which reads the current mClick
 * and runs the matching action. The listeners are attached only on a full refresh, so a later
 * setClick changes which object handles clicks without re-attaching anything.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

@SuppressWarnings("unchecked")
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts here. There are eighteen slots: slot 0 is the root, slots 1 to 3 the
        // three tagged buttons, and slots 4 to 17 the views found by the ids below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_iv, 4);
        sViewsWithIds.put(R.id.home_appBarLayout, 5);
        sViewsWithIds.put(R.id.collapsing_topbar_layout, 6);
        sViewsWithIds.put(R.id.order_detail_title, 7);
        sViewsWithIds.put(R.id.order_detail_price_cl, 8);
        sViewsWithIds.put(R.id.order_detail_price_tv, 9);
        sViewsWithIds.put(R.id.order_detail_time_tv, 10);
        sViewsWithIds.put(R.id.order_detail_address_iv, 11);
        sViewsWithIds.put(R.id.order_detail_address_title, 12);
        sViewsWithIds.put(R.id.order_detail_address_detail, 13);
        sViewsWithIds.put(R.id.topbar, 14);
        sViewsWithIds.put(R.id.order_detail_rv, 15);
        sViewsWithIds.put(R.id.order_detail_bottom, 16);
        sViewsWithIds.put(R.id.empty_view, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bit 0x1 marks a changed listener and 0x2 a full refresh; the constructor's invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUIEmptyView) bindings[17]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[14]
            );
        // Tags on the root and the three buttons are cleared after mapping, and setRootTag then
        // stores this binding on the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderDetailCancel.setTag(null);
        this.orderDetailPay.setTag(null);
        this.orderDetailPay1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback3 = new IndexClickBinder(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Only schedules the rebind; the listeners are attached when executeBindings runs.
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
        // Variable id 4 is the only one accepted; other ids return false and leave the binding
        // unchanged.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.mine.order.buy.OrderDetailActivity.OrderActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.mine.order.buy.OrderDetailActivity.OrderActions Click) {
        // The field is written before the flag is set under the lock, and executeBindings reads
        // the field after taking the same lock.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 4, so observers of this binding learn the
        // listener changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.mine.order.buy.OrderDetailActivity.OrderActions click = mClick;

        // Only a full refresh (0x2) attaches the listeners; setClick alone sets 0x1 and skips this
        // block, which is enough because the listeners read mClick at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            // Cancel gets the index 2 listener, the first pay button index 3, and the second pay
            // button index 1; each is passed with a null Long as the adapter's last argument.
            ViewBindingAdapter.setClickListener(this.orderDetailCancel, mCallback2, (java.lang.Long)null);
            ViewBindingAdapter.setClickListener(this.orderDetailPay, mCallback3, (java.lang.Long)null);
            ViewBindingAdapter.setClickListener(this.orderDetailPay1, mCallback1, (java.lang.Long)null);
        }
    }

    /**
     * Runs on each button click with the listener's index; the listener is read at that moment, so
     * a click before setClick or after setClick(null) does nothing.
     */
    @Override
    public final void onIndexClick(int callbackArg0, android.view.View callbackArg_0) {
        // click
        com.torririo.app.ui.mine.order.buy.OrderDetailActivity.OrderActions click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Indices 1 and 3 both open the order center, and index 2 cancels the order; an index
        // outside 1 to 3 matches no case and is ignored.
        switch(callbackArg0) {
            case 1: {
                // click.openOrderCenter()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openOrderCenter();
                }
                break;
            }
            case 2: {
                // click.cancelOrder()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.cancelOrder();
                }
                break;
            }
            case 3: {
                // click.openOrderCenter()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openOrderCenter();
                }
                break;
            }
        }
    }
}
