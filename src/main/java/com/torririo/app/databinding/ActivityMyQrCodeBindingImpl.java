/*
 * Binds the QR code screen's layout. It locates eleven views and attaches four IndexClickBinder
 * listeners: to the back button, the frame layout, the download button and the share button. Every
 * click is routed through onIndexClick to the current QrClickHandler. mDirtyFlags, guarded by
 * synchronized(this), records what must be rebound: invalidateAll and setClick set bits and
 * request a rebind, and executeBindings consumes them. Listeners are attached only when bit 0x2 is
 * set, and onIndexClick reads mClick when a click happens, so a handler swapped in later takes
 * effect without reattaching anything.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;
import com.torririo.app.ui.MyQrCodeActivity;

import listeners.IndexClickBinder;

public class ActivityMyQrCodeBindingImpl extends ActivityMyQrCodeBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps layout view ids to their slots in the bindings array for slots 5 to 10. Slots 0 to 4,
     * not listed here, hold the root and the four clickable views.
     */
    @Nullable
    private static final SparseIntArray sparseViewIds;
    static {
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.title_tv, 5);
        sparseViewIds.put(R.id.qr_cl, 6);
        sparseViewIds.put(R.id.qr_top_iv, 7);
        sparseViewIds.put(R.id.you_iv, 8);
        sparseViewIds.put(R.id.qr_shop_name, 9);
        sparseViewIds.put(R.id.qr_iv, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The frame layout in slot 2 is not passed to the parent constructor, so it is held here to
     * receive the scan listener.
     */
    @NonNull
    private final FrameLayout frameLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Each listener carries a fixed index that onIndexClick maps to a handler method: 1 back, 2
     * scan, 3 download, 4 share.
     */
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;

    public ActivityMyQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, one for each view index from 0 to 10, and fills them from the view
        // tree before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, sparseViewIds));
    }
    private ActivityMyQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, then the views in the parent's parameter order. Each
        // cast must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[6]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on the root and the four clickable views are cleared once mapping has read
        // them. setRootTag then associates the root view with this binding.
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        this.downloadButton.setTag(null);
        this.shareButton.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new IndexClickBinder(this, 2); 
        firstClickListener = new IndexClickBinder(this, 1); 
        fourthClickListener = new IndexClickBinder(this, 4); 
        thirdClickListener = new IndexClickBinder(this, 3); 
        // Schedules the first binding pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set; that bit alone triggers listener attachment, and the click
                // handler bit 0x1 is not needed because the listeners read this.mClick at click
                // time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed, including the all-ones value the field
            // holds before invalidateAll runs.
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
            setClick((MyQrCodeActivity.QrClickHandler) variable);
        }
        else {
            // Any variable id other than 4 returns false and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable MyQrCodeActivity.QrClickHandler Click) {
        // Example: after the first pass the flags are 0. This call makes them 0x1, and the next
        // executeBindings clears them without touching the listeners, because 0x1 & 0x2 is 0.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 is the same variable id that setVariable accepts, so observers of that property are
        // told of the change.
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
            // The flags are copied and cleared under the lock. A setter that runs during the pass
            // therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.MyQrCodeActivity.QrClickHandler click = null;

        click = this.mClick;
        // True after invalidateAll, but not on a pass caused only by setClick's 0x1.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClick(this.frameLayout, this.secondClickListener, null);
            ViewBindingAdapter.setOnClick(this.downloadButton, this.thirdClickListener, null);
            ViewBindingAdapter.setOnClick(this.shareButton, this.fourthClickListener, null);
            ViewBindingAdapter.setOnClick(this.backButton, this.firstClickListener, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void onIndexClick(int flag, android.view.View view){
        // Each case reads mClick at click time, so it calls whichever handler is current. A null
        // handler turns the click into a no-op, and a flag outside 1 to 4 matches no case.
        switch(flag){
            // Comes from the back button.
            case 1: {
                com.torririo.app.ui.MyQrCodeActivity.QrClickHandler click = this.mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBackClick();
                }
                break;
            }
            // Comes from the frame layout.
            case 2: {
                com.torririo.app.ui.MyQrCodeActivity.QrClickHandler click = this.mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onScanClick();
                }
                break;
            }
            // Comes from the download button.
            case 3: {
                com.torririo.app.ui.MyQrCodeActivity.QrClickHandler click = this.mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onDownloadClick();
                }
                break;
            }
            // Comes from the share button.
            case 4: {
                com.torririo.app.ui.MyQrCodeActivity.QrClickHandler click = this.mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onShareClick();
                }
                break;
            }
        }
    }
}
