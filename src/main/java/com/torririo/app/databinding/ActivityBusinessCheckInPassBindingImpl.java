/*
 * Connects the business check-in pass layout to a click handler. The constructor maps the inflated
 * views into a 27-slot array and passes them to the superclass fields. It also creates three
 * index-tagged listeners, which executeBindings attaches once invalidateAll has set its bit. Each
 * tap comes back through onIndexClick, which reads the current handler and calls its back, edit or
 * submit action. setClick, invalidateAll and executeBindings share mDirtyFlags under the binding's
 * own lock.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

public class ActivityBusinessCheckInPassBindingImpl extends ActivityBusinessCheckInPassBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids without binding expressions take slots 4 to 26. Slots 0 to 3 hold the root
        // container, the back image, the edit text view and the submit button, for 27 slots in
        // all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.business_title, 4);
        sViewsWithIds.put(R.id.business_title_tv, 5);
        sViewsWithIds.put(R.id.rl_martket, 6);
        sViewsWithIds.put(R.id.tv_choose_market_title, 7);
        sViewsWithIds.put(R.id.tv_choose_market, 8);
        sViewsWithIds.put(R.id.iv_choose_market, 9);
        sViewsWithIds.put(R.id.business_check_in_view, 10);
        sViewsWithIds.put(R.id.rl_martket2, 11);
        sViewsWithIds.put(R.id.ll_left, 12);
        sViewsWithIds.put(R.id.tv_add, 13);
        sViewsWithIds.put(R.id.iv_left, 14);
        sViewsWithIds.put(R.id.ll_right, 15);
        sViewsWithIds.put(R.id.tv_add_right, 16);
        sViewsWithIds.put(R.id.iv_right, 17);
        sViewsWithIds.put(R.id.rl_martket3, 18);
        sViewsWithIds.put(R.id.business_category_rv, 19);
        sViewsWithIds.put(R.id.customRadioGroup, 20);
        sViewsWithIds.put(R.id.ll_martket3, 21);
        sViewsWithIds.put(R.id.et_pos, 22);
        sViewsWithIds.put(R.id.ll_martket4, 23);
        sViewsWithIds.put(R.id.et_contact, 24);
        sViewsWithIds.put(R.id.ll_martket5, 25);
        sViewsWithIds.put(R.id.et_phone, 26);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Submit button listener, built with index 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Listener on mboundView2, built with index 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The text view from slot 2 has no superclass field, so it is kept here so it can receive a
     * listener.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityBusinessCheckInPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessCheckInPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, and onFieldChange
        // returns false for any field. The casts put the array slots into the superclass parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torririo.app.widget.MyRadioGroup) bindings[20]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The tags of the four tagged views are cleared now that mapping has found them, and
        // setRootTag then ties this binding to the root view.
        this.btnSubmit.setTag(null);
        this.businessBack.setTag(null);
        this.businessCheckinContainer.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new listeners.IndexClickBinder(this, 1);
        // Each index is the sourceId that onIndexClick switches on: 1 for back, 3 for submit, 2
        // for edit. The listeners must exist before invalidateAll, because the first binding pass
        // attaches them.
        mCallback1 = new listeners.IndexClickBinder(this, 3);
        mCallback3 = new listeners.IndexClickBinder(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any flags with just the invalidate bit, so the next pass reattaches all three
        // listeners.
        synchronized(this) {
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
        // Id 4 is the click handler and any other id returns false. A value of another type makes
        // the cast throw ClassCastException.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler Click) {
        // The handler is stored before bit 0x1 is set and observers are notified. Null is allowed
        // and makes later taps do nothing.
        this.click = Click;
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
        // Reading and clearing the flags together under the lock means a setClick or invalidateAll
        // during this pass sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.click;
        // Only the invalidate bit attaches listeners, with null as the adapter's third argument. A
        // new handler needs no rebinding because onIndexClick reads it on each tap.
        if ((dirtyFlags & 0x2L) != 0) {
            app.binding.ViewBindingAdapter.setClickListener(this.btnSubmit, this.mCallback1, (java.lang.Boolean) null);
            app.binding.ViewBindingAdapter.setClickListener(this.businessBack, this.mCallback2, (java.lang.Boolean) null);
            app.binding.ViewBindingAdapter.setClickListener(this.mboundView2, this.mCallback3, (java.lang.Boolean) null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull = false;
        // Example: a submit tap arrives with sourceId 3 and calls onSubmitClick. An id with no
        // case is ignored.
        switch(sourceId) {
            case 1: {
                // click != null
                com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.click;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBackClick();
                }
                break;
            }
            case 3: {
                // click != null
                com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.click;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSubmitClick();
                }
                break;
            }
            case 2: {
                // click != null
                com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.click;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onEditClick();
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
