/*
 * Binds the main screen's layout: it resolves the layout's views into a slot array, attaches one
 * IndexClickBinder per tappable view, and turns each tap, by its source number, into a call on the
 * MainActivity.MainActivityActions held in click. mDirtyFlags is guarded by the instance lock and
 * decides what executeBindings redoes. The constructor's closing invalidateAll sets bit 0x2, which
 * attaches all seven listeners once. setClick only sets bit 0x1, which executeBindings never acts
 * on, because taps read click at the moment they happen. The constructor fills the views, then the
 * listeners, then calls invalidateAll, so the first pass finds every listener ready.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityMainBindingImpl extends ActivityMainBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, 8 through 25. Slots 0 to 7 are not
        // listed here; mapBindings fills them from the layout's tagged views, and the constructor
        // then overwrites those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 8);
        sViewsWithIds.put(R.id.main_line_view, 9);
        sViewsWithIds.put(R.id.release_container, 10);
        sViewsWithIds.put(R.id.release_progress_bar, 11);
        sViewsWithIds.put(R.id.main_home_iv, 12);
        sViewsWithIds.put(R.id.main_home_tv, 13);
        sViewsWithIds.put(R.id.main_message_iv, 14);
        sViewsWithIds.put(R.id.main_message_tv, 15);
        sViewsWithIds.put(R.id.main_publish_bt, 16);
        sViewsWithIds.put(R.id.main_community_iv, 17);
        sViewsWithIds.put(R.id.main_community_tv, 18);
        sViewsWithIds.put(R.id.main_shopping_cart_iv, 19);
        sViewsWithIds.put(R.id.main_shopping_cart_tv, 20);
        sViewsWithIds.put(R.id.main_mine_iv, 21);
        sViewsWithIds.put(R.id.main_mine_tv, 22);
        sViewsWithIds.put(R.id.all_unread_number, 23);
        sViewsWithIds.put(R.id.main_shopping_cart_nub, 24);
        sViewsWithIds.put(R.id.main_sell_order_nub, 25);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Holds one click listener per tappable view. The suffix is the source number given to
     * IndexClickBinder and matched in _internalCallbackOnIndexClick, not the order of the views.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Bit 0x1 marks a new click handler and bit 0x2 a full rebind. Starting at -1 sets every bit,
     * but the constructor's invalidateAll narrows it to 0x2 before any pass.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, one past the highest index in sViewsWithIds (25).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.torririo.lib_common.widget.RedDotView) bindings[23]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RadioButton) bindings[16]
                , (com.torririo.lib_common.widget.RedDotView) bindings[25]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[19]
                , (com.torririo.lib_common.widget.RedDotView) bindings[24]
                , (android.widget.TextView) bindings[20]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[10]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1]
                , (android.widget.ProgressBar) bindings[11]
                , (androidx.viewpager2.widget.ViewPager2) bindings[8]
        );
        // After mapping, the five tab containers get the string tags "0" to "4": home 0, message
        // 1, shopping cart 2, mine 3, community 4. Publish, the root and the release-error view
        // get null instead.
        this.mainCommunity.setTag("4");
        this.mainHome.setTag("0");
        this.mainMessage.setTag("1");
        this.mainMineCart.setTag("3");
        this.mainPublish.setTag(null);
        this.mainShoppingCart.setTag("2");
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.releaseErrorTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new IndexClickBinder(this, 5);
        mCallback3 = new IndexClickBinder(this, 3);
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback6 = new IndexClickBinder(this, 6);
        mCallback4 = new IndexClickBinder(this, 4);
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback7 = new IndexClickBinder(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing them, so a pending 0x1 from setClick is dropped.
        // That costs nothing, because 0x2 alone still makes executeBindings reattach every
        // listener.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, 0x1 or 0x2, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4, the click handler, belongs to this layout. Any other id leaves the
        // binding untouched and returns false.
        if (4 == variableId) {
            // A value of any other type fails this cast with ClassCastException. Null is accepted
            // and clears the handler.
            setClick((com.torririo.app.ui.MainActivity.MainActivityActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.MainActivity.MainActivityActions Click) {
        // The field is written outside the lock. Taps read it when they happen, so no listener
        // needs reattaching.
        this.click = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 4, the same id setVariable accepts, then schedules a
        // pass. That pass finds only 0x1 and changes no view.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed to super is 0), so no
        // change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setClick or invalidateAll arriving
        // during the pass marks a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.MainActivity.MainActivityActions click = this.click;

        // For example, after construction the flags are 0x2 and all seven listeners are attached.
        // A later setClick leaves only 0x1, so this block is skipped, and the existing listeners
        // keep working because they read click when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClickListener(this.mainCommunity, mCallback4, null);
            ViewBindingAdapter.setClickListener(this.mainHome, mCallback2, null);
            ViewBindingAdapter.setClickListener(this.mainMessage, mCallback3, null);
            ViewBindingAdapter.setClickListener(this.mainMineCart, mCallback6, null);
            ViewBindingAdapter.setClickListener(this.mainPublish, mCallback7, null);
            ViewBindingAdapter.setClickListener(this.mainShoppingCart, mCallback5, null);
            ViewBindingAdapter.setClickListener(this.releaseErrorTv, mCallback1, null);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies click into a local before testing it, so a concurrent setClick(null)
        // cannot null it between the check and the call. With no handler set the tap does nothing,
        // and a source number outside 1 to 7 matches no case.
        boolean result;
        switch (sourceId) {
            // Source 1 is attached to releaseErrorTv and retries the release.
            case 1: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.MainActivity.MainActivityActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.retryRelease()
                    click.retryRelease();
                }
                break;
            }
            // Source 2 is attached to mainHome.
            case 2: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.MainActivity.MainActivityActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.openHome()
                    click.openHome();
                }
                break;
            }
            // Source 3 is attached to mainMessage.
            case 3: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.MainActivity.MainActivityActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.openMessage()
                    click.openMessage();
                }
                break;
            }
            // Source 4 is attached to mainCommunity.
            case 4: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.MainActivity.MainActivityActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.openCommunity()
                    click.openCommunity();
                }
                break;
            }
            // Source 5 is attached to mainShoppingCart.
            case 5: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.MainActivity.MainActivityActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.openShoppingCart()
                    click.openShoppingCart();
                }
                break;
            }
            // Source 6 is attached to mainMineCart and calls openMine.
            case 6: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.MainActivity.MainActivityActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.openMine()
                    click.openMine();
                }
                break;
            }
            // Source 7 is attached to mainPublish.
            case 7: {
                // localize variables for thread safety
                result = false;
                // click
                com.torririo.app.ui.MainActivity.MainActivityActions click = this.click;
                // click != null
                if (click != null) {
                    result = true;
                }
                if (result) {
                    // click.publish()
                    click.publish();
                }
                break;
            }
        }
    }
}
