/*
 * Connects the rental application screen's views to a RentalApplyActivity.ClickHandler. It locates
 * the views in the inflated layout, gives sixteen of them click listeners, and turns each click
 * into one handler call. The constructor maps views into a 30-slot array, passes them to the
 * parent's fields, builds one IndexClickBinder per clickable view with a distinct source id, and
 * marks the binding dirty. executeBindings takes the shared mDirtyFlags under a lock and, when the
 * full-invalidation flag is set, passes the listeners and the checkbox setting to
 * ViewBindingAdapter. At click time onIndexClick switches on the source id and reads mClick fresh,
 * so replacing the handler needs no new listeners.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

/**
 * Implementing OnIndexClickListener lets this binding serve as the single target for all sixteen
 * listeners, with onIndexClick telling them apart by source id.
 */
public class ActivityRentalApplyBindingImpl extends ActivityRentalApplyBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Layout id to slot table for views that are reached only through the parent's fields, with no
     * click wiring. It covers slots 18 to 29. Slots 0 to 17 are the views whose tags the
     * constructor later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other bindable layouts, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 18);
        sViewsWithIds.put(R.id.title_tv, 19);
        sViewsWithIds.put(R.id.rental_apply_company_et, 20);
        sViewsWithIds.put(R.id.rental_apply_tax_et, 21);
        sViewsWithIds.put(R.id.rental_apply_slogan_et, 22);
        sViewsWithIds.put(R.id.rental_apply_promotion_phone_et, 23);
        sViewsWithIds.put(R.id.rental_apply_person_et, 24);
        sViewsWithIds.put(R.id.rental_apply_id_card_iv3, 25);
        sViewsWithIds.put(R.id.rental_apply_phone_et, 26);
        sViewsWithIds.put(R.id.rental_apply_address_region_et, 27);
        sViewsWithIds.put(R.id.rental_apply_detail_address_tv, 28);
        sViewsWithIds.put(R.id.promotion_agreement_ll, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The root layout (slot 0) and the submit text view (slot 17) have no public field in the
     * parent, so they are held here. submitTv only ever receives the submit listener.
     */
    @NonNull
    private final android.widget.TextView submitTv;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener addressSelectClick;
    /**
     * Each listener is created once in the constructor and reused on every binding pass. All are
     * assigned before invalidateAll schedules the first pass.
     */
    @Nullable
    private final android.view.View.OnClickListener showIv1Click;
    @Nullable
    private final android.view.View.OnClickListener showIv3Click;
    @Nullable
    private final android.view.View.OnClickListener idCardIv1Click;
    @Nullable
    private final android.view.View.OnClickListener submitClick;
    @Nullable
    private final android.view.View.OnClickListener licenseIv2Click;
    @Nullable
    private final android.view.View.OnClickListener idStartTimeClick;
    @Nullable
    private final android.view.View.OnClickListener backClick;
    @Nullable
    private final android.view.View.OnClickListener licenseIv3Click;
    @Nullable
    private final android.view.View.OnClickListener agreementClick;
    @Nullable
    private final android.view.View.OnClickListener businessEndTimeClick;
    @Nullable
    private final android.view.View.OnClickListener showIv2Click;
    @Nullable
    private final android.view.View.OnClickListener licenseIv1Click;
    @Nullable
    private final android.view.View.OnClickListener idCardIv2Click;
    @Nullable
    private final android.view.View.OnClickListener businessStartTimeClick;
    @Nullable
    private final android.view.View.OnClickListener idEndTimeClick;

    /**
     * mapBindings walks root into a 30-element array, slots 0 to 29, using sViewsWithIds for slots
     * 18 and up. The private constructor then consumes that array.
     */
    public ActivityRentalApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes the slot for the parent parameter at the same position. For example, slot 9
     * becomes businessLicenseEndTime, slot 29 becomes promotionAgreementLl and slot 1 becomes
     * titleBackIv. Getting a slot wrong gives a ClassCastException or a field bound to the wrong
     * view.
     */
    private ActivityRentalApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (com.torririo.app.widget.UploadImgView) bindings[5]
            , (com.torririo.app.widget.UploadImgView) bindings[6]
            , (com.torririo.app.widget.UploadImgView) bindings[7]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[28]
            , (com.torririo.app.widget.UploadImgView) bindings[10]
            , (com.torririo.app.widget.UploadImgView) bindings[11]
            , (com.torririo.app.widget.UploadImgView) bindings[25]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[23]
            , (com.torririo.app.widget.UploadImgView) bindings[2]
            , (com.torririo.app.widget.UploadImgView) bindings[3]
            , (com.torririo.app.widget.UploadImgView) bindings[4]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tags on exactly the views in slots 0 to 17, the ones the id table does not
        // list.
        this.businessLicenseEndTime.setTag(null);
        this.businessLicenseStartTime.setTag(null);
        this.idEndTime.setTag(null);
        this.idStartTime.setTag(null);
        this.loginUserAgreementTv.setTag(null);
        // Slot 0 is the layout root, so this cast assumes activity_rental_apply's top element is a
        // ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitTv = (android.widget.TextView) bindings[17];
        this.submitTv.setTag(null);
        this.promotionAgreementCheckbox.setTag(null);
        this.rentalApplyAddressSelect.setTag(null);
        this.rentalApplyBusinessLicenseIv1.setTag(null);
        this.rentalApplyBusinessLicenseIv2.setTag(null);
        this.rentalApplyBusinessLicenseIv3.setTag(null);
        this.rentalApplyIdCardIv1.setTag(null);
        this.rentalApplyIdCardIv2.setTag(null);
        this.rentalApplyShowIv1.setTag(null);
        this.rentalApplyShowIv2.setTag(null);
        this.rentalApplyShowIv3.setTag(null);
        this.titleBackIv.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // listeners
        addressSelectClick = new listeners.IndexClickBinder(this, 14);
        showIv1Click = new listeners.IndexClickBinder(this, 2);
        showIv3Click = new listeners.IndexClickBinder(this, 4);
        idCardIv1Click = new listeners.IndexClickBinder(this, 10);
        submitClick = new listeners.IndexClickBinder(this, 16);
        licenseIv2Click = new listeners.IndexClickBinder(this, 6);
        idStartTimeClick = new listeners.IndexClickBinder(this, 12);
        backClick = new listeners.IndexClickBinder(this, 1);
        licenseIv3Click = new listeners.IndexClickBinder(this, 7);
        agreementClick = new listeners.IndexClickBinder(this, 15);
        businessEndTimeClick = new listeners.IndexClickBinder(this, 9);
        showIv2Click = new listeners.IndexClickBinder(this, 3);
        licenseIv1Click = new listeners.IndexClickBinder(this, 5);
        idCardIv2Click = new listeners.IndexClickBinder(this, 11);
        businessStartTimeClick = new listeners.IndexClickBinder(this, 8);
        idEndTimeClick = new listeners.IndexClickBinder(this, 13);
        // Must come after the listeners are built, because the pass it schedules hands these
        // fields to bindClick and they must not still be null.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Nothing is lost, because the
     * 0x2 branch in executeBindings does all of the work, and 0x1 alone does none.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with setClick's OR and executeBindings'
        // read-and-clear.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True whenever any flag bit is set, that is, from a setClick or invalidateAll until the next
     * executeBindings clears the flags.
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
     * Only variable id 4 is accepted, and it is routed to setClick. Any other id returns false so
     * a caller can tell that the variable is not part of this layout. A non-handler object under
     * id 4 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setClick((com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler first, then marks flag 0x1 and reports property 4, the same id
     * setVariable accepts. Clicks read mClick directly, so a new handler takes effect on the next
     * tap even though executeBindings has nothing to do for 0x1.
     */
    @Override
    public void setClick(@Nullable com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Schedules a pass so hasPendingBindings clears again, even though a 0x1-only pass
        // attaches nothing.
        super.requestRebind();
    }

    /**
     * With no observable fields registered, no field change can require a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock. A setClick that lands after the reset sets 0x1
        // again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;
        // Only flag 0x2, set by invalidateAll, attaches listeners. Example: construction leaves
        // mDirtyFlags at 0x2, so the first pass wires all sixteen clickable views. A later
        // setClick alone leaves 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.bindClick(this.businessLicenseEndTime, this.businessEndTimeClick, null);
            ViewBindingAdapter.bindClick(this.businessLicenseStartTime, this.businessStartTimeClick, null);
            ViewBindingAdapter.bindClick(this.idEndTime, this.idEndTimeClick, null);
            ViewBindingAdapter.bindClick(this.idStartTime, this.idStartTimeClick, null);
            ViewBindingAdapter.bindClick(this.loginUserAgreementTv, this.agreementClick, null);
            ViewBindingAdapter.bindClick(this.submitTv, this.submitClick, null);
            // The checkbox gets no click listener here. It is passed to bindCheckBox with the
            // value 20 as given.
            ViewBindingAdapter.bindCheckBox(this.promotionAgreementCheckbox, 20);
            ViewBindingAdapter.bindClick(this.rentalApplyAddressSelect, this.addressSelectClick, null);
            ViewBindingAdapter.bindClick(this.rentalApplyBusinessLicenseIv1, this.licenseIv1Click, null);
            ViewBindingAdapter.bindClick(this.rentalApplyBusinessLicenseIv2, this.licenseIv2Click, null);
            ViewBindingAdapter.bindClick(this.rentalApplyBusinessLicenseIv3, this.licenseIv3Click, null);
            ViewBindingAdapter.bindClick(this.rentalApplyIdCardIv1, this.idCardIv1Click, null);
            ViewBindingAdapter.bindClick(this.rentalApplyIdCardIv2, this.idCardIv2Click, null);
            ViewBindingAdapter.bindClick(this.rentalApplyShowIv1, this.showIv1Click, null);
            ViewBindingAdapter.bindClick(this.rentalApplyShowIv2, this.showIv2Click, null);
            ViewBindingAdapter.bindClick(this.rentalApplyShowIv3, this.showIv3Click, null);
            ViewBindingAdapter.bindClick(this.titleBackIv, this.backClick, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onIndexClick(int sourceId , android.view.View view) {
        // Every case reads mClick at the moment of the click and does nothing when it is null, so
        // taps before setClick, or after setClick(null), are ignored. An id with no case leaves
        // the switch without effect. Example: the binder built with 16 reaches case 16 and calls
        // submitApplication once.
        switch(sourceId) {
            case 1: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.goBack();
                }
                break;
            }
            // Ids 2 to 4 go to the three showcase image slots, 5 to 7 to the three licence slots,
            // and 10 and 11 to the id card front and back.
            case 2: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.pickShowcaseImage1();
                }
                break;
            }
            case 3: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.pickShowcaseImage2();
                }
                break;
            }
            case 4: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.pickShowcaseImage3();
                }
                break;
            }
            case 5: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.pickLicenseImage1();
                }
                break;
            }
            case 6: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.pickLicenseImage2();
                }
                break;
            }
            case 7: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.pickLicenseImage3();
                }
                break;
            }
            // Ids 8, 9, 12 and 13 belong to the four date text views and call the matching choose
            // method on the handler.
            case 8: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.chooseBusinessStartTime();
                }
                break;
            }
            case 9: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.chooseBusinessEndTime();
                }
                break;
            }
            case 10: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.pickIdCardFront();
                }
                break;
            }
            case 11: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.pickIdCardBack();
                }
                break;
            }
            case 12: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.chooseIdStartTime();
                }
                break;
            }
            case 13: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.chooseIdEndTime();
                }
                break;
            }
            case 14: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.openMapPicker();
                }
                break;
            }
            // Id 15 belongs to the agreement text view and calls doNothing on the handler.
            case 15: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.doNothing();
                }
                break;
            }
            // Id 16 is the submit text view's listener. submitApplication receives no arguments
            // from this binding.
            case 16: {
                // click != null
                boolean clickNotNull = false;
                // click
                com.torririo.app.ui.rental_apply.RentalApplyActivity.ClickHandler click = mClick;

                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.submitApplication();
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
