/*
 * Connects the merchandise-attribute dialog's clickable views to a ClickHandler. setClick only
 * records the handler and flags it. executeBindings attaches four OnIndexClickListener instances
 * on the full rebind that the constructor schedules. A tap arrives in
 * _internalCallbackOnIndexClick with the listener's index, which selects confirmSelection,
 * selectDefaults or dismissDialog on the handler current at that moment. No observable data is
 * watched, so onFieldChange never asks for a rebind.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class FragmentMerchandiseAttributeDialogBindingImpl extends FragmentMerchandiseAttributeDialogBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id take slots 5 to 8 of the nine-slot bindings array. Slots 0 to 4
        // hold the root and the views that get listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.MerchandiseAttribute_ll, 5);
        sViewsWithIds.put(R.id.specs_rg, 6);
        sViewsWithIds.put(R.id.price_rg, 7);
        sViewsWithIds.put(R.id.num_rg, 8);
    }

    /**
     * Bit 0x1 marks a new click handler and 0x2 a full rebind. The constructor's invalidateAll
     * replaces the all-ones start with 0x2.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener clickListenerSource3;
    @Nullable
    private final View.OnClickListener clickListenerSource4;
    @Nullable
    private final View.OnClickListener clickListenerSource1;
    @Nullable
    private final View.OnClickListener clickListenerSource2;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;

    public FragmentMerchandiseAttributeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMerchandiseAttributeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields because this layout binds no observable data. The view
        // arguments must follow the order of the superclass constructor.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5], (android.widget.Button) bindings[3], (android.view.View) bindings[1], (com.torririo.app.widget.MyRadioGroup) bindings[8], (com.torririo.app.widget.MyRadioGroup) bindings[7], (android.widget.Button) bindings[2], (com.torririo.app.widget.MyRadioGroup) bindings[6]);
        this.commitButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.topView.setTag(null);
        this.resetButton.setTag(null);
        setRootTag(root);
        // Indexes 1 to 4 are the sourceId values that _internalCallbackOnIndexClick switches on.
        clickListenerSource3 = new OnIndexClickListener(this, 3);
        clickListenerSource4 = new OnIndexClickListener(this, 4);
        clickListenerSource1 = new OnIndexClickListener(this, 1);
        clickListenerSource2 = new OnIndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 drives executeBindings, so this call is what gets the listeners
                // attached.
                dirtyFlags = 0x2L;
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
        // Id 4 is the only variable this layout knows. Any other id leaves the binding unchanged
        // and returns false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment.ClickHandler Click) {
        // Bit 0x1 is never tested in executeBindings, so no view changes. The new handler is used
        // on the next tap because the callback reads this.click each time.
        this.click = Click;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is observed. Returning false means a field
        // change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock keeps bits set by a concurrent
        // setClick for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data binding variables
        com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment.ClickHandler click = this.click;

        // The listeners are fixed objects, so they are attached once per full rebind and never
        // replaced when the handler changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.commitButton, clickListenerSource3, null);
            ViewBindingAdapter.setOnClickListener(this.mboundView4, clickListenerSource4, null);
            ViewBindingAdapter.setOnClickListener(this.topView, clickListenerSource1, null);
            ViewBindingAdapter.setOnClickListener(this.resetButton, clickListenerSource2, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // Reading the field once keeps the null check and the call on one reference. With a null
        // handler, taps are ignored.
        com.torririo.app.ui.fragment.MerchandiseAttributeDialogFragment.ClickHandler click = this.click;



        // Index 1 (topView) and index 4 (mboundView4) both dismiss the dialog. Index 3 comes from
        // commitButton and index 2 from resetButton.
        switch(sourceId) {
            case 3: {
                // click.confirmSelection()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.confirmSelection();
                }
                break;
            }
            case 4: {
                // click.dismissDialog()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.dismissDialog();
                }
                break;
            }
            case 1: {
                // click.dismissDialog()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.dismissDialog();
                }
                break;
            }
            case 2: {
                // click.selectDefaults()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.selectDefaults();
                }
                break;
            }
        }
    }
}
