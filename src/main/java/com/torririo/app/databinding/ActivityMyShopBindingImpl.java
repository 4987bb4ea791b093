/*
 * Concrete binding for the shop screen. It locates sixteen views and attaches five
 * IndexClickBinder listeners: to the cover image, the QR code icon, the shop editor text, the
 * editor icon and the back icon. Every click is dispatched through onIndexClick to the current
 * ClickHandler. mDirtyFlags, guarded by synchronized(this), collects bits set by invalidateAll
 * (0x2) and setClick (0x1). executeBindings takes and clears them and attaches listeners only when
 * 0x2 is present. Because onIndexClick reads the click field when a click occurs, replacing the
 * handler needs no new listeners.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;
import com.torririo.app.ui.mine.myshop.MyShopActivity;

import listeners.IndexClickBinder;

public class ActivityMyShopBindingImpl extends ActivityMyShopBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slots 6 to 15 hold views reached through their ids. Slots 0 to 5, not listed here, are the
     * root container and the five clickable views.
     */
    @Nullable
    private static final SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.collapsing_topbar_layout, 6);
        sparseViewIds.put(R.id.top_activity_iv, 7);
        sparseViewIds.put(R.id.top_follow_tv, 8);
        sparseViewIds.put(R.id.shop_info_detail, 9);
        sparseViewIds.put(R.id.search_ll, 10);
        sparseViewIds.put(R.id.search_et, 11);
        sparseViewIds.put(R.id.topbar, 12);
        sparseViewIds.put(R.id.my_shop_title_bar, 13);
        sparseViewIds.put(R.id.my_shop_vp, 14);
        sparseViewIds.put(R.id.my_shop_title, 15);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener fifthClickListener;
    /**
     * Listener indices map to handler methods in onIndexClick: 1 avatar, 2 QR code, 3 shop
     * address, 4 filter toggle, 5 back.
     */
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public ActivityMyShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover view indices 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, sparseViewIds));
    }
    private ActivityMyShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root CoordinatorLayout in slot 0 becomes myShopContainer. Every other cast must
        // match the layout's view type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.torririo.lib_common.widget.CaterpillarIndicator2) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[12]
            );
        // Tags are cleared only on the root and the five views that receive listeners. setRootTag
        // then ties the root view to this binding.
        this.myShopBack.setTag(null);
        this.myShopContainer.setTag(null);
        this.myShopEditor.setTag(null);
        this.shopEditor.setTag(null);
        this.topBgIv.setTag(null);
        this.topQrCodeIv.setTag(null);
        setRootTag(root);
        // listeners
        fifthClickListener = new IndexClickBinder(this, 5); 
        thirdClickListener = new IndexClickBinder(this, 3); 
        firstClickListener = new IndexClickBinder(this, 1); 
        fourthClickListener = new IndexClickBinder(this, 4); 
        secondClickListener = new IndexClickBinder(this, 2); 
        // Queues the first pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the listeners for attachment. The handler bit 0x1 stays clear
                // because no view reads the handler during binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means work remains, including the all-ones value the field holds before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: id of the click variable
        if (4 == variableId) {
            setClick((MyShopActivity.ClickHandler) variable);
        }
        else {
            // Ids other than 4 return false and leave the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable MyShopActivity.ClickHandler Click) {
        // Example: with flags at 0 after the first pass, this call sets them to 0x1. The next
        // executeBindings clears them and attaches nothing, since 0x1 & 0x2 is 0, yet later clicks
        // still reach the new handler.
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 4 matches the id that setVariable accepts.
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
            // Taking and clearing the flags under the lock means bits set during the pass trigger
            // a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.mine.myshop.MyShopActivity.ClickHandler click = null;

        click = this.click;
        // Runs on the first pass after invalidateAll and never on a pass caused only by setClick.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClick(this.myShopBack, this.fifthClickListener, null);
            ViewBindingAdapter.setOnClick(this.myShopEditor, this.fourthClickListener, true);
            ViewBindingAdapter.setOnClick(this.shopEditor, this.thirdClickListener, null);
            ViewBindingAdapter.setOnClick(this.topBgIv, this.firstClickListener, null);
            ViewBindingAdapter.setOnClick(this.topQrCodeIv, this.secondClickListener, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void onIndexClick(int flag, android.view.View view){
        // Each case reads the field at click time. A null handler turns the click into a no-op,
        // and a flag outside 1 to 5 matches no case.
        switch(flag){
            // Comes from topBgIv.
            case 1: {
                com.torririo.app.ui.mine.myshop.MyShopActivity.ClickHandler click = this.click;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onAvatarClick();
                }
                break;
            }
            // Comes from topQrCodeIv.
            case 2: {
                com.torririo.app.ui.mine.myshop.MyShopActivity.ClickHandler click = this.click;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onQrCodeClick();
                }
                break;
            }
            // Comes from the shopEditor text view.
            case 3: {
                com.torririo.app.ui.mine.myshop.MyShopActivity.ClickHandler click = this.click;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onShopAddressClick();
                }
                break;
            }
            // Comes from the myShopEditor image.
            case 4: {
                com.torririo.app.ui.mine.myshop.MyShopActivity.ClickHandler click = this.click;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onToggleFilterClick();
                }
                break;
            }
            // Comes from myShopBack.
            case 5: {
                com.torririo.app.ui.mine.myshop.MyShopActivity.ClickHandler click = this.click;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBackClick();
                }
                break;
            }
        }
    }
}
