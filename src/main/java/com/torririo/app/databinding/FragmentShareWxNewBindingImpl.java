/*
 * Routes taps on the weixin and weixinPyq rows, and on the text view mboundView3, to
 * ShareWxFragmentNewClickHandler. The constructor maps four views into an array and gives two to
 * the parent. It keeps the root and the text view, clears their binding tags and calls
 * invalidateAll to schedule the first pass. That pass attaches three OnIndexClickListener objects,
 * and each tap comes back through onIndexClick with its index. onIndexClick reads mClick at that
 * moment and calls shareToSession, shareToTimeline or close. setClick only sets flag 0x1, so a
 * replaced handler takes effect without rewiring.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import listeners.OnIndexClickListener;

public class FragmentShareWxNewBindingImpl extends FragmentShareWxNewBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all four are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept here because the parent has no field for it; it receives the close listener.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentShareWxNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, weixin at 1, weixinPyq at 2 and the text view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentShareWxNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.weixin.setTag(null);
        this.weixinPyq.setTag(null);
        // Records this binding on the root view so later lookups on it return this object.
        setRootTag(root);
        // listeners
        mCallback2 = new OnIndexClickListener(this, 2);
        mCallback1 = new OnIndexClickListener(this, 1);
        mCallback3 = new OnIndexClickListener(this, 3);
        // Called last, so the views and listeners are ready before a pass can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than ORing clears the all-ones start value and any 0x1 bit,
                // leaving only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A lone 0x1 from setClick still counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; other ids return false and change nothing.
        if (4 == variableId) {
            setClick((com.torririo.app.wxapi.ShareWxFragmentNew.ShareWxFragmentNewClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.wxapi.ShareWxFragmentNew.ShareWxFragmentNewClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: the flags are 0 after the first pass, and setClick makes them 0x1. The next
            // pass computes 0x1 & 0x2 = 0, so the listeners stay as they are, and the new handler
            // is used on the next tap.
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
            // Resetting under the lock keeps the bits set by a concurrent setClick for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.wxapi.ShareWxFragmentNew.ShareWxFragmentNewClickHandler Click = mClick;
        // Listener wiring happens only when invalidateAll has set 0x2.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setOnClick(this.mboundView3, mCallback3, null);
            ViewBindingAdapter.setOnClick(this.weixin, mCallback1, null);
            ViewBindingAdapter.setOnClick(this.weixinPyq, mCallback2, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId outside 1 to 3 is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.torririo.app.wxapi.ShareWxFragmentNew.ShareWxFragmentNewClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                // If no handler is set, the tap does nothing.
                if (ClickJavaLangObjectNull) {


                    Click.shareToSession();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torririo.app.wxapi.ShareWxFragmentNew.ShareWxFragmentNewClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.shareToTimeline();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.torririo.app.wxapi.ShareWxFragmentNew.ShareWxFragmentNewClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.close();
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
