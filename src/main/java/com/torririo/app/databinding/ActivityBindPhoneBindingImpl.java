/*
 * Implements the bind-phone binding, which connects the layout's views to a
 * RegisterTimeViewModel's two LiveData fields and to a ClickHandler. Setters and LiveData updates
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits,
 * re-reads only the affected LiveData and updates the send-code text's clickable state and label.
 * The three click listeners are attached once, on the invalidateAll pass. onIndexClick routes each
 * click by its index to the current handler.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import binding.ClickBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding implements IndexClickBinder.OnIndexClickListener
{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five ids fill slots 4 to 8 of the nine-slot bindings array. Slots 0 to 3 are the
        // outer ConstraintLayout, the back image, the send-code text and the button, which the
        // constructor below pulls out by those indexes.
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.bing_phone_nub_ll, 5);
        sViewsWithIds.put(R.id.bing_phone_nub_et, 6);
        sViewsWithIds.put(R.id.bing_phone_verification_code_ll, 7);
        sViewsWithIds.put(R.id.bing_phone_verification_code_et, 8);
    }
    /**
     * Each callback wraps this object with an index, and onIndexClick switches on that index to
     * pick the handler method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, one more than slot 8, the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. For example, bindings[1]
        // becomes titleBackIv and bindings[3] becomes bingPhoneBtn.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The tags on the four views that take binding expressions are cleared after mapping. The
        // root is then linked to this binding.
        this.bindPhoneCl.setTag(null);
        this.bingPhoneBtn.setTag(null);
        this.bingPhoneVerificationCodeSend.setTag(null);
        this.titleBackIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickBinder(this,1);
        mCallback3 = new IndexClickBinder(this,2);
        mCallback1 = new IndexClickBinder(this,3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the "null" bit. It belongs to every mask in executeBindings, so the
                // first pass updates all the views and attaches the listeners.
                mDirtyFlags = 0x10L;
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
        // Ids 15 and 4 are the ones passed to notifyPropertyChanged by setTimeVm and setClick. Any
        // other id leaves the binding unchanged and returns false.
        if (15 == variableId) {
            setTimeVm((com.torririo.app.viewmodel.RegisterTimeViewModel) variable);
        }
        else if (4 == variableId) {
            setClick((com.torririo.app.ui.BindPhoneActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeVm(@Nullable com.torririo.app.viewmodel.RegisterTimeViewModel TimeVm) {
        this.mTimeVm = TimeVm;
        synchronized(this) {
            // Bit 0x4 falls inside both 0x15 and 0x16, so changing the view model re-registers
            // both observers and refreshes the send-code text's state and label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.torririo.app.ui.BindPhoneActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 is in no mask. The handler is read from mClick only when a click happens, so
            // setting it needs no view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is checkableLiveData and index 1 is showTextLiveData, matching the
        // updateLiveDataRegistration calls. These are the two local fields declared in the
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeTimeVmCheckableLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTimeVmShowTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeVmCheckableLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TimeVmCheckableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeVmShowTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> TimeVmShowTextLiveData, int fieldId) {
        // Any fieldId other than 0 is ignored and returns false, so no rebind is scheduled for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the same lock the setters use, so a bit set during
        // this pass survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean timeVmCheckableLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> timeVmCheckableLiveData = null;
        com.torririo.app.viewmodel.RegisterTimeViewModel timeVm = mTimeVm;
        java.lang.String timeVmShowTextLiveDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTimeVmCheckableLiveDataGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> timeVmShowTextLiveData = null;
        com.torririo.app.ui.BindPhoneActivity.ClickHandler click = mClick;

        // Example: with dirtyFlags 0x1, from a checkable change, 0x1 & 0x17 and 0x1 & 0x15 are
        // nonzero but 0x1 & 0x16 is 0. Only the Boolean is re-read, and the label is not touched.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (timeVm != null) {
                        // read timeVm.checkableLiveData
                        timeVmCheckableLiveData = timeVm.getCheckableLiveData();
                    }
                    // Called even with null, so moving to another view model or to none removes
                    // the observer on the old LiveData.
                    updateLiveDataRegistration(0, timeVmCheckableLiveData);


                    if (timeVmCheckableLiveData != null) {
                        // read timeVm.checkableLiveData.getValue()
                        timeVmCheckableLiveDataGetValue = timeVmCheckableLiveData.getValue();
                    }
                // A null view model, LiveData or value unboxes to false, which leaves the
                // send-code text not clickable.
                androidxDatabindingViewDataBindingSafeUnboxTimeVmCheckableLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(timeVmCheckableLiveDataGetValue);
            }
            if ((dirtyFlags & 0x16L) != 0) {


                    if (timeVm != null) {
                        // read timeVm.showTextLiveData
                        timeVmShowTextLiveData = timeVm.getShowTextLiveData();
                    }
                    // When timeVm is null this registers null, timeVmShowTextLiveDataGetValue
                    // stays null, and that null is passed to setText below.
                    updateLiveDataRegistration(1, timeVmShowTextLiveData);


                    if (timeVmShowTextLiveData != null) {
                        // read timeVm.showTextLiveData.getValue()
                        timeVmShowTextLiveDataGetValue = timeVmShowTextLiveData.getValue();
                    }
            }
        }
        // Reached only when bit 0x10 is set, which happens on the invalidateAll pass, so the
        // listeners are not attached again on ordinary updates.
        if ((dirtyFlags & 0x10L) != 0) {

            ClickBindingAdapter.setOnClick(this.bingPhoneBtn, mCallback1, null);
            ClickBindingAdapter.setOnClick(this.bingPhoneVerificationCodeSend, mCallback3, null);
            ClickBindingAdapter.setOnClick(this.titleBackIv, mCallback2, null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // On the first pass this runs after the listeners are attached above, in the same
            // executeBindings call.
            this.bingPhoneVerificationCodeSend.setClickable(androidxDatabindingViewDataBindingSafeUnboxTimeVmCheckableLiveDataGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bingPhoneVerificationCodeSend, timeVmShowTextLiveDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // click
        com.torririo.app.ui.BindPhoneActivity.ClickHandler click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;


        // When mClick is null each case does nothing, so clicks before setClick are dropped rather
        // than failing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBackClick();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onSendCodeClick();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeVm.checkableLiveData
        flag 1 (0x2L): timeVm.showTextLiveData
        flag 2 (0x4L): timeVm
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
