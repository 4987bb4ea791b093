/*
 * Wires six views of the activity_rental_apply3 layout to the ButtonClickHandler held in mClick.
 * The constructor resolves the views, creates one OnIndexClickListener with an index for each
 * clickable view, and marks the binding dirty. When the 0x2 dirty bit is set, executeBindings
 * installs those listeners. onIndexClick receives a source id that matches one of those indices,
 * reads mClick at that moment and calls the matching handler method, doing nothing if mClick is
 * null. Because the handler is looked up on each tap, setClick only flags 0x1 and requests a
 * rebind.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.rental_apply.RentalApply3Activity;
import com.torririo.app.widget.UploadImgView;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityRentalApply3BindingImpl extends ActivityRentalApply3Binding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 7 to 11 of the bindings array. The other slots, 0 to 6, hold
        // the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(R.id.rental_apply_person_et, 9);
        sViewsWithIds.put(R.id.rental_apply_id_card_iv3, 10);
        sViewsWithIds.put(R.id.rental_apply_phone_et, 11);
    }
    /**
     * Bit 0x1 records a new handler and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so hasPendingBindings reports true even before the constructor's invalidateAll narrows
     * the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mboundView6;
    /**
     * The number in each name does not match the index the listener carries, so go by the
     * constructor: for example, mCallback22 carries index 5 and is installed on idEndTime.
     */
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback22;

    public ActivityRentalApply3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each index from 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRentalApply3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must agree with sViewsWithIds. For example, slot 10 is the third UploadImgView,
        // and slot 6 is a TextView kept only in mboundView6, not as a public field.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (UploadImgView) bindings[2]
            , (UploadImgView) bindings[3]
            , (UploadImgView) bindings[10]
            , (EditText) bindings[9]
            , (EditText) bindings[11]
            , (AppCompatImageButton) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[8]
            );
        // Only slots 0 to 6 get their tags cleared; the id-mapped views in slots 7 to 11 keep
        // their tags.
        this.idEndTime.setTag(null);
        this.idStartTime.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rentalApply3Ll.setTag(null);
        this.rentalApplyIdCardIv1.setTag(null);
        this.rentalApplyIdCardIv2.setTag(null);
        this.titleBackIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnIndexClickListener(this, 4);
        mCallback21 = new OnIndexClickListener(this, 2);
        mCallback24 = new OnIndexClickListener(this, 6);
        mCallback20 = new OnIndexClickListener(this, 1);
        mCallback18 = new OnIndexClickListener(this, 3);
        mCallback22 = new OnIndexClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost, because
                // executeBindings acts only on 0x2.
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
        // 4 is the only variable id accepted, the same id passed to notifyPropertyChanged. Any
        // other id returns false, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (4 == variableId) {
            setClick((RentalApply3Activity.ButtonClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable RentalApply3Activity.ButtonClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings does not act on 0x1. The new handler still takes effect, because
            // onIndexClick reads mClick on every tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed to super is 0), so there is no
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a setClick that arrives during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentalApply3Activity.ButtonClickHandler click = mClick;
        // After the constructor the flags are 0x2 and all six views get listeners. A later
        // setClick leaves only 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setClickListener(this.idEndTime, mCallback22, null);
            ViewBindingAdapter.setClickListener(this.idStartTime, mCallback23, null);
            ViewBindingAdapter.setClickListener(this.mboundView6, mCallback24, null);
            ViewBindingAdapter.setClickListener(this.rentalApplyIdCardIv1, mCallback21, null);
            ViewBindingAdapter.setClickListener(this.rentalApplyIdCardIv2, mCallback18, null);
            ViewBindingAdapter.setClickListener(this.titleBackIv, mCallback20, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping idEndTime fires mCallback22, which was built with index 5, so case 5
        // calls pickEndTime on the current handler. If no handler is set, the tap is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RentalApply3Activity.ButtonClickHandler click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RentalApply3Activity.ButtonClickHandler click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onIdFrontClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                RentalApply3Activity.ButtonClickHandler click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onIdBackClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                RentalApply3Activity.ButtonClickHandler click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.pickStartTime();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                RentalApply3Activity.ButtonClickHandler click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.pickEndTime();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                RentalApply3Activity.ButtonClickHandler click = mClick;
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onSubmitClick();
                }
                break;
            }
        }
    }
}
