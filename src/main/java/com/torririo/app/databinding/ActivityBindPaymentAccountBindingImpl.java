/*
 * Connects the bind-payment-account screen's views to a RegisterTimeViewModel, a UserBean and a
 * ClickHandler. Each setter and each LiveData change sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes a snapshot of the bits and clears them, and refreshes only
 * the views whose bits are set. The three click listeners are bound once, on the first pass after
 * invalidateAll. When one fires, onIndexClick routes it by its index to the handler held at that
 * moment.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import binding.ClickBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityBindPaymentAccountBindingImpl extends ActivityBindPaymentAccountBinding implements IndexClickBinder.OnIndexClickListener
{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings uses this table to put views with these ids into slots 5 to 16 of the
        // 17-slot bindings array. Slots 0 to 4 hold the outer layout and the four views that carry
        // binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_label, 5);
        sViewsWithIds.put(R.id.name_et, 6);
        sViewsWithIds.put(R.id.name_line_view, 7);
        sViewsWithIds.put(R.id.zfb_label, 8);
        sViewsWithIds.put(R.id.zfb_et, 9);
        sViewsWithIds.put(R.id.zfb_line_view, 10);
        sViewsWithIds.put(R.id.phone_label, 11);
        sViewsWithIds.put(R.id.phone_line_view, 12);
        sViewsWithIds.put(R.id.verification_label, 13);
        sViewsWithIds.put(R.id.verification_et, 14);
        sViewsWithIds.put(R.id.verification_line_view, 15);
        sViewsWithIds.put(R.id.account_info_title_cl, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback is an IndexClickBinder that holds this object and a fixed index. onIndexClick
     * dispatches on that same set of indexes: 1, 2 and 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public ActivityBindPaymentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array and must be one more than the highest slot used.
        // Slot 16 is the largest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBindPaymentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: checkableLiveData at index 0 and
        // showTextLiveData at index 1. These are the ids used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            );
        // The views found through their binding tags have those tags cleared once mapping is done.
        // setRootTag then ties the root view to this binding.
        this.accountInfoBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneEt.setTag(null);
        this.registerBtn.setTag(null);
        this.verificationGet.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this,2);
        mCallback2 = new IndexClickBinder(this,3);
        mCallback0 = new IndexClickBinder(this,1);
        // Marks everything dirty, so the first executeBindings sets the listeners and reads every
        // variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only bit 0x20, the "null" bit from the flag mapping.
                // Every mask in executeBindings contains this bit, so every branch runs on the
                // next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter before the frame has bound, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id it does not handle, so callers can tell that the variable does
        // not belong to this layout. Each setter passes the same id to notifyPropertyChanged.
        if (15 == variableId) {
            setViewModel((com.torririo.app.viewmodel.RegisterTimeViewModel) variable);
        }
        else if (6 == variableId) {
            setUser((com.torririo.app.bean.UserBean) variable);
        }
        else if (4 == variableId) {
            setClick((com.torririo.app.ui.payment_account.BindPaymentAccountActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torririo.app.viewmodel.RegisterTimeViewModel TimeVm) {
        this.mViewModel = TimeVm;
        synchronized(this) {
            // Bit 0x4 is part of both the 0x25 and the 0x26 masks. Setting a new view model
            // therefore re-reads both LiveData fields and moves both observers onto the new
            // objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.torririo.app.bean.UserBean Data) {
        this.mUser = Data;
        synchronized(this) {
            // Bit 0x8 matches only mask 0x28, so a new user refreshes only the phone text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.torririo.app.ui.payment_account.BindPaymentAccountActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x10. The listeners read mClick when a click
            // happens, so a new handler takes effect at once without touching the views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. Any other index returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckableLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckableLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TimeVmCheckableLiveData, int fieldId) {
        // Only fieldId 0 marks the data dirty. Returning true tells the base class to schedule
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> TimeVmShowTextLiveData, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and is handled on a later pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean timeVmCheckableLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> timeVmCheckableLiveData = null;
        com.torririo.app.viewmodel.RegisterTimeViewModel timeVm = mViewModel;
        java.lang.String dataMobile = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTimeVmCheckableLiveDataGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> timeVmShowTextLiveData = null;
        java.lang.String timeVmShowTextLiveDataGetValue = null;
        com.torririo.app.bean.UserBean data = mUser;
        com.torririo.app.ui.payment_account.BindPaymentAccountActivity.ClickHandler click = mClick;

        // 0x27 joins both LiveData masks. Example: after setUser alone, dirtyFlags is 0x8, so 0x8
        // & 0x27 is 0 and the view model is not read. Then 0x8 & 0x28 is nonzero, so only phoneEt
        // is updated.
        if ((dirtyFlags & 0x27L) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    if (timeVm != null) {
                        // read timeVm.checkableLiveData
                        timeVmCheckableLiveData = timeVm.getCheckableLiveData();
                    }
                    // Runs even when the LiveData is null, so the observer from an old view model
                    // is replaced or removed and does not keep firing.
                    updateLiveDataRegistration(0, timeVmCheckableLiveData);


                    if (timeVmCheckableLiveData != null) {
                        // read timeVm.checkableLiveData.getValue()
                        timeVmCheckableLiveDataGetValue = timeVmCheckableLiveData.getValue();
                    }
                // safeUnbox turns a null Boolean into false. If timeVm, its LiveData or its value
                // is null, the verification text stays not clickable.
                androidxDatabindingViewDataBindingSafeUnboxTimeVmCheckableLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(timeVmCheckableLiveDataGetValue);
            }
            // Example: when showTextLiveData emits, onFieldChange sets 0x2. 0x2 & 0x26 is nonzero
            // and 0x2 & 0x25 is 0, so only the text is re-read and the clickable state is left as
            // it is.
            if ((dirtyFlags & 0x26L) != 0) {


                    if (timeVm != null) {
                        // read timeVm.showTextLiveData
                        timeVmShowTextLiveData = timeVm.getShowTextLiveData();
                    }
                    updateLiveDataRegistration(1, timeVmShowTextLiveData);


                    if (timeVmShowTextLiveData != null) {
                        // read timeVm.showTextLiveData.getValue()
                        timeVmShowTextLiveDataGetValue = timeVmShowTextLiveData.getValue();
                    }
            }
        }
        // dataMobile stays null when no user is set, and that null is passed to setText below.
        if ((dirtyFlags & 0x28L) != 0) {



                if (data != null) {
                    // read data.mobile
                    dataMobile = data.getMobile();
                }
        }
        // Only the 0x20 bit set by invalidateAll reaches this branch, so the listeners are
        // attached on the first pass and on any later full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            ClickBindingAdapter.setOnClick(this.accountInfoBack, mCallback1, null);
            ClickBindingAdapter.setOnClick(this.registerBtn, mCallback2, true);
            ClickBindingAdapter.setOnClick(this.verificationGet, mCallback0, true);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEt, dataMobile);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.verificationGet.setClickable(androidxDatabindingViewDataBindingSafeUnboxTimeVmCheckableLiveDataGetValue);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verificationGet, timeVmShowTextLiveDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.payment_account.BindPaymentAccountActivity.ClickHandler click = mClick;


        // A null handler turns each click into a no-op, so clicks that come before setClick are
        // ignored.
        switch(sourceId) {
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onBackClick();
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
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onSendCodeClick();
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
        flag 3 (0x8L): data
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
