/*
 * Connects the first rental-apply screen's five clickable views to whichever ActionHandler is
 * currently stored in mClick. The constructor maps the layout's views into an 11-slot array and
 * builds one IndexClickBinder per clickable view, indexed 1 to 5. It then calls invalidateAll,
 * which sets dirty bit 0x2 and requests a rebind. executeBindings attaches those listeners
 * whenever bit 0x2 is set. A later click arrives in onIndexClick, which picks the handler method
 * by index and reads mClick at that moment. The setters and executeBindings share mDirtyFlags,
 * guarded by synchronizing on this object.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityRentalApply1BindingImpl extends ActivityRentalApply1Binding implements IndexClickBinder.OnIndexClickListener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 10 of the bindings array. Slots 0 to 5 are filled from the
     * layout's own binding tags, which is why exactly those six views get setTag(null) in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_cl, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.rental_apply_company_et, 8);
        sViewsWithIds.put(R.id.rental_apply_slogan_et, 9);
        sViewsWithIds.put(R.id.rental_apply_promotion_phone_et, 10);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each callback is an IndexClickBinder built with this binding and one index from 1 to 5; that
     * same index selects the case in onIndexClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * The 11 passed to mapBindings is the slot count, one more than the highest slot used, 10.
     */
    public ActivityRentalApply1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRentalApply1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's argument order. For example, slot 5 becomes
        // rentalApply1Commit and slot 0, the root, becomes rentalApply1Ll. Passing 0 local fields
        // means no observable fields are tracked, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (com.torririo.app.widget.UploadImgView) bindings[2]
            , (com.torririo.app.widget.UploadImgView) bindings[3]
            , (com.torririo.app.widget.UploadImgView) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // mapBindings has already read these tags, so they are reset to null here.
        this.rentalApply1Commit.setTag(null);
        this.rentalApply1Ll.setTag(null);
        this.rentalApplyShowIv1.setTag(null);
        this.rentalApplyShowIv2.setTag(null);
        this.rentalApplyShowIv3.setTag(null);
        this.titleBackIv.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new IndexClickBinder(this, 5);
        mCallback3 = new IndexClickBinder(this, 3);
        mCallback4 = new IndexClickBinder(this, 4);
        mCallback1 = new IndexClickBinder(this, 1);
        mCallback2 = new IndexClickBinder(this, 2);
        // Schedules the first executeBindings pass, which attaches the click listeners.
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
     * Only variable id 4 is accepted and routed to setClick; any other id returns false to signal
     * it was not handled. The cast throws ClassCastException if the value is not an ActionHandler.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setClick((com.torririo.app.ui.rental_apply.RentalApply1Activity.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A new handler takes effect on the next click without reattaching listeners, because
     * onIndexClick reads mClick at click time. notifyPropertyChanged(4) tells observers registered
     * for property id 4, the same id setVariable accepts.
     */
    @Override
    public void setClick(@Nullable com.torririo.app.ui.rental_apply.RentalApply1Activity.ActionHandler Click) {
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
        com.torririo.app.ui.rental_apply.RentalApply1Activity.ActionHandler click = mClick;

        // Listeners are attached only when 0x2 is set, which happens after construction or
        // invalidateAll; bit 0x1 alone changes nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            app.binding.ViewBindingAdapter.setOnClickListener(this.rentalApply1Commit, mCallback5, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.rentalApplyShowIv1, mCallback2, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.rentalApplyShowIv2, mCallback3, null);
            app.binding.ViewBindingAdapter.setOnClickListener(this.rentalApplyShowIv3, mCallback4, null);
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
            // Index 5 is the commit view's callback.
            case 5: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply1Activity.ActionHandler click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.submitForm();
                }
                break;
            }
            // Index 3 is the second upload image view.
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply1Activity.ActionHandler click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pickSecondImage();
                }
                break;
            }
            // Index 4 is the third upload image view.
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply1Activity.ActionHandler click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pickThirdImage();
                }
                break;
            }
            // Index 1 is the title back button.
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply1Activity.ActionHandler click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBack();
                }
                break;
            }
            // Index 2 is the first upload image view.
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.torririo.app.ui.rental_apply.RentalApply1Activity.ActionHandler click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pickFirstImage();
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
