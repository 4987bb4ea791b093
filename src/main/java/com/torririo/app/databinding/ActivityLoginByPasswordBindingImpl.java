/*
 * Binds the password-login layout's views to a LoginByPasswordActivity.ClickHandler. The
 * constructor maps the inflated view tree into a 14-slot array, hands the typed views to the
 * superclass fields, builds six indexed click listeners and calls invalidateAll. That call sets
 * bit 2 of dirtyFlags and asks for a rebind, so the next executeBindings attaches each listener to
 * its view. Clicks come back through _internalCallbackOnIndexClick, which reads the handler field
 * at click time, so a handler set later needs no rewiring. dirtyFlags is shared between the
 * setters and executeBindings and is only read or written under the binding's lock.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.login.LoginByPasswordActivity;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityLoginByPasswordBindingImpl extends ActivityLoginByPasswordBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    // Views without bound expressions, mapped to their slot in the bindings array
    static {
        viewIds.put(R.id.login_title_tv, 8);
        viewIds.put(R.id.login_input_bg, 9);
        viewIds.put(R.id.login_phone_et, 10);
        viewIds.put(R.id.login_phone_line_view, 11);
        viewIds.put(R.id.login_pwd_et, 12);
        viewIds.put(R.id.login_user_agreement_ll, 13);
    }

    /**
     * Bit 1 marks a new click handler and bit 2 a full rebind; zero means nothing is pending. The
     * -1 start value holds only until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;

    /**
     * One listener per clickable view, each built once in the constructor with the index that
     * _internalCallbackOnIndexClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener5;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener6;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    public ActivityLoginByPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, covering indexes 0 to 13; the highest is login_user_agreement_ll
        // at 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }

    private ActivityLoginByPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects, so a view of another type at that
        // slot fails here with ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (Button) bindings[2], (TextView) bindings[4], (ConstraintLayout) bindings[9], (EditText) bindings[10], (View) bindings[11], (EditText) bindings[12], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[8], (CheckBox) bindings[5], (LinearLayout) bindings[13], (TextView) bindings[6], (ImageView) bindings[7]);
        // Tags are cleared only on slots 0 to 7, the views mapBindings placed without the viewIds
        // table; setRootTag then ties this binding to root.
        this.loginActivityLayout.setTag(null);
        this.loginButton.setTag(null);
        this.findPasswordText.setTag(null);
        this.quickRegistrationText.setTag(null);
        this.rightText.setTag(null);
        this.userAgreementCheckbox.setTag(null);
        this.userAgreementText.setTag(null);
        this.wechatIcon.setTag(null);
        setRootTag(root);
        // These index numbers must match the cases in _internalCallbackOnIndexClick; an index with
        // no case would make its click do nothing.
        this.clickListener5 = new IndexClickBinder(this, 5);
        this.clickListener3 = new IndexClickBinder(this, 3);
        this.clickListener1 = new IndexClickBinder(this, 1);
        this.clickListener6 = new IndexClickBinder(this, 6);
        this.clickListener4 = new IndexClickBinder(this, 4);
        this.clickListener2 = new IndexClickBinder(this, 2);
        // Runs last so every listener field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping bit 1; that loses nothing, since bit 2 alone makes
            // executeBindings do all its work.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bit 1 from the handler setter, even though
            // executeBindings changes no view for that bit alone.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id the setter passes to notifyPropertyChanged.
        // A value of another type throws ClassCastException on the cast, and any other id returns
        // false.
        if (4 == variableId) {
            setPasswordLoginClickHandler((LoginByPasswordActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPasswordLoginClickHandler(@Nullable LoginByPasswordActivity.ClickHandler Click) {
        // The click callback reads this field on every click, so the new handler takes effect
        // without touching the listeners.
        this.passwordLoginClickHandler = Click;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies property listeners for id 4, then requests a rebind; that pass sees only bit 1
        // and leaves the views as they are.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy-and-clear under the lock: a setter that runs after this point sets fresh bits for a
        // later pass instead of having them wiped here.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginByPasswordActivity.ClickHandler passwordLoginClickHandler = this.passwordLoginClickHandler;
        // Only bit 2 does work. For example, flags of 1 (new handler only) change nothing, while 2
        // or 3 rerun all seven calls.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapter.setOnClick(this.loginButton, this.clickListener2, null);
            ViewBindingAdapter.setOnClick(this.findPasswordText, this.clickListener4, null);
            ViewBindingAdapter.setOnClick(this.quickRegistrationText, this.clickListener3, null);
            ViewBindingAdapter.setOnClick(this.rightText, this.clickListener1, null);
            // The agreement checkbox gets no click listener, only expandTouchArea with 20.
            ViewBindingAdapter.expandTouchArea(this.userAgreementCheckbox, 20);
            ViewBindingAdapter.setOnClick(this.userAgreementText, this.clickListener5, null);
            ViewBindingAdapter.setOnClick(this.wechatIcon, this.clickListener6, null);
        }
    }

    // Routes a click, identified by its listener id, to the handler
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId, View callbackArg_0) {
        // The flag starts true and is cleared when the handler is null, so each case calls its
        // method only when a handler is set. A click before setPasswordLoginClickHandler runs, or
        // after it is given null, is dropped.
        boolean clickHandlerJavaLangObjectNull = true;
        switch (sourceId) {
            // Following the pairs in executeBindings: 1 is rightText, 2 loginButton, 3
            // quickRegistrationText, 4 findPasswordText, 5 userAgreementText and 6 wechatIcon. Any
            // other sourceId matches no case and does nothing.
            case 1: {
                LoginByPasswordActivity.ClickHandler click = passwordLoginClickHandler;
                if (click == null) {
                    clickHandlerJavaLangObjectNull = false;
                }
                if (clickHandlerJavaLangObjectNull) {
                    click.onRightTextClick();
                }
                break;
            }
            case 2: {
                LoginByPasswordActivity.ClickHandler click = passwordLoginClickHandler;
                if (click == null) {
                    clickHandlerJavaLangObjectNull = false;
                }
                if (clickHandlerJavaLangObjectNull) {
                    click.onLoginClick();
                }
                break;
            }
            case 3: {
                LoginByPasswordActivity.ClickHandler click = passwordLoginClickHandler;
                if (click == null) {
                    clickHandlerJavaLangObjectNull = false;
                }
                if (clickHandlerJavaLangObjectNull) {
                    click.onQuickRegisterClick();
                }
                break;
            }
            case 4: {
                LoginByPasswordActivity.ClickHandler click = passwordLoginClickHandler;
                if (click == null) {
                    clickHandlerJavaLangObjectNull = false;
                }
                if (clickHandlerJavaLangObjectNull) {
                    click.onFindPasswordClick();
                }
                break;
            }
            case 5: {
                LoginByPasswordActivity.ClickHandler click = passwordLoginClickHandler;
                if (click == null) {
                    clickHandlerJavaLangObjectNull = false;
                }
                if (clickHandlerJavaLangObjectNull) {
                    click.onUserAgreementClick();
                }
                break;
            }
            case 6: {
                LoginByPasswordActivity.ClickHandler click = passwordLoginClickHandler;
                if (click == null) {
                    clickHandlerJavaLangObjectNull = false;
                }
                if (clickHandlerJavaLangObjectNull) {
                    click.onWechatClick();
                }
                break;
            }
        }
    }

}
