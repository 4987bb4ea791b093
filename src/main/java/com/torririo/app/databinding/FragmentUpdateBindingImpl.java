/*
 * Binds the update layout's cancel and commit buttons to a ClickHandler through two
 * IndexClickBinder listeners, numbered 1 and 2. The constructor maps five views: slot 0 is the
 * root, slots 1 and 2 are the buttons, and slots 3 and 4 are the texts found by id. It then sets
 * flag 0x2, so the first executeBindings attaches both listeners. setClick only stores the handler
 * and sets flag 0x1, because onIndexClick reads mClick each time a button is clicked.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import binding.ClickBindingAdapter;
import listeners.IndexClickBinder;

public class FragmentUpdateBindingImpl extends com.torririo.app.databinding.FragmentUpdateBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The superclass receives bindings[4] as contentText and bindings[3] as titleText, so
        // these slot numbers must match that order.
        sViewsWithIds.put(R.id.update_title, 3);
        sViewsWithIds.put(R.id.update_content, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4, the highest being the content text's slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelButton.setTag(null);
        this.commitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback1 = new IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x2; any pending 0x1 needs no separate pass, because the handler is
                // read when a click happens.
                mDirtyFlags = 0x2L;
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
        // Id 4 is the same id setClick passes to notifyPropertyChanged; any other id returns
        // false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.update.UpdateFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.update.UpdateFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Taking and clearing the flags under the lock lets a setClick that runs in parallel
            // mark its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.update.UpdateFragment.ClickHandler click = mClick;

        // Only flag 0x2 attaches the listeners; a pass triggered only by setClick's 0x1 changes no
        // view.
        if ((dirtyFlags & 0x2L) != 0) {
            ClickBindingAdapter.bindClick(this.cancelButton, mCallback1, null);
            ClickBindingAdapter.bindClick(this.commitButton, mCallback2, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickJavaLangObjectNull = false;
        switch(sourceId) {
            // Source 2 comes from the commit button and calls onConfirmClick; source 1 comes from
            // the cancel button and calls onCancelClick. Any other number matches no case and does
            // nothing, and so does a null handler.
            case 2: {
                com.torririo.app.ui.update.UpdateFragment.ClickHandler click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onConfirmClick();
                }
                break;
            }
            case 1: {
                com.torririo.app.ui.update.UpdateFragment.ClickHandler click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
