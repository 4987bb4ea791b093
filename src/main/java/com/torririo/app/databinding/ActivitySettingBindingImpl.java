/*
 * Implements the settings binding. The constructor places the mapped views into the base fields,
 * keeps the root and a version text view of its own, and creates eight IndexClickBinder listeners
 * tagged 1 to 8. The dirty mask works as in the service binding, but executeBindings acts only on
 * the full-rebind bit 0x2, attaching every listener during that pass. Each click returns through
 * onIndexClick, which reads the current handler and calls the method that matches the listener's
 * id, so replacing the handler needs no rebind.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;
import com.torririo.app.ui.mine.SettingActivity;

import listeners.IndexClickBinder;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements IndexClickBinder.OnIndexClickListener {
    
    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Slots 9 and 10 are the cache-left text and the title layout; they get no tag reset and no
     * listener.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.setting_cache_left, 9);
        viewIdMap.put(R.id.setting_title, 10);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 2 so the first
     * pass attaches the listeners.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView versionText;
    @Nullable
    private final View.OnClickListener logoutClickListener;
    @Nullable
    private final View.OnClickListener versionClickListener;
    @Nullable
    private final View.OnClickListener updateClickListener;
    @Nullable
    private final View.OnClickListener cacheDataClickListener;
    @Nullable
    private final View.OnClickListener accountCancelClickListener;
    @Nullable
    private final View.OnClickListener agreementClickListener;
    @Nullable
    private final View.OnClickListener aboutUsClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the base fields in constructor order: 2 back image, 4 about-us, 7 account
        // cancel, 5 agreement, 1 cache data, 9 cache left, 8 logout, 10 title, 3 update.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (Button) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[3]
            );
        // Resets the tags that mapBindings used to locate the bound views; slots 9 and 10 are left
        // untouched.
        this.feedbackBack.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText =  (TextView) bindings[6];
        this.versionText.setTag(null);
        this.aboutUsText.setTag(null);
        this.accountCancelText.setTag(null);
        this.agreementText.setTag(null);
        this.cacheDataText.setTag(null);
        this.logoutButton.setTag(null);
        this.updateText.setTag(null);
        setRootTag(root);
        // listeners
        this.logoutClickListener = new IndexClickBinder(this, 8);
        this.versionClickListener = new IndexClickBinder(this, 6);
        this.updateClickListener = new IndexClickBinder(this, 3);
        this.cacheDataClickListener = new IndexClickBinder(this, 1);
        this.accountCancelClickListener = new IndexClickBinder(this, 7);
        this.agreementClickListener = new IndexClickBinder(this, 5);
        this.aboutUsClickListener = new IndexClickBinder(this, 4);
        this.backClickListener = new IndexClickBinder(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is no included binding here, so only this binding's own mask is reset.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only accepted variable; other ids return false, and a value that is not a
        // SettingClickHandler fails at the cast.
        if (4 == variableId) {
            setClick((SettingActivity.SettingClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable SettingActivity.SettingClickHandler Click) {
        this.mClick = Click;
        // Bit 0x1 is not checked in executeBindings, so a new handler leads to a pass that changes
        // no views; clicks pick up the handler through mClick instead.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps any change made during this pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingActivity.SettingClickHandler click = mClick;
        // listeners are only attached on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only while bit 0x2 is set, which follows invalidateAll; a mask of 1 from
            // setClick alone skips all eight calls.
            ViewBindingAdapter.setOnClick(this.feedbackBack, this.backClickListener, null);
            ViewBindingAdapter.setOnClick(this.versionText, this.versionClickListener, null);
            ViewBindingAdapter.setOnClick(this.aboutUsText, this.aboutUsClickListener, null);
            ViewBindingAdapter.setOnClick(this.accountCancelText, this.accountCancelClickListener, null);
            ViewBindingAdapter.setOnClick(this.agreementText, this.agreementClickListener, null);
            ViewBindingAdapter.setOnClick(this.cacheDataText, this.cacheDataClickListener, null);
            ViewBindingAdapter.setOnClick(this.logoutButton, this.logoutClickListener, null);
            ViewBindingAdapter.setOnClick(this.updateText, this.updateClickListener, null);
        }
    }

    // callback impls
    @Override
    public final void onIndexClick(int sourceId , View callbackArg_0) {
        // Read on every click, so a null handler turns each case into a no-op, and an id outside 1
        // to 8 falls through the switch without effect.
        SettingActivity.SettingClickHandler click = mClick;
        boolean clickJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clearCache();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.closeActivity();
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.disableUpdates();
                }
                break;
            }
            case 4: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openAboutUs();
                }
                break;
            }
            case 5: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openUserAgreement();
                }
                break;
            }
            case 6: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openPrivacyPolicy();
                }
                break;
            }
            case 7: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.confirmCancelAccount();
                }
                break;
            }
            case 8: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.confirmLogout();
                }
                break;
            }
        }
    }
}
