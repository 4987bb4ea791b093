/*
 * Keeps the verification-code screen's send button in step with a RegisterTimeViewModel, and
 * passes clicks on the send and back buttons to a
 * VerificationCodeActivity.VerificationCodeClickHandler. Setters and LiveData callbacks only OR
 * bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits,
 * then updates only the views whose bits were set. Both LiveData values are registered again on
 * each pass that reads them, so their later changes come back through onFieldChange as new dirty
 * bits.
 */
package com.torririo.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.ui.VerificationCodeActivity;
import com.torririo.app.viewmodel.RegisterTimeViewModel;
import com.wynsbin.vciv.VerificationCodeInputView;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityVerificationCodeBindingImpl extends ActivityVerificationCodeBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slot in the bindings array for each view found by id, which is slots 3 to 5. Slots
     * 0 to 2 hold the root, the back button and the send button, which are found by binding tag;
     * the constructor clears those tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_title_tv, 3);
        sViewsWithIds.put(R.id.verification_description_tv, 4);
        sViewsWithIds.put(R.id.enter_code_pin_entry_ed, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Dirty bits: 1 is the checkable LiveData, 2 the show-text LiveData, 4 the view model, 8 the
     * click handler and 16 everything. Each read and write after construction happens under
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public ActivityVerificationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityVerificationCodeBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count is 2, one for each LiveData that executeBindings registers, as ids
        // 0 and 1.
        super(bindingComponent, root, 2, (QMUIRoundButton) bindings[2], (VerificationCodeInputView) bindings[5], (AppCompatImageButton) bindings[1], (TextView) bindings[3], (TextView) bindings[4])
        ;
        this.sendCodeButton.setTag(null);
        this.backButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The number given to each IndexClickBinder is the sourceId that onIndexClick switches on.
        this.mCallback1 = new IndexClickBinder(this, 1);
        this.mCallback2 = new IndexClickBinder(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing. Bit 16 alone is enough, because each mask tested in
            // executeBindings (21, 22 and 16) contains it.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 and 4 are the ids the matching setters pass to notifyPropertyChanged. Any other id
        // returns false, meaning this binding has no such variable.
        if (15 == variableId) {
            setViewModel((RegisterTimeViewModel) variable);
        } else if (4 == variableId) {
            setClick((VerificationCodeActivity.VerificationCodeClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterTimeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in masks 21 and 22, so a new view model makes both LiveData values be read
            // again and moves the observers to its instances.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable VerificationCodeActivity.VerificationCodeClickHandler Click) {
        this.click = Click;
        synchronized (this) {
            // Bit 8 is in no mask. The handler is read only when a click arrives, so replacing it
            // needs no view update.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTimeVmCheckable((MutableLiveData) object, fieldId);
            case 1:
                return onChangeTimeVmShowText((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTimeVmCheckable(MutableLiveData<Boolean> TimeVmCheckable, int fieldId) {
        // A LiveData change reports fieldId 0. It sets bit 1 and returns true, which makes the
        // base class schedule a rebind. Other ids change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeVmShowText(MutableLiveData<String> TimeVmShowText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared together under the lock, so a change that arrives during
        // this pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean timeVmCheckableGet = false;
        MutableLiveData<String> timeVmShowTextGet = null;
        RegisterTimeViewModel timeVm = this.viewModel;
        String appLoginVerifyCodeNext = null;
        VerificationCodeActivity.VerificationCodeClickHandler click = this.click;
        Boolean appLoginVerifyCodeNextEnabled = null;
        // 23 is 16|4|2|1. The inner tests split it into 21, which covers the checkable value, and
        // 22, which covers the text.
        if ((23 & dirtyFlags) != 0) {
            if ((21 & dirtyFlags) != 0) {
                MutableLiveData<Boolean> timeVmCheckable = timeVm != null ? timeVm.getCheckableLiveData() : null;
                updateLiveDataRegistration(0, timeVmCheckable);
                if (timeVmCheckable != null) {
                    appLoginVerifyCodeNextEnabled = timeVmCheckable.getValue();
                }
                // safeUnbox turns null into false. So a missing view model, a missing LiveData or
                // a null value leaves the send button not clickable.
                timeVmCheckableGet = safeUnbox(appLoginVerifyCodeNextEnabled);
            }
            if ((22 & dirtyFlags) != 0) {
                if (timeVm != null) {
                    timeVmShowTextGet = timeVm.getShowTextLiveData();
                }
                // Registering null here, when there is no view model, drops any earlier observer
                // in slot 1.
                updateLiveDataRegistration(1, timeVmShowTextGet);
                if (timeVmShowTextGet != null) {
                    appLoginVerifyCodeNext = timeVmShowTextGet.getValue();
                }
            }
        }
        if ((21 & dirtyFlags) != 0) {
            this.sendCodeButton.setClickable(timeVmCheckableGet);
        }
        if ((22 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.sendCodeButton, appLoginVerifyCodeNext);
        }
        // Listeners are attached only on a full rebind, as the constructor triggers.
        if ((16 & dirtyFlags) != 0) {
            ViewBindingAdapter.setOnClickWithDebouncing(this.sendCodeButton, this.mCallback2, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.backButton, this.mCallback1, null);
        }
    }

    /**
     * When no handler is set, the click is ignored. An unknown sourceId also does nothing.
     */
    @Override
    public final void onIndexClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1:
                VerificationCodeActivity.VerificationCodeClickHandler mClick = this.click;
                boolean mClickJavaLangObjectNull = mClick != null ? true : false;
                if (!mClickJavaLangObjectNull) {
                    return;
                }
                mClick.sendCode();
                return;
            case 2:
                VerificationCodeActivity.VerificationCodeClickHandler mClick2 = this.click;
                boolean mClickJavaLangObjectNull2 = mClick2 != null ? true : false;
                if (!mClickJavaLangObjectNull2) {
                    return;
                }
                mClick2.resendCode();
                return;
            default:
                return;
        }
    }
}
