/*
 * Connects the business status layout to its click handler. The constructor fills a 6-slot
 * bindings array, clears tags, creates three index-tagged listeners and schedules the first
 * binding pass. executeBindings attaches the listeners once the invalidate bit is set. Each tap
 * comes back through onIndexClick, which looks up the current handler and calls onEmptyClick or
 * onBackClick. mDirtyFlags is guarded by the binding's own lock and shared by setClick,
 * invalidateAll and executeBindings.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

public class ActivityBusinessStatusBindingImpl extends ActivityBusinessStatusBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 hold the name text and the status container. Slots 0 to 3 are the root,
        // the LinearLayout, the status text and the back image, giving 6 slots in total.
        sViewsWithIds.put(R.id.business_name, 4);
        sViewsWithIds.put(R.id.business_status_cl, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The views in slots 0, 1 and 3 have no superclass field, so the subclass keeps them here to
     * clear tags and attach listeners.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityBusinessStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 4 as businessName, slot 2 as businessStatus and slot 5 as
        // businessStatusCl.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.businessStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new listeners.IndexClickBinder(this, 2);
        // These indices match the cases in onIndexClick: 2 for the status text, 3 for the back
        // image and 1 for the LinearLayout. All three are built before invalidateAll so the first
        // pass can attach them.
        mCallback3 = new listeners.IndexClickBinder(this, 3);
        mCallback1 = new listeners.IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with the invalidate bit so the next pass reattaches every
                // listener.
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
        // Id 4 is the click handler and other ids return false. A value of another type makes the
        // cast throw ClassCastException.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.business_checkin.BusinessStatusActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.business_checkin.BusinessStatusActivity.ClickHandler Click) {
        // The handler is stored first, then bit 0x1 is set and observers are notified. A null
        // handler is allowed and turns taps into no-ops.
        this.mClick = Click;
        synchronized(this) {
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
        // The flags are read and cleared together under the lock, so updates made during this pass
        // trigger a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.business_checkin.BusinessStatusActivity.ClickHandler click = this.mClick;
        // Only the invalidate bit reattaches listeners. The status text and LinearLayout pass true
        // as the adapter's third argument, and the back image passes null. A handler change needs
        // no rebinding since onIndexClick reads it on each tap.
        if ((dirtyFlags & 0x2L) != 0) {
            app.binding.ViewBindingAdapter.setClickListener(this.businessStatus, this.mCallback2, true);
            app.binding.ViewBindingAdapter.setClickListener(this.mboundView1, this.mCallback1, true);
            app.binding.ViewBindingAdapter.setClickListener(this.mboundView3, this.mCallback3, (java.lang.Boolean) null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull = false;
        // Example: a tap on the back image comes in with sourceId 3 and calls onBackClick. Taps
        // with sourceId 1 or 2 both call onEmptyClick, and an unmatched id is ignored.
        switch(sourceId) {
            case 2: {
                // click != null
                com.torririo.app.ui.business_checkin.BusinessStatusActivity.ClickHandler click = this.mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onEmptyClick();
                }
                break;
            }
            case 3: {
                // click != null
                com.torririo.app.ui.business_checkin.BusinessStatusActivity.ClickHandler click = this.mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBackClick();
                }
                break;
            }
            case 1: {
                // click != null
                com.torririo.app.ui.business_checkin.BusinessStatusActivity.ClickHandler click = this.mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onEmptyClick();
                }
                break;
            }
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
