/*
 * Concrete binding for activity_orders that turns taps on the back view and the commit view into
 * calls on the current click listener. Construction collects the views into an index-addressed
 * array and passes them to the parent constructor. It then creates two index-tagged click
 * callbacks and requests the first binding pass. A dirty-flag word, guarded by synchronizing on
 * the instance, records what must be rebound; executeBindings snapshots and clears it. Only the
 * 0x2 bit causes the callbacks to be installed. Because the callbacks read mClick at the moment of
 * the tap, a later setClick takes effect without reinstalling them.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityOrdersBindingImpl extends ActivityOrdersBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding-array slots 3 to 7. Slots 0 to 2 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh, 3);
        sViewsWithIds.put(R.id.order_rv, 4);
        sViewsWithIds.put(R.id.order_title_cl, 5);
        sViewsWithIds.put(R.id.order_bottom_ll, 6);
        sViewsWithIds.put(R.id.order_total_tv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 to 7. sIncludes is null because no included layouts are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange returns false. Each slot is cast to the type the parent constructor
        // expects at that position; for example, slot 1 becomes backView and slot 2 becomes
        // commitView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root, back and commit views fill slots 0 to 2. Their tags are reset to null once
        // they are mapped.
        this.mboundView0.setTag(null);
        this.backView.setTag(null);
        this.commitView.setTag(null);
        // Links this binding to the root view, so a later bind on that same view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new OnIndexClickListener(this, 2);
        mCallback1 = new OnIndexClickListener(this, 1);
        // Runs last, after both callbacks exist, so the first pass has them to install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x2. This is the
                // bit that makes the next pass reinstall both callbacks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true when only 0x1 is pending after setClick, even though executeBindings does
            // no view work for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the click variable
        if (4 == variableId) {
            // The cast is unchecked, so an object of another type throws ClassCastException here
            // instead of returning false.
            setClick((com.torririo.app.ui.buy.OrdersActivity.BottomBarListener) variable);
        }
        else {
            // Any other id is not a variable of this layout, and false tells the caller nothing
            // was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.buy.OrdersActivity.BottomBarListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only 0x1, which executeBindings does not act on. The callbacks still see the
            // new listener because onIndexClick reads mClick on each tap.
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 matches the id that setVariable accepts for the click variable.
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
            // Snapshot and clear happen under the lock, so a setClick that arrives mid-pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.buy.OrdersActivity.BottomBarListener click = mClick;
        // For example, after only setClick the snapshot is 0x1, so this block is skipped. After
        // the constructor or invalidateAll it is 0x2, so both callbacks are installed.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.bindOnClick(this.backView, this.mCallback1, null);
            ViewBindingAdapter.bindOnClick(this.commitView, this.mCallback2, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.buy.OrdersActivity.BottomBarListener click = mClick;


        // sourceId is the index given to the callback at construction: 2 calls onCommit and 1
        // calls onBack.
        switch(sourceId) {
            case 2: {
                // click::onCommit
                clickJavaLangObjectNull = (click) != (null);
                // With no listener set, a tap does nothing instead of throwing.
                if (clickJavaLangObjectNull) {
                    click.onCommit();
                }
                break;
            }
            case 1: {
                // click::onBack
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
