/*
 * Drives the shop search layout from two variables: mMySelf, which decides whether a Group of
 * views is shown, and mClick, the ShopsSearchActivity.ClickActions handler. Setters record change
 * bits in dirtyFlags (0x1 for mySelf, 0x2 for click, 0x4 for a full refresh) and request a rebind.
 * executeBindings takes and clears those bits under the lock, attaches the three click listeners
 * only on a full refresh, and recomputes visibility when mySelf changed or everything is
 * refreshed. Taps go through onIndexClick, which reads the handler at that moment, so a click
 * change never needs view work.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.torririo.app.R;
import com.torririo.app.ui.shops.ShopsSearchActivity;
import com.torririo.lib_common.widget.RedDotView;
import com.torririo.lib_common.widget.SwipeMenuRecyclerView;

import listeners.IndexClickBinder;

import app.mine.binding.MineBindings;

public class ActivityShopsSearchBindingImpl extends ActivityShopsSearchBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Fills slots 5 to 11; slots 0 to 4 are views found by binding tags, which are the ones
        // whose tags the constructor clears.
        viewIdMap.put(R.id.search_ll, 5);
        viewIdMap.put(R.id.search_et, 6);
        viewIdMap.put(R.id.search_cancel, 7);
        viewIdMap.put(R.id.search_rv, 8);
        viewIdMap.put(R.id.shops_bottom_view, 9);
        viewIdMap.put(R.id.shops_bottom_nub, 10);
        viewIdMap.put(R.id.shops_bottom_price, 11);
    }

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x4 before the
     * first pass.
     */
    private long dirtyFlags = -1;
    @Nullable
    private final View.OnClickListener callback3;
    @Nullable
    private final View.OnClickListener callback1;
    @NonNull
    private final Group group;
    @Nullable
    private final View.OnClickListener callback2;

    public ActivityShopsSearchBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap)
        );
    }

    private ActivityShopsSearchBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (QMUIRoundLinearLayout) bindings[2],
                (QMUIRoundButton) bindings[3],
                (TextView) bindings[7],
                (EditText) bindings[6],
                (LinearLayout) bindings[5],
                (SwipeMenuRecyclerView) bindings[8],
                (ImageView) bindings[4],
                (RedDotView) bindings[10],
                (TextView) bindings[11],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[0]
        );
        this.leftView.setTag(null);
        // The Group is held only here because the abstract binding exposes no field for it; its
        // visibility is the one value that depends on data.
        this.group = (Group) bindings[1];
        this.group.setTag(null);
        this.rightView.setTag(null);
        this.shopsBottomIv.setTag(null);
        this.shopsGoodsContainer.setTag(null);
        setRootTag(root);
        // Indices 1, 2 and 3 select cases in onIndexClick; executeBindings puts 1 on leftView, 2
        // on rightView and 3 on shopsBottomIv.
        callback3 = new IndexClickBinder(this, 3);
        callback1 = new IndexClickBinder(this, 1);
        callback2 = new IndexClickBinder(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4 alone, which executeBindings treats as a
                // full refresh for both listeners and visibility.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the id of mySelf and 4 of click; any other id returns false so the caller sees the
        // variable is not bound here.
        if (10 == variableId) {
            setMySelf((Boolean) variable);
        }
        else if (4 == variableId) {
            setClick((ShopsSearchActivity.ClickActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMySelf(@Nullable Boolean MySelf) {
        this.mMySelf = MySelf;
        synchronized(this) {
            // 0x1 falls inside the 0x5 mask, so the next pass recomputes and applies the group's
            // visibility.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ShopsSearchActivity.ClickActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 is outside both masks executeBindings tests, so a new handler causes no view
            // updates; listeners read mClick on each tap.
            dirtyFlags |= 0x2L;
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
        // Copy then clear under the lock so a setter running mid-pass sets its bit again for the
        // following pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean groupVisible = false;
        Boolean mySelf = mMySelf;
        ShopsSearchActivity.ClickActions click = mClick;

        // 0x5 is mySelf (0x1) plus full refresh (0x4). For example, mySelf null gives notMySelf
        // true and the group shown; mySelf true gives false and it is hidden.
        if ((dirtyFlags & 0x5L) != 0) {
            // the group is shown unless mySelf is true; null counts as false
            boolean notMySelf = !ViewDataBinding.safeUnbox(mySelf);
            groupVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(notMySelf));
        }

        // Listeners are attached only on a full refresh; later passes leave them on their views.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.leftView, callback1, null);
            ViewBindingAdapter.setOnClickListener(this.rightView, callback2, null);
            ViewBindingAdapter.setOnClickListener(this.shopsBottomIv, callback3, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            MineBindings.setVisible(this.group, groupVisible);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , View callbackArg_0) {
        // Every case copies mClick into a local and calls it only when it is non-null; indices 1
        // and 3 both call toggleMerchantShops, while index 2 calls onBuyClick.
        boolean clickJavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                ShopsSearchActivity.ClickActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toggleMerchantShops();
                }
                break;
            }
            case 2: {
                ShopsSearchActivity.ClickActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBuyClick();
                }
                break;
            }
            case 3: {
                ShopsSearchActivity.ClickActions click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toggleMerchantShops();
                }
                break;
            }
        }
    }
}
