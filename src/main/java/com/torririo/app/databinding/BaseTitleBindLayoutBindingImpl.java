/*
 * Binds the title bar layout by putting mTitle into titleTv and sending taps on titleBack to
 * CouponActionListener.onClick. The two setters raise separate bits, 0x1 for the title and 0x2 for
 * the click, while invalidateAll sets 0x4. executeBindings reattaches the back listener only on
 * 0x4 and rewrites the text on 0x1 or 0x4. The listener reads mClick on every tap, so changing the
 * click handler needs no view update. The constructor builds the single callback before
 * invalidateAll, so the first pass has a listener to attach.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listener.CouponActionListener;

import listeners.IndexClickBinder;

public class BaseTitleBindLayoutBindingImpl extends BaseTitleBindLayoutBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the divider has a plain id. Slots 0 to 2 are found by binding tags, and titleCl is
        // the root at slot 0.
        sViewsWithIds.put(R.id.title_line, 3);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    public BaseTitleBindLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BaseTitleBindLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself and is passed up as titleCl, so the class keeps no separate
        // root field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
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
                // 0x4 is the full-rebind bit. Assigning it drops any pending title or click bits,
                // but the 0x5 test still rewrites the title.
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
            // Bit 0x1 is one of the two bits covered by the 0x5 text test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable CouponActionListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Neither branch of executeBindings tests bit 0x2, because the callback reads mClick
            // on every tap.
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
            // Copies and clears the flags under the lock, so bits a setter raises later survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleStr = mTitle;
        CouponActionListener click = mClick;
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapter.setClickListener(this.titleBack, mCallback, null);
        }
        // 0x5 is 0x1 | 0x4. After setTitle alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so
        // only the text is rewritten. After setClick alone they are 0x2, and 0x2 & 0x5 is zero, so
        // nothing changes.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null title is passed to TextViewBindingAdapter.setText unchanged.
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



        // When no listener is set, a tap on titleBack does nothing.
        clickJavaLangObjectNull = (click) != (null);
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
