/*
 * Routes taps on the weixin, weixinPyq and mini rows, and on the text view mboundView4, to
 * ShareWxClickHandler. Construction maps five views into an array and passes three to the parent.
 * It keeps the root and the text view itself, clears their binding tags and calls invalidateAll.
 * The resulting binding pass attaches four OnIndexClickListener objects with indices 1 to 4. A
 * click returns through onIndexClick, which reads mClick at that moment and calls shareToFriend,
 * shareToTimeline, shareMiniProgram or close. Because the handler is looked up on each click,
 * setClick only sets flag 0x1 and never rewires anything.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import listeners.OnIndexClickListener;

public class FragmentShareWxBindingImpl extends FragmentShareWxBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all five are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The parent has no public field for this text view, so the subclass keeps it here to attach
     * the close listener.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentShareWxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root at 0, weixin at 1, weixinPyq at 2, mini at 3 and the text view at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentShareWxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first because the parent's first view parameter is mini.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mini.setTag(null);
        this.weixin.setTag(null);
        this.weixinPyq.setTag(null);
        // Records this binding on the root, so a later lookup on root returns this object.
        setRootTag(root);
        // listeners
        mCallback1 = new OnIndexClickListener(this, 1);
        mCallback2 = new OnIndexClickListener(this, 2);
        mCallback4 = new OnIndexClickListener(this, 4);
        mCallback3 = new OnIndexClickListener(this, 3);
        // Called last, so that all views and listeners are set before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops the all-ones start value and any 0x1 bit, leaving one full
                // rebind pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value includes a lone 0x1 after setClick, even though that pass changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the only accepted variable id; other ids return false with no effect.
        if (4 == variableId) {
            setClick((com.torririo.app.wxapi.ShareWxFragment.ShareWxClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.wxapi.ShareWxFragment.ShareWxClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: the flags are 0 after the first pass and setClick makes them 0x1. The next
            // executeBindings computes 0x1 & 0x2 = 0 and skips setOnClick, yet the new handler is
            // still used on the next tap.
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
            // The snapshot and reset happen under the lock, so a concurrent setClick sets new bits
            // and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.wxapi.ShareWxFragment.ShareWxClickHandler Click = mClick;
        // Listeners are attached only after invalidateAll has set flag 0x2.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setOnClick(this.mboundView4, mCallback4, null);
            ViewBindingAdapter.setOnClick(this.mini, mCallback3, null);
            ViewBindingAdapter.setOnClick(this.weixin, mCallback1, null);
            ViewBindingAdapter.setOnClick(this.weixinPyq, mCallback2, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId outside 1 to 4 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.torririo.app.wxapi.ShareWxFragment.ShareWxClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                // A null handler makes the tap a no-op.
                if (ClickJavaLangObjectNull) {


                    Click.shareToFriend();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torririo.app.wxapi.ShareWxFragment.ShareWxClickHandler Click = mClick;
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
                com.torririo.app.wxapi.ShareWxFragment.ShareWxClickHandler Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.shareMiniProgram();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.torririo.app.wxapi.ShareWxFragment.ShareWxClickHandler Click = mClick;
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
