/*
 * Routes taps on the two buttons of the fragment_normal layout to an ActionHandler. The
 * constructor maps the views, creates two OnIndexClickListener instances and schedules a full
 * rebind, during which executeBindings attaches them to leftView and rightView. A tap on leftView
 * reaches _internalCallbackOnIndexClick with index 1 and calls onConfirm. A tap on rightView
 * arrives with index 2 and calls onCancel, on the handler stored at that moment. Title and content
 * text are not set here.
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

public class FragmentNormalBindingImpl extends FragmentNormalBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title and content are found by id into slots 3 and 4. Slots 0 to 2 hold the root,
        // leftView and rightView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_title, 3);
        sViewsWithIds.put(R.id.normal_content, 4);
    }

    /**
     * Bit 0x1 marks a new handler and 0x2 a full rebind. The constructor's invalidateAll replaces
     * the all-ones start.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener clickListenerSource1;
    @Nullable
    private final View.OnClickListener clickListenerSource2;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 because no observable fields are watched. The four views follow the superclass
        // constructor's order: content, left, right, title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.leftView.setTag(null);
        this.rightView.setTag(null);
        setRootTag(root);
        clickListenerSource1 = new OnIndexClickListener(this, 1);
        clickListenerSource2 = new OnIndexClickListener(this, 2);
        // Sets bit 0x2, the only bit executeBindings acts on, so the listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 4 is the only variable of this layout, and any other id returns false.
        if (4 == variableId) {
            setClick((com.torririo.app.dialog.NormalFragment.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.dialog.NormalFragment.ActionHandler Click) {
        // Bit 0x1 is not tested by executeBindings. The new handler is picked up at tap time
        // because the callback reads this.click.
        this.click = Click;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock lets a concurrent setter's bits
        // survive for another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data binding variables
        com.torririo.app.dialog.NormalFragment.ActionHandler click = this.click;

        // Runs only on a full rebind. The listeners never change, so they need no attaching again
        // when the handler does.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.leftView, clickListenerSource1, null);
            ViewBindingAdapter.setOnClickListener(this.rightView, clickListenerSource2, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // A single read of the field keeps the null check and the call on one reference. A null
        // handler makes taps do nothing.
        com.torririo.app.dialog.NormalFragment.ActionHandler click = this.click;



        switch(sourceId) {
            case 1: {
                // click.onConfirm()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onConfirm();
                }
                break;
            }
            case 2: {
                // click.onCancel()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onCancel();
                }
                break;
            }
        }
    }
}
