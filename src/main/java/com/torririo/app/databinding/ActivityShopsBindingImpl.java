/*
 * Binds the shops screen layout to a ShopsActivity.ShopsClickHandler. The constructor collects
 * fifteen views through mapBindings, builds four IndexClickBinder listeners and calls
 * invalidateAll. The next executeBindings sees the full-refresh bit 0x2 and attaches those
 * listeners to the QR-code icon, the follow label, the cart icon and the settlement button. A tap
 * reaches onIndexClick, which reads mClick at that moment, so a handler swapped in through
 * setClick takes effect without re-attaching anything. dirtyFlags is shared between the setter and
 * executeBindings and is only read or written while holding the binding's own lock.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingAdapter;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.shops.ShopsActivity;

import listeners.IndexClickBinder;

public class ActivityShopsBindingImpl extends ActivityShopsBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps view ids to slots 5 to 14 of the array that mapBindings fills; slots 0 to 4 are the
        // views found by their binding tags, which are the five whose tags the constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.collapsing_topbar_layout, 5);
        viewIdMap.put(R.id.top_bg_iv, 6);
        viewIdMap.put(R.id.top_activity_iv, 7);
        viewIdMap.put(R.id.shop_info_detail, 8);
        viewIdMap.put(R.id.search_ll, 9);
        viewIdMap.put(R.id.search_et, 10);
        viewIdMap.put(R.id.shops_toolbar, 11);
        viewIdMap.put(R.id.shops_rv, 12);
        viewIdMap.put(R.id.shops_bottom_nub, 13);
        viewIdMap.put(R.id.shops_bottom_price, 14);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding pass runs.
     */
    private long dirtyFlags = -1;
    @Nullable
    private final View.OnClickListener callback3;
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback4;

    public ActivityShopsBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap)
        );
    }

    @Nullable
    private final View.OnClickListener callback2;

    private ActivityShopsBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 0 declares no observable fields to watch, which matches onFieldChange returning
        // false for every change.
        super(
                bindingComponent,
                root,
                0,
                (QMUICollapsingTopBarLayout) bindings[5],
                (EditText) bindings[10],
                (LinearLayout) bindings[9],
                (TextView) bindings[8],
                (ImageView) bindings[3],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[12],
                (QMUITopBar) bindings[11],
                (ImageView) bindings[7],
                (ImageView) bindings[6],
                (QMUIRoundButton) bindings[2],
                (ImageView) bindings[1]
        );
        // These five views were located by binding tags rather than ids; the tags are cleared once
        // the references are held.
        this.shopsBottomIv.setTag(null);
        this.shopsBottomSettlement.setTag(null);
        this.shopsContainer.setTag(null);
        this.topFollowTv.setTag(null);
        this.topQrCodeIv.setTag(null);
        setRootTag(root);
        // Each listener carries the index that onIndexClick switches on, 1 QR code, 2 follow, 3
        // cart, 4 settlement, matching the views executeBindings attaches them to.
        callback3 = new IndexClickBinder(this, 3);
        callback1 = new IndexClickBinder(this, 1);
        callback4 = new IndexClickBinder(this, 4);
        callback2 = new IndexClickBinder(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; a full pass covers
                // everything the handler bit would.
                dirtyFlags = 0x2L;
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
        // 4 is the id of the click variable; any other id returns false so the caller knows this
        // layout does not declare it.
        if (4 == variableId) {
            setClick((ShopsActivity.ShopsClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable ShopsActivity.ShopsClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the handler change, yet executeBindings does no view work for it
            // alone, because the listeners read mClick on every tap.
            dirtyFlags |= 0x1L;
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
        // Snapshot and clear under the lock so a setter that runs during this pass marks its bit
        // for the next pass instead of losing it; for example, flags 0x3 become local 0x3 and the
        // field becomes 0.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShopsActivity.ShopsClickHandler click = mClick;

        // Only a full refresh attaches listeners; with flags 0x1 alone, 0x1 & 0x2 is 0 and the
        // views keep the listeners they already have.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.shopsBottomIv, callback3, null);
            ViewBindingAdapter.setOnClickListener(this.shopsBottomSettlement, callback4, null);
            ViewBindingAdapter.setOnClickListener(this.topFollowTv, callback2, null);
            ViewBindingAdapter.setOnClickListener(this.topQrCodeIv, callback1, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , View callbackArg_0) {
        // Every case copies mClick into a local once and skips the call when it is null, so a tap
        // before setClick, or after setClick(null), does nothing.
        boolean clickJavaLangObjectNull = false;
        switch(sourceId) {
            case 1: {
                ShopsActivity.ShopsClickHandler click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onQrCodeClick();
                }
                break;
            }
            case 2: {
                ShopsActivity.ShopsClickHandler click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onFollowClick();
                }
                break;
            }
            case 3: {
                ShopsActivity.ShopsClickHandler click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onCartClick();
                }
                break;
            }
            case 4: {
                ShopsActivity.ShopsClickHandler click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSettlementClick();
                }
                break;
            }
        }
    }
}
