/*
 * Binds the web screen layout. Its only live binding is a click handler on the back image that
 * forwards taps to a WebActivity.CloseListener. The constructor maps the inflated views into an
 * array and passes them to ActivityWebBinding. It then builds one IndexClickBinder callback and
 * raises the full-rebind bit, so the first executeBindings pass attaches that callback to webBack.
 * setClick only stores the listener and raises a bit. onIndexClick reads mClick again on every
 * tap, so a new listener works without reattaching anything. Setters and executeBindings share
 * mDirtyFlags, and each access to it synchronizes on the binding.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityWebBindingImpl extends ActivityWebBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression are found by id and stored at these
        // array slots. webBack, at slot 1, is missing from this table because it is found by its
        // binding tag instead.
        sViewsWithIds.put(R.id.web_title_tv, 2);
        sViewsWithIds.put(R.id.web_line, 3);
        sViewsWithIds.put(R.id.web_progerss_bar, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots, indices 0 through 5, one for each view cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.torririo.lib_common.widget.FixWebView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and on webBack now that both views have been mapped into the
        // array.
        this.mboundView0.setTag(null);
        this.webBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexClickBinder( this,1);
        // Raises the full-rebind bit, so the first binding pass attaches the back-button callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the full-rebind bit and the only bit
                // executeBindings tests, so any pending click bit no longer matters.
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
        // Variable id 4 is the click listener. Any other id returns false, which tells the caller
        // this layout has no such variable.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.web.WebActivity.CloseListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.web.WebActivity.CloseListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Raises only the click bit, which executeBindings never acts on by itself, because
            // the callback already reads mClick on every tap.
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
            // Copies and clears the flags under the lock. A setter that runs after this point
            // raises fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.web.WebActivity.CloseListener click = mClick;
        // Only the full-rebind bit attaches the callback. After construction the flags are 0x2, so
        // 0x2 & 0x2 is nonzero. After setClick alone they are 0x1, so 0x1 & 0x2 is zero and the
        // view is left alone.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setClickListener(this.webBack, mCallback, null);
        }
    }
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torririo.app.ui.web.WebActivity.CloseListener click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // When no listener is set, a tap on webBack does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.close();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
