/*
 * Connects the check-in layout's views to a BusinessCheckInActivity.ClickHandler. The constructor
 * pulls the views out of the inflated hierarchy, builds six IndexClickBinder listeners that each
 * carry their own number, and asks for a first bind. executeBindings runs when bit 0x2 of
 * mDirtyFlags is set. It passes a length limit of 10 for two text fields and attaches the six
 * listeners. onIndexClick is the callback this class offers those binders: it picks the handler
 * method by number and reads whatever handler setClick last stored. mDirtyFlags is shared by the
 * setters and executeBindings and is only touched inside synchronized(this).
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityBusinessCheckInBindingImpl extends ActivityBusinessCheckInBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 9 to 26 are found by id, while slots
        // 0 to 8 hold the nine views whose tags the constructor clears. The highest slot, 26, is
        // why mapBindings is asked for 27 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.business_title, 9);
        sViewsWithIds.put(R.id.business_title_tv, 10);
        sViewsWithIds.put(R.id.market_status, 11);
        sViewsWithIds.put(R.id.rl_martket, 12);
        sViewsWithIds.put(R.id.tv_choose_market_title, 13);
        sViewsWithIds.put(R.id.business_check_in_view, 14);
        sViewsWithIds.put(R.id.rl_martket2, 15);
        sViewsWithIds.put(R.id.ll_left, 16);
        sViewsWithIds.put(R.id.tv_add, 17);
        sViewsWithIds.put(R.id.ll_right, 18);
        sViewsWithIds.put(R.id.tv_add_right, 19);
        sViewsWithIds.put(R.id.rl_martket3, 20);
        sViewsWithIds.put(R.id.business_category_rv, 21);
        sViewsWithIds.put(R.id.customRadioGroup, 22);
        sViewsWithIds.put(R.id.ll_martket3, 23);
        sViewsWithIds.put(R.id.ll_martket4, 24);
        sViewsWithIds.put(R.id.ll_martket5, 25);
        sViewsWithIds.put(R.id.et_phone, 26);
    }
    /**
     * Bit 0x1 marks a new click handler and bit 0x2 marks a full rebind. Starting at -1 sets every
     * bit, so hasPendingBindings is already true before the constructor's invalidateAll narrows
     * the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each callback is built with a number that names its case in onIndexClick: 1 back, 2
     * tvChooseMarket, 3 ivChooseMarket, 4 ivLeft, 5 ivRight, 6 submit. They are final, so
     * executeBindings attaches the same instances every time.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityBusinessCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type and passes the views on in the superclass's parameter
        // order. Pairing a slot with the wrong type here throws ClassCastException when the
        // binding is created.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.torririo.app.widget.MyRadioGroup) bindings[22]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (com.torririo.app.widget.RecordTextView) bindings[17]
            , (com.torririo.app.widget.RecordTextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (com.torririo.app.widget.RecordTextView) bindings[13]
            );
        // Clears the tags of the views in slots 0 to 8, which are the ones sViewsWithIds does not
        // cover.
        this.btnSubmit.setTag(null);
        this.businessBack.setTag(null);
        this.businessCheckinContainer.setTag(null);
        this.etContact.setTag(null);
        this.etPos.setTag(null);
        this.ivChooseMarket.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.tvChooseMarket.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new IndexClickBinder(this, 5);
        mCallback3 = new IndexClickBinder(this, 3);
        mCallback6 = new IndexClickBinder(this, 6);
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback4 = new IndexClickBinder(this, 4);
        mCallback2 = new IndexClickBinder(this, 2);
        // Must come after the callback assignments, because the rebind it requests attaches those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is dropped; executeBindings only
                // tests 0x2.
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
        // Only variable id 4 is accepted, the same id setClick passes to notifyPropertyChanged.
        // Other ids return false and store nothing. A value of the wrong type for id 4 fails the
        // cast with ClassCastException.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click) {
        // The handler is stored before the flag is raised, so the next rebind or click sees it. A
        // null handler is allowed and turns every click into a no-op.
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Trace: after construction the flags are 0x2, and setClick makes them 0x3, so
        // executeBindings attaches the listeners. A later setClick on its own leaves 0x1. Since
        // 0x1 & 0x2 is 0, that rebind only clears the flag.
        super.requestRebind();
    }

    /**
     * The superclass is given 0 local fields, so there is never a field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during the bind marks
        // them again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.mClick;
        if ((dirtyFlags & 0x2L) != 0) {
            // Hands a limit of 10 to the project's setMaxLength adapter for etContact and etPos.
            ViewBindingAdapter.setMaxLength(this.etContact, 10);
            ViewBindingAdapter.setMaxLength(this.etPos, 10);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners stay fixed and read this.mClick when a click happens, so replacing the
            // handler needs no rebind of the views.
            ViewBindingAdapter.setOnClick(this.btnSubmit, mCallback6, null);
            ViewBindingAdapter.setOnClick(this.businessBack, mCallback1, null);
            ViewBindingAdapter.setOnClick(this.ivChooseMarket, mCallback3, null);
            ViewBindingAdapter.setOnClick(this.ivLeft, mCallback4, null);
            ViewBindingAdapter.setOnClick(this.ivRight, mCallback5, null);
            ViewBindingAdapter.setOnClick(this.tvChooseMarket, mCallback2, null);
        }
    }

    /**
     * The clicked view argument is ignored. Both 2 and 3 lead to onMarketSelectClick, so the
     * market text and its image behave alike. The handler is read fresh on each click, and a null
     * handler or a number with no case does nothing.
     */
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onRightPhotoClick();
                }
                break;
            }
            case 3: {
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onMarketSelectClick();
                }
                break;
            }
            case 6: {
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSubmitClick();
                }
                break;
            }
            case 1: {
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBackClick();
                }
                break;
            }
            case 4: {
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onLeftPhotoClick();
                }
                break;
            }
            case 2: {
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = this.mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onMarketSelectClick();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
