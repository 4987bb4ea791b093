/*
 * Connects the second rental-apply screen's nine clickable views to whichever ClickListener is
 * stored in mClick, and applies a fixed int value to the agreement checkbox. The constructor maps
 * the layout into an 18-slot array and keeps slot 10 as the private mboundView10. It builds one
 * IndexClickBinder per clickable view, indexed 1 to 9, and ends with invalidateAll, which sets
 * dirty bit 0x2 and requests a rebind. executeBindings attaches the listeners and the checkbox
 * value whenever that bit is set. A click then reaches onIndexClick, which chooses the handler
 * method by index and reads mClick at that moment. mDirtyFlags is shared between the setters and
 * executeBindings under a lock on this object.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityRentalApply2BindingImpl extends ActivityRentalApply2Binding implements IndexClickBinder.OnIndexClickListener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11 to 17 of the bindings array. Slots 0 to 10 come from the layout's
     * own binding tags, and their tags are cleared in the constructor; the exception is slot 1,
     * whose view is the title back button.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_cl, 11);
        sViewsWithIds.put(R.id.title_tv, 12);
        sViewsWithIds.put(R.id.rental_apply_company_details_et, 13);
        sViewsWithIds.put(R.id.rental_apply_tax_et, 14);
        sViewsWithIds.put(R.id.rental_apply_address_region_et, 15);
        sViewsWithIds.put(R.id.rental_apply_detail_address_tv, 16);
        sViewsWithIds.put(R.id.promotion_agreement_ll, 17);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each callback is an IndexClickBinder built with this binding and one index from 1 to 9; that
     * index selects the case in onIndexClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * View in slot 10 that has no public field in the parent class. Only this binding can reach
     * it; executeBindings gives it the submit callback.
     */
    @NonNull
    private final android.widget.TextView mboundView10;

    /**
     * The 18 passed to mapBindings is the slot count, one more than the highest slot used, 17.
     */
    public ActivityRentalApply2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityRentalApply2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's argument order. For example, slot 6 becomes
        // businessLicenseEndTime, slot 5 businessLicenseStartTime and slot 0, the root,
        // rentalApply2Ll. Passing 0 local fields means no observable fields are tracked, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (com.torririo.app.widget.UploadImgView) bindings[2]
            , (com.torririo.app.widget.UploadImgView) bindings[3]
            , (com.torririo.app.widget.UploadImgView) bindings[4]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // mapBindings has already read these tags, so they are reset to null, including on the
        // slot 10 view captured just below.
        this.businessLicenseEndTime.setTag(null);
        this.businessLicenseStartTime.setTag(null);
        this.loginUserAgreementTv.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.promotionAgreementCheckbox.setTag(null);
        this.rentalApply2Ll.setTag(null);
        this.rentalApplyAddressSelect.setTag(null);
        this.rentalApplyBusinessLicenseIv1.setTag(null);
        this.rentalApplyBusinessLicenseIv2.setTag(null);
        this.rentalApplyBusinessLicenseIv3.setTag(null);
        this.titleBackIv.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new IndexClickBinder(this, 4);
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback8 = new IndexClickBinder(this, 8);
        mCallback6 = new IndexClickBinder(this, 6);
        mCallback3 = new IndexClickBinder(this, 3);
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback9 = new IndexClickBinder(this, 9);
        mCallback7 = new IndexClickBinder(this, 7);
        mCallback5 = new IndexClickBinder(this, 5);
        // Schedules the first executeBindings pass, which attaches listeners and sets the checkbox
        // value.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x2 rather than OR-ing, so a pending 0x1 from setClick is
     * overwritten. That loses nothing, because executeBindings only tests 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including when only 0x1 is set after setClick, even though that
     * bit leads to no view update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted and routed to setClick; other ids return false. The cast
     * throws ClassCastException if the value is not a ClickListener.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setClick((com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new listener takes effect on the next click without reattaching anything, because
     * onIndexClick reads mClick at click time. notifyPropertyChanged(4) tells observers registered
     * for property id 4, the id setVariable accepts.
     */
    @Override
    public void setClick(@Nullable com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener Click) {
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

    /**
     * Copies and clears the flags under the lock, then works outside it, so a setter running
     * concurrently marks a fresh flag for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

        // Runs only when 0x2 is set, after construction or invalidateAll. Every bound view then
        // gets its callback again, and the checkbox gets the int value 20 once more. Bit 0x1 alone
        // changes nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            app.binding.ViewBindingAdapter.setOnClickListener(this.businessLicenseEndTime, mCallback6, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.businessLicenseStartTime, mCallback5, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.loginUserAgreementTv, mCallback8, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.mboundView10, mCallback9, null);
            app.binding.ViewBindingAdapter.setIntValue(this.promotionAgreementCheckbox, 20);
            app.binding.ViewBindingAdapter.setOnClickListener(this.rentalApplyAddressSelect, mCallback7, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.rentalApplyBusinessLicenseIv1, mCallback2, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.rentalApplyBusinessLicenseIv2, mCallback3, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.rentalApplyBusinessLicenseIv3, mCallback4, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.titleBackIv, mCallback1, null);
        }
    }
    /**
     * Runs on each click of a bound view, with sourceId set to the index its callback was built
     * with. Each case reads mClick afresh and does nothing when it is null, so clicks before
     * setClick are dropped.
     */
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Index 4 is the third business license image view.
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pickThirdPhoto();
                }
                break;
            }
            // Index 2 is the first business license image view.
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pickLicensePhoto();
                }
                break;
            }
            // Index 8 is attached to loginUserAgreementTv, yet calls openPromotionAgreement.
            case 8: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openPromotionAgreement();
                }
                break;
            }
            // Index 6 is the end-time view.
            case 6: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pickEndTime();
                }
                break;
            }
            // Index 3 is the second business license image view.
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pickSecondPhoto();
                }
                break;
            }
            // Index 1 is the title back button.
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBack();
                }
                break;
            }
            // Index 9 is the slot 10 view held in mboundView10.
            case 9: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.submit();
                }
                break;
            }
            // Index 7 is the address-select view.
            case 7: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openMap();
                }
                break;
            }
            // Index 5 is the start-time view.
            case 5: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply2Activity.ClickListener click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pickStartTime();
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
