/*
 * Binds the title bar layout without a divider. It writes mTitle into titleTv and sends taps on
 * titleBack to CouponActionListener.onClick. setTitle raises bit 0x1, setClick raises 0x2 and
 * invalidateAll sets 0x4. executeBindings attaches the back listener only on 0x4 and rewrites the
 * text when 0x1 or 0x4 is raised. Because the listener reads mClick at tap time, a new click
 * handler needs no rebinding of views. The single IndexClickBinder callback is built before the
 * constructor's invalidateAll, so the first pass has it ready to attach.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import listener.CouponActionListener;

import listeners.IndexClickBinder;

public class BaseTitleBindNoLineLayoutBindingImpl extends BaseTitleBindNoLineLayoutBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view here has only a plain id, so there is no id table, and all three views are found by
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    public BaseTitleBindNoLineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indices 0 through 2, one for each cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BaseTitleBindNoLineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, passed up as titleCl, so the class keeps no separate root field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on all three mapped views.
        this.titleBack.setTag(null);
        this.titleCl.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexClickBinder( this,1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending title or click bits. The 0x5 test still rewrites
                // the title, so no update is lost.
                mDirtyFlags = 0x4L;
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
        // Variable id 16 is the title and id 4 is the click listener. Other ids return false.
        if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setClick((CouponActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String TitleStr) {
        this.mTitle = TitleStr;
        synchronized(this) {
            // Bit 0x1 makes the next pass rewrite titleTv.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable CouponActionListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 only marks the change. No view update depends on it, because taps read
            // mClick directly.
            mDirtyFlags |= 0x2L;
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
            // Copies and resets the flags under the lock, so bits a setter raises later survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleStr = mTitle;
        CouponActionListener click = mClick;
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapter.setClickListener(this.titleBack, mCallback, null);
        }
        // 0x5 combines the title bit 0x1 and the full bit 0x4. For example, flags of 0x1 give 0x1
        // & 0x5 = 0x1, which is nonzero, so the text is set. Flags of 0x2 give zero, so nothing is
        // set.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleStr);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CouponActionListener click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // When no listener is set, a tap on titleBack does nothing.
        if (clickJavaLangObjectNull) {




            click.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleStr
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
