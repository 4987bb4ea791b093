/*
 * Implements ActivityLoginNewBinding by wiring five views of the activity_login_new layout to a
 * LoginActivityNew.ClickHandler. The constructor maps the view tree into a 12-slot array, passes
 * the typed views to the superclass, keeps the root ConstraintLayout in its own field, builds five
 * indexed listeners and calls invalidateAll. The following executeBindings attaches each listener
 * once, because bit 2 of dirtyFlags is set. Clicks return through _internalCallbackOnIndexClick,
 * which reads the click field at click time, so setClick only sets bit 1 and never rewires views.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.LoginActivityNew;
import com.torririo.lib_common.widget.ClearEditText;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityLoginNewBindingImpl extends ActivityLoginNewBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    // Views without bound expressions, mapped to their slot in the bindings array
    static {
        // Slots 5 to 11 are found by id. Slots 0 to 4 hold the views that get listeners: the root
        // layout, back button, get-code button, form layout and container.
        viewIds.put(R.id.login_title_tv, 5);
        viewIds.put(R.id.login_description_tv, 6);
        viewIds.put(R.id.login_phone_et_title, 7);
        viewIds.put(R.id.login_phone_et, 8);
        viewIds.put(R.id.login_user_agreement_ll, 9);
        viewIds.put(R.id.login_user_agreement_checkbox, 10);
        viewIds.put(R.id.login_user_agreement_tv, 11);
    }

    /**
     * Bit 1 marks a new handler and bit 2 a full rebind; the -1 start value is replaced by 2 in
     * the constructor.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener5;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    public ActivityLoginNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slots 0 to 11; the highest is login_user_agreement_tv.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private ActivityLoginNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: loginContainer comes
        // from slot 4 and loginFormLayout from slot 3.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[6], (ClearEditText) bindings[8], (TextView) bindings[7], (Button) bindings[2], (AppCompatImageButton) bindings[1], (TextView) bindings[5], (CheckBox) bindings[10], (LinearLayout) bindings[9], (TextView) bindings[11]);
        this.loginContainer.setTag(null);
        this.loginFormLayout.setTag(null);
        this.loginPhoneGetCodeBtn.setTag(null);
        this.loginTitleBackIv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // These indexes must match the switch cases in _internalCallbackOnIndexClick.
        this.clickListener5 = new IndexClickBinder(this, 5);
        this.clickListener3 = new IndexClickBinder(this, 3);
        this.clickListener4 = new IndexClickBinder(this, 4);
        this.clickListener1 = new IndexClickBinder(this, 1);
        this.clickListener2 = new IndexClickBinder(this, 2);
        // Called after every listener is built, so the first executeBindings finds them all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; a pending bit 1 is dropped, which loses nothing because bit
            // 2 triggers all the work.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any set bit, including bit 1 alone, which executeBindings acts on with no
            // view change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setClick((LoginActivityNew.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable LoginActivityNew.ClickHandler Click) {
        // The click callback reads this field on each click, so the listeners need no change.
        this.click = Click;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // The rebind that follows sees only bit 1 and changes no view.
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
        synchronized (this) {
            // Copy-and-clear under the lock, so bits a setter adds after this point stay for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginActivityNew.ClickHandler click = this.click;
        // Only bit 2 does work. For example, flags of 1 after setClick skip all five calls, while
        // 2 or 3 rerun them.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapter.setOnClick(this.loginContainer, this.clickListener5, null);
            ViewBindingAdapter.setOnClick(this.loginFormLayout, this.clickListener4, null);
            ViewBindingAdapter.setOnClick(this.loginPhoneGetCodeBtn, this.clickListener3, null);
            ViewBindingAdapter.setOnClick(this.loginTitleBackIv, this.clickListener2, null);
            ViewBindingAdapter.setOnClick(this.rootLayout, this.clickListener1, null);
        }
    }

    // Routes a click, identified by its listener id, to the handler
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId, View callbackArg_0) {
        // Cases 1 to 4 break out early when no handler is set; case 5 uses a flag instead, with
        // the same effect. 1 is rootLayout, 2 the back button, 3 the get-code button, 4
        // loginFormLayout and 5 loginContainer, and any other id does nothing.
        LoginActivityNew.ClickHandler click;
        switch (sourceId) {
            case 1: {
                click = this.click;
                if (click == null) {
                    break;
                }
                click.onRootLayoutClick();
                break;
            }
            case 2: {
                click = this.click;
                if (click == null) {
                    break;
                }
                click.onBackClick();
                break;
            }
            case 3: {
                click = this.click;
                if (click == null) {
                    break;
                }
                click.onGetCodeClick();
                break;
            }
            case 5: {
                click = this.click;
                boolean clickJavaLangObjectNull = false;
                if (click != null) {
                    clickJavaLangObjectNull = true;
                }
                if (clickJavaLangObjectNull) {
                    click.onLoginContainerClick();
                }
                break;
            }
            case 4: {
                click = this.click;
                if (click == null) {
                    break;
                }
                click.onLoginFormLayoutClick();
                break;
            }
        }
    }

}
