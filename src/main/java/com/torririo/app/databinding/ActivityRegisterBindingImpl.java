/*
 * Binds the registration screen's views to a RegisterViewModel, a RegisterTimeViewModel and a
 * click handler, using one long of dirty bits to decide what to refresh. Setters and live data
 * changes set bits and request a rebind. executeBindings later takes and clears the bits,
 * re-registers observers on the live data it reads and pushes the values into the views. Three
 * text watchers write edited text back into the same vm live data those fields display. Four click
 * callbacks carry an index that onIndexClick maps to handler methods.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import bindingadapters.CommonBindingAdapters;

import com.torririo.app.R;

import listeners.IndexClickBinder;

/**
 * Each IndexClickBinder is constructed with this instance, which is why it implements
 * OnIndexClickListener.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that executeBindings never writes to onto slots 9 to 17 of the bindings
     * array, after the tagged views in slots 0 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Runs on each text change in phoneEt through the watcher set in executeBindings and copies
     * the text into vm's hint message live data. When vm or that live data is null, the edit is
     * dropped and nothing is stored.
     */
    private InverseBindingListener phoneNbListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(phoneEt);
            // Reads the vm field at change time, so a vm assigned after the watcher was installed
            // still receives later edits.
            com.torririo.app.viewmodel.RegisterViewModel vm = ActivityRegisterBindingImpl.this.vm;
            boolean vmJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                MutableLiveData<String> vmPhoneNb = vm.getHintMessageLiveData();

                boolean vmPhoneNbJavaLangObjectNull = false;



                vmPhoneNbJavaLangObjectNull = (vmPhoneNb) != (null);
                if (vmPhoneNbJavaLangObjectNull) {




                    // This is the live data executeBindings shows in phoneEt under bit 0x10.
                    // TextViewBindingAdapter.setText skips text equal to the current text, so this
                    // write-back does not loop.
                    vmPhoneNb.setValue(((String) (value)));
                }
            }
        }
    };
    /**
     * Same pattern for pwdEt, writing into vm's state text live data, which executeBindings also
     * shows in pwdEt under bit 0x4.
     */
    private InverseBindingListener pwdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(pwdEt);
            com.torririo.app.viewmodel.RegisterViewModel vm = ActivityRegisterBindingImpl.this.vm;
            boolean vmJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                MutableLiveData<String> vmPhoneNb = vm.getStateTextLiveData();

                boolean vmPhoneNbJavaLangObjectNull = false;



                vmPhoneNbJavaLangObjectNull = (vmPhoneNb) != (null);
                if (vmPhoneNbJavaLangObjectNull) {




                    vmPhoneNb.setValue(((String) (value)));
                }
            }
        }
    };
    /**
     * Same pattern for verificationEt, writing into vm's hint text live data, which
     * executeBindings shows back in that field under bit 0x20.
     */
    private InverseBindingListener verificationListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(verificationEt);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            com.torririo.app.viewmodel.RegisterViewModel vm = ActivityRegisterBindingImpl.this.vm;
            androidx.lifecycle.MutableLiveData<java.lang.String> vmHintText = null;
            boolean vmHintTextJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vmHintText = vm.getHintTextLiveData();

                vmHintTextJavaLangObjectNull = (vmHintText) != (null);
                if (vmHintTextJavaLangObjectNull) {




                    vmHintText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x20 mark changes in the observed live data slots 0 to 5. 0x40, 0x80 and 0x100
     * mark timeVm, vm and clickHandler being set, and 0x200 means rebind everything. Starting at
     * -1 sets every bit, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Built once in the constructor and final, so the views keep the same callback objects across
     * rebinds.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a position in the array mapBindings fills, read back by the private
        // constructor's casts.
        sViewsWithIds.put(R.id.register_input_nb, 9);
        sViewsWithIds.put(R.id.register_input_bg, 10);
        sViewsWithIds.put(R.id.register_phone_label, 11);
        sViewsWithIds.put(R.id.register_phone_line_view, 12);
        sViewsWithIds.put(R.id.register_verification_label, 13);
        sViewsWithIds.put(R.id.register_verification_line_view, 14);
        sViewsWithIds.put(R.id.register_pwd_label, 15);
        sViewsWithIds.put(R.id.register_pwd_line_view, 16);
        sViewsWithIds.put(R.id.register_user_agreement_checkbox, 17);
    }

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array: slots 0 to 8 come from tagged views and 9 to 17
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of live data slots used by updateLiveDataRegistration and onFieldChange.
        // Each cast index must agree with the slot table; for example, bindings[2] is backTv and
        // bindings[10] is inputBg.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[2]
                , (android.widget.Button) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[12]
                , (android.widget.EditText) bindings[6]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[16]
                , (android.widget.TextView) bindings[1]
                , (android.widget.CheckBox) bindings[17]
                , (android.widget.TextView) bindings[7]
                , (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[14]
                );
        // Clears the tags through which mapBindings found the slot 0 to 8 views, so those tags are
        // free once binding is set up.
        this.backTv.setTag(null);
        this.registerBtn.setTag(null);
        this.registerCl.setTag(null);
        this.phoneEt.setTag(null);
        this.pwdEt.setTag(null);
        this.titleTv.setTag(null);
        this.userAgreementTv.setTag(null);
        this.verificationEt.setTag(null);
        this.verificationGet.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding on the root can
        // find it.
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this, 3);
        // Index mapping read by onIndexClick: 3 shows the user agreement, 4 registers, 1 goes back
        // and 2 requests a verification code. Which view gets which callback is decided in
        // executeBindings.
        mCallback5 = new IndexClickBinder(this, 4);
        mCallback4 = new IndexClickBinder(this, 1);
        mCallback2 = new IndexClickBinder(this, 2);
        // Sets the full-invalidation bit, so the first executeBindings installs the listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x200 is part of every mask executeBindings tests,
            // which makes the other bits redundant once it is set.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x100 for clickHandler, which no mask in
            // executeBindings tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15, 19 and 4 are the same ids the setters pass to notifyPropertyChanged. An unknown id
        // leaves the binding untouched and returns false, and a value of the wrong type for a
        // known id fails at the cast.
        if (15 == variableId) {
            setTimeVm((com.torririo.app.viewmodel.RegisterTimeViewModel) variable);
        }
        else if (19 == variableId) {
            setVm((com.torririo.app.viewmodel.RegisterViewModel) variable);
        }
        else if (4 == variableId) {
            setClickHandler((com.torririo.app.ui.RegisterActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeVm(@Nullable com.torririo.app.viewmodel.RegisterTimeViewModel TimeVm) {
        this.timeVm = TimeVm;
        synchronized(this) {
            // ORed so that pending changes from other sources survive. The bit makes
            // executeBindings reread timeVm's loading and message live data.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.torririo.app.viewmodel.RegisterViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x80 makes executeBindings reread and re-register all four vm live data slots.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable com.torririo.app.ui.RegisterActivity.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // clickHandler is read at click time in onIndexClick, so this bit drives no view
            // update. It only keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 and 3 are timeVm's
        // loading and message live data; 1, 2, 4 and 5 are vm's status text, state text, hint
        // message and hint text. Returning true reports that a rebind is needed, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onTimeVmCheckableChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onVmTypeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onVmPwdChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onTimeVmShowTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onVmPhoneNbChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onVmVerificationChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTimeVmCheckableChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TimeVmCheckable, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit; any other id returns false and asks for no rebind. The
            // same rule holds in each of the six slot handlers.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVmTypeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> VmType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVmPwdChanged(androidx.lifecycle.MutableLiveData<java.lang.String> VmPwd, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTimeVmShowTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> TimeVmShowText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVmPhoneNbChanged(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhoneNb, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVmVerificationChanged(androidx.lifecycle.MutableLiveData<java.lang.String> VmVerification, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change arriving while the views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> timeVmCheckable = null;
        java.lang.String vmPhoneNbGetValue = null;
        com.torririo.app.viewmodel.RegisterTimeViewModel timeVm = this.timeVm;
        java.lang.Boolean timeVmCheckableGetValue = null;
        boolean timeVmCheckableSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> timeVmShowText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPwd = null;
        java.lang.String vmTypeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVerification = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhoneNb = null;
        com.torririo.app.ui.RegisterActivity.ClickHandler clickHandler = this.clickHandler;
        java.lang.String timeVmShowTextGetValue = null;
        java.lang.String vmPwdGetValue = null;
        java.lang.String vmVerificationGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmType = null;
        com.torririo.app.viewmodel.RegisterViewModel vm = this.vm;

        // 0x249 groups 0x1, 0x8, 0x40 and 0x200, the bits that require reading timeVm's live data.
        if ((dirtyFlags & 0x249L) != 0) {


            if ((dirtyFlags & 0x241L) != 0) {

                    // With timeVm null, the slot is registered with null, which drops the previous
                    // observer, and the value stays null.
                    if (timeVm != null) {
                        timeVmCheckable = timeVm.getLoadingLiveData2();
                    }
                    // Re-registering on each pass keeps the observer on whatever live data
                    // instance timeVm currently returns, so replacing timeVm moves observation to
                    // the new one.
                    updateLiveDataRegistration(0, timeVmCheckable);


                    if (timeVmCheckable != null) {
                        timeVmCheckableGetValue = timeVmCheckable.getValue();
                    }

                    // safeUnbox maps a null Boolean to false, so verificationGet is not clickable
                    // while timeVm, its live data or the value is null.
                    timeVmCheckableSafeUnbox = ViewDataBinding.safeUnbox(timeVmCheckableGetValue);
            }
            if ((dirtyFlags & 0x248L) != 0) {

                    if (timeVm != null) {
                        timeVmShowText = timeVm.getMessageLiveData();
                    }
                    updateLiveDataRegistration(3, timeVmShowText);


                    if (timeVmShowText != null) {
                        timeVmShowTextGetValue = timeVmShowText.getValue();
                    }
            }
        }
        // 0x2b6 groups the four vm live data bits with 0x80 and 0x200. For example, setVm sets
        // 0x80, so all four nested blocks run and re-register slots 1, 2, 4 and 5, while timeVm's
        // slots stay untouched.
        if ((dirtyFlags & 0x2b6L) != 0) {


            // For example, a new value in vm's status text live data sets 0x2 through slot 1. Only
            // this block then rereads, and only titleTv is updated.
            if ((dirtyFlags & 0x282L) != 0) {

                    if (vm != null) {
                        vmType = vm.getStatusTextLiveData();
                    }
                    updateLiveDataRegistration(1, vmType);


                    if (vmType != null) {
                        vmTypeGetValue = vmType.getValue();
                    }
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    if (vm != null) {
                        vmPwd = vm.getStateTextLiveData();
                    }
                    updateLiveDataRegistration(2, vmPwd);


                    if (vmPwd != null) {
                        vmPwdGetValue = vmPwd.getValue();
                    }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (vm != null) {
                        vmPhoneNb = vm.getHintMessageLiveData();
                    }
                    updateLiveDataRegistration(4, vmPhoneNb);


                    if (vmPhoneNb != null) {
                        vmPhoneNbGetValue = vmPhoneNb.getValue();
                    }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (vm != null) {
                        vmVerification = vm.getHintTextLiveData();
                    }
                    updateLiveDataRegistration(5, vmVerification);


                    if (vmVerification != null) {
                        vmVerificationGetValue = vmVerification.getValue();
                    }
            }
        }
        // Set only by invalidateAll or the initial -1 flags. Click listeners, text watchers and
        // the underline are therefore installed once per full invalidation, not on each value
        // change.
        if ((dirtyFlags & 0x200L) != 0) {

            CommonBindingAdapters.setOnClickWithDebouncing(this.backTv, this.mCallback4, null);
            CommonBindingAdapters.setOnClickWithDebouncing(this.registerBtn, this.mCallback5, null);
            // The inverse listener is passed as the change hook, so each edit runs
            // phoneNbListener; the three null callbacks add no other watcher behaviour.
            TextViewBindingAdapter.setTextWatcher(this.phoneEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneNbListener);
            TextViewBindingAdapter.setTextWatcher(this.pwdEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwdListener);
            CommonBindingAdapters.setUnderline(this.userAgreementTv, true);
            CommonBindingAdapters.setOnClickWithDebouncing(this.userAgreementTv, this.mCallback1, null);
            TextViewBindingAdapter.setTextWatcher(this.verificationEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verificationListener);
            CommonBindingAdapters.setOnClickWithDebouncing(this.verificationGet, this.mCallback2, null);
        }
        // Each text update uses the same mask as the read above it, so a view is written only in a
        // pass where its source value was just read.
        if ((dirtyFlags & 0x290L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEt, vmPhoneNbGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            TextViewBindingAdapter.setText(this.pwdEt, vmPwdGetValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            TextViewBindingAdapter.setText(this.titleTv, vmTypeGetValue);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            TextViewBindingAdapter.setText(this.verificationEt, vmVerificationGetValue);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.verificationGet.setClickable(timeVmCheckableSafeUnbox);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            TextViewBindingAdapter.setText(this.verificationGet, timeVmShowTextGetValue);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickHandlerJavaLangObjectNull = false;
        boolean clickHandlerJavaLangObjectNull_2 = false;
        boolean clickHandlerJavaLangObjectNull_3 = false;
        com.torririo.app.ui.RegisterActivity.ClickHandler clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull_4 = false;



        // A sourceId outside 1 to 4 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                // A null clickHandler turns the click into a no-op rather than an exception. Each
                // case applies the same guard.
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.back();
                }
                break;
            }
            case 4: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull_2 = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull_2) {




                    clickHandler.register();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull_3 = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull_3) {




                    clickHandler.getVerificationCode();
                }
                break;
            }
            case 3: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull_4 = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull_4) {




                    clickHandler.showUserAgreement();
                }
                break;
            }
        }
    }
}
