/*
 * Implements the order note binding by routing clicks on the submit button and the back icon to
 * the NoteActions listener. Each of these views gets an IndexClickBinder with a fixed index, which
 * calls back onIndexClick. There the current mClick is read and the matching action is run.
 * mDirtyFlags records pending work: setClick and invalidateAll mark bits and request a rebind, and
 * executeBindings clears them and attaches the listeners on a full refresh.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

@SuppressWarnings("unchecked")
public class ActivityOrderNoteBindingImpl extends ActivityOrderNoteBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the submit button, 2 the back icon, and 3 and 4 the text
        // field and title container found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_note_et, 3);
        sViewsWithIds.put(R.id.order_note_title_cl, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The submit button has no public field; it is reached only through this private reference.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a new listener and 0x2 a full refresh; invalidateAll in the constructor
     * replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOrderNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        // Tags on the root, the button and the back icon are cleared before setRootTag stores this
        // binding on the root view.
        this.mboundView1.setTag(null);
        this.backIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickBinder(this, 2);
        mCallback1 = new IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 4 is accepted; a non-null value that is not a NoteActions makes the
        // cast throw ClassCastException.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.buy.OrderNoteActivity.NoteActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.buy.OrderNoteActivity.NoteActions Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 4 before requesting the rebind, so observers hear of the
        // new listener right away.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.buy.OrderNoteActivity.NoteActions click = mClick;

        // Listeners are attached only when the full-refresh bit 0x2 is set; after setClick alone
        // (0x1) nothing is re-attached, since clicks read mClick when they happen.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClickListener(this.mboundView1, mCallback1, (java.lang.Long)null);
            ViewBindingAdapter.setClickListener(this.backIcon, mCallback2, (java.lang.Long)null);
        }
    }

    @Override
    public final void onIndexClick(int callbackArg0, android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.buy.OrderNoteActivity.NoteActions click = mClick;



        // Index 1 submits the note and index 2 closes; each case checks the listener for null
        // first, so clicks before setClick are ignored.
        switch(callbackArg0) {
            case 1: {
                // click.submitNote()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.submitNote();
                }
                break;
            }
            case 2: {
                // click.close()
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.close();
                }
                break;
            }
        }
    }
}
