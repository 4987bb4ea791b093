/*
 * Routes taps on seven views of the seller main layout to a SellerMainActivity.ClickProxy. The
 * constructor collects 26 views through mapBindings and passes them positionally to the base
 * class. It then sets or clears view tags, builds seven IndexClickBinder listeners and marks the
 * binding dirty. executeBindings attaches the listeners once on flag 0x2, and onIndexClick
 * dispatches by source index to whatever proxy is current. mDirtyFlags, guarded by the object's
 * lock, is the state shared by setClick, invalidateAll, hasPendingBindings and executeBindings.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;
import com.torririo.app.ui.seller.SellerMainActivity;

import listeners.IndexClickBinder;

public class ActivitySellerMainBindingImpl extends ActivitySellerMainBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 8 to 25 come from view ids. Indices 0 to 7 are the root and the seven views the
        // layout marks for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 8);
        sViewsWithIds.put(R.id.main_line_view, 9);
        sViewsWithIds.put(R.id.release_container, 10);
        sViewsWithIds.put(R.id.release_progress_bar, 11);
        sViewsWithIds.put(R.id.main_home_iv, 12);
        sViewsWithIds.put(R.id.main_home_tv, 13);
        sViewsWithIds.put(R.id.main_message_iv, 14);
        sViewsWithIds.put(R.id.main_message_tv, 15);
        sViewsWithIds.put(R.id.main_community_iv, 16);
        sViewsWithIds.put(R.id.main_community_tv, 17);
        sViewsWithIds.put(R.id.main_publish_bt, 18);
        sViewsWithIds.put(R.id.main_shopping_cart_iv, 19);
        sViewsWithIds.put(R.id.main_shopping_cart_tv, 20);
        sViewsWithIds.put(R.id.main_mine_iv, 21);
        sViewsWithIds.put(R.id.main_mine_tv, 22);
        sViewsWithIds.put(R.id.all_unread_number, 23);
        sViewsWithIds.put(R.id.main_orders_nub, 24);
        sViewsWithIds.put(R.id.main_sell_order_nub, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each callback is built in the constructor with the number in its field name. The order of
     * these fields carries no meaning.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;


    public ActivitySellerMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one more than the highest index used, 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26,
                sIncludes, sViewsWithIds));
    }
    private ActivitySellerMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[23] becomes allUnreadNumber and bindings[8] becomes viewPager.
        // Changing an index here without its partner in sViewsWithIds or the layout casts the
        // wrong view and can throw ClassCastException.
        super(bindingComponent, root, 0
                , (com.torririo.lib_common.widget.RedDotView) bindings[23]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[17]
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
                , (com.torririo.lib_common.widget.RedDotView) bindings[24]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RadioButton) bindings[18]
                , (com.torririo.lib_common.widget.RedDotView) bindings[25]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[10]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1]
                , (android.widget.ProgressBar) bindings[11]
                , (com.torririo.lib_common.widget.NoScrollViewPager) bindings[8]
                );
        // These containers get string tags rather than null, so View.getTag() on them returns
        // those strings. Views set to null lose the binding marker mapBindings used to find them.
        this.mainCommunity.setTag("4");
        this.mainHome.setTag("0");
        this.mainMessage.setTag("1");
        this.mainMineCart.setTag("2");
        this.mainPublish.setTag(null);
        this.mainShoppingCart.setTag("2");
        // The root ConstraintLayout at index 0 has no public field. It is held only so its tag can
        // be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.releaseErrorTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new IndexClickBinder(this, 6);
        mCallback4 = new IndexClickBinder(this, 4);
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback7 = new IndexClickBinder(this, 7);
        mCallback5 = new IndexClickBinder(this, 5);
        mCallback3 = new IndexClickBinder(this, 3);
        mCallback1 = new IndexClickBinder(this, 1);
        // Replaces the all-ones initial flag value with 0x2, so the first pass attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The plain assignment discards a pending 0x1, which executeBindings never acts
                // on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x1 left by setClick, even though that bit changes
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted and other ids return false. A value of the wrong type
        // throws ClassCastException, while null clears the proxy.
        if (4 == variableId) {
            setClick((SellerMainActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable SellerMainActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // The proxy is read at tap time, so swapping it needs no re-attachment. This flag
            // alone causes no view work.
            mDirtyFlags |= 0x1L;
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
            // Copying and resetting under the lock means a change that lands mid-pass raises its
            // flag again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SellerMainActivity.ClickProxy click = mClick;

        // Worked mapping: a tap on mainShoppingCart fires mCallback5, onIndexClick receives
        // sourceId 5 and calls onOrderClick. mainPublish uses 7 and calls onLoginClick, and
        // releaseErrorTv uses 1 and calls onReleaseClick. Only invalidateAll sets 0x2, so this
        // block runs once per invalidation, not on each setClick.
        if ((dirtyFlags & 0x2L) != 0) {
                    ViewBindingAdapter.setOnClickListener(this.mainCommunity, mCallback4, null);
                    ViewBindingAdapter.setOnClickListener(this.mainHome, mCallback2, null);
                    ViewBindingAdapter.setOnClickListener(this.mainMessage, mCallback3, null);
                    ViewBindingAdapter.setOnClickListener(this.mainMineCart, mCallback6, null);
                    ViewBindingAdapter.setOnClickListener(this.mainPublish, mCallback7, null);
                    ViewBindingAdapter.setOnClickListener(this.mainShoppingCart, mCallback5, null);
                    ViewBindingAdapter.setOnClickListener(this.releaseErrorTv, mCallback1, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onIndexClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull = false;
        SellerMainActivity.ClickProxy click = null;


        // Each case reads mClick fresh and skips the call when it is null, so taps before
        // setClick, or after setClick(null), do nothing. A sourceId with no matching case has no
        // effect.
        switch (sourceId) {
            case 6:
            {

                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.onMineClick();
                }



                break;
            }
            case 4:
            {

                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.onCommunityClick();
                }



                break;
            }
            case 2:
            {

                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.onHomeClick();
                }



                break;
            }
            case 7:
            {

                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.onLoginClick();
                }



                break;
            }
            case 5:
            {

                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.onOrderClick();
                }



                break;
            }
            case 3:
            {

                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.onMessageClick();
                }



                break;
            }
            case 1:
            {

                click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                            click.onReleaseClick();
                }



                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
