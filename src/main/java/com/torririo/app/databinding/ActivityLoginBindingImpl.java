/*
 * Routes clicks from six views of the login screen to one LoginActivity.ClickHandler. Each view
 * gets its own listener carrying a fixed id, and these listeners call back into onIndexClick.
 * onIndexClick picks the handler method by that id and reads the handler at click time. Listeners
 * are attached only on a full rebind, so setting or replacing the handler just records it and
 * flags a pass that changes no view.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BindingAdapters;

import com.torririo.app.R;
import com.torririo.app.ui.LoginActivity;

import listeners.IndexClickBinder;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts loginIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray loginViewIds;
    static {
        // This layout has no included layouts.
        loginIncludedLayouts = null;
        // Slots 7 to 9 are found by resource id; slots 0 to 6 come from tagged views.
        loginViewIds = new android.util.SparseIntArray();
        loginViewIds.put(R.id.login_user_agreement_ll, 7);
        loginViewIds.put(R.id.login_user_agreement_checkbox, 8);
        loginViewIds.put(R.id.login_user_agreement_tv, 9);
    }
    @NonNull
    private final android.widget.TextView forgotPasswordText;
    /**
     * One listener per clickable view, each built with the id onIndexClick switches on: 1 back
     * button, 2 weixin icon, 3 forgot-password text, 4 password login, 5 register, 6 quick login.
     */
    @Nullable
    private final android.view.View.OnClickListener quickLoginClickListener;
    @Nullable
    private final android.view.View.OnClickListener registerClickListener;
    @Nullable
    private final android.view.View.OnClickListener weixinIconClickListener;
    @Nullable
    private final android.view.View.OnClickListener titleBackClickListener;
    @Nullable
    private final android.view.View.OnClickListener passwordLoginClickListener;
    @Nullable
    private final android.view.View.OnClickListener forgotPasswordClickListener;
    /* dirty flags
        0x1L: loginClickHandler
        0x2L: full rebind
    */
    private long loginDirtyFlags = -1;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots, 0 to 9, for the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, loginIncludedLayouts,
            loginViewIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the forgot-password text, has no base class field and is kept here as
        // forgotPasswordText.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags used while mapping.
        this.quickLoginLayout.setTag(null);
        this.passwordLoginLayout.setTag(null);
        this.registerLayout.setTag(null);
        this.loginActivityLayout.setTag(null);
        this.titleBackButton.setTag(null);
        this.weixinIcon.setTag(null);
        this.forgotPasswordText = (android.widget.TextView) bindings[3];
        this.forgotPasswordText.setTag(null);
        setRootTag(root);
        quickLoginClickListener = new IndexClickBinder(this, 6);
        registerClickListener = new IndexClickBinder(this, 5);
        weixinIconClickListener = new IndexClickBinder(this, 2);
        titleBackClickListener = new IndexClickBinder(this, 1);
        passwordLoginClickListener = new IndexClickBinder(this, 4);
        forgotPasswordClickListener = new IndexClickBinder(this, 3);
        // Schedules the initial full rebind, which attaches all six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, the one bit executeBindings acts on.
                loginDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (loginDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable accepted; anything else returns false without changing state.
        if (4 == variableId) {
            setLoginClickHandler((LoginActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginClickHandler(@Nullable LoginActivity.ClickHandler LoginClickHandler) {
        this.mLoginClickHandler = LoginClickHandler;
        synchronized(this) {
            // Bit 0x1 triggers a pass, but executeBindings updates nothing unless 0x2 is also set,
            // so a new handler takes effect because onIndexClick reads mLoginClickHandler, not
            // through a rebind.
            loginDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter running after this sets
            // its bit again for a later pass.
            dirtyFlags = loginDirtyFlags;
            loginDirtyFlags = 0;
        }
        LoginActivity.ClickHandler loginClickHandler = this.mLoginClickHandler;
        // Example: the constructor's invalidateAll leaves 0x2, so the first pass attaches all
        // listeners; a later setLoginClickHandler leaves 0x1, and 0x1 & 0x2 = 0 skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.quickLoginLayout, quickLoginClickListener, null);
            BindingAdapters.setOnClick(this.passwordLoginLayout, passwordLoginClickListener, null);
            BindingAdapters.setOnClick(this.registerLayout, registerClickListener, null);
            BindingAdapters.setOnClick(this.titleBackButton, titleBackClickListener, null);
            BindingAdapters.setOnClick(this.weixinIcon, weixinIconClickListener, null);
            BindingAdapters.setOnClick(this.forgotPasswordText, forgotPasswordClickListener, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mLoginClickHandler again and calls nothing when it is null, so clicks
        // before a handler is set are dropped; ids outside 1 to 6 fall to default and do nothing.
        boolean androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler = true;
        switch(sourceId) {
            case 1: {
                LoginActivity.ClickHandler loginClickHandler = this.mLoginClickHandler;
                if (loginClickHandler == null) {
                    androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler = false;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler) {
                    loginClickHandler.onBackClick();
                }
                break;
            }
            case 2: {
                LoginActivity.ClickHandler loginClickHandler = this.mLoginClickHandler;
                if (loginClickHandler == null) {
                    androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler = false;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler) {
                    loginClickHandler.onWeixinLoginClick();
                }
                break;
            }
            case 3: {
                LoginActivity.ClickHandler loginClickHandler = this.mLoginClickHandler;
                if (loginClickHandler == null) {
                    androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler = false;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler) {
                    loginClickHandler.onWeixinLoginClick();
                }
                break;
            }
            case 4: {
                LoginActivity.ClickHandler loginClickHandler = this.mLoginClickHandler;
                if (loginClickHandler == null) {
                    androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler = false;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler) {
                    loginClickHandler.onPasswordLoginClick();
                }
                break;
            }
            case 5: {
                LoginActivity.ClickHandler loginClickHandler = this.mLoginClickHandler;
                if (loginClickHandler == null) {
                    androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler = false;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler) {
                    loginClickHandler.onRegisterClick();
                }
                break;
            }
            case 6: {
                LoginActivity.ClickHandler loginClickHandler = this.mLoginClickHandler;
                if (loginClickHandler == null) {
                    androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler = false;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxLoginClickHandler) {
                    loginClickHandler.onQuickLoginClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
