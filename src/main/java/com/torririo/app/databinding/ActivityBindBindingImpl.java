/*
 * Connects the account-binding screen's commit button and back image to a BindAccountClickHandler,
 * routing both clicks through one onIndexClick callback keyed by listener index. State is a long
 * of dirty bits guarded by the object lock: 0x2 asks for the full rebind that attaches the
 * listeners, and 0x1 records a new handler. The constructor maps the views, clears their tags,
 * creates the listeners and ends with invalidateAll, so the first executeBindings pass installs
 * both listeners. Later handler changes take effect at the next click, because the listeners read
 * mClick each time.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.mine.bind.BindAccountActivity;

import binding.ClickBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityBindBindingImpl extends ActivityBindBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    @Nullable
    private final android.view.View.OnClickListener commitClickListener;

    // All Pending Bindings
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five views found by id fill slots 3 to 7; slot 0 is the root, slot 1 the commit button
        // and slot 2 the back image, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.bind_account_name, 3);
        sViewsWithIds.put(R.id.bind_name, 4);
        sViewsWithIds.put(R.id.bind_account_ll, 5);
        sViewsWithIds.put(R.id.bind_account, 6);
        sViewsWithIds.put(R.id.bing_account_title_cl, 7);
    }


    public ActivityBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, two tagged views and five id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.Button) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        );
        this.bindCommit.setTag(null);
        this.bingAccountBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new OnIndexClickListener(this, 2);
        commitClickListener = new OnIndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The starting value of -1 had every bit set; from here on only 0x2 remains, which is
            // the bit executeBindings acts on.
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
        // Only variable id 4, the handler, is accepted; passing a non-null object of another type
        // under that id fails the cast with ClassCastException.
        if (4 == variableId) {
            setClick((BindAccountActivity.BindAccountClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable BindAccountActivity.BindAccountClickHandler Click) {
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
            // Snapshot and reset happen in one locked step, so a concurrent setClick leaves its
            // bit for a later pass rather than having it erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindAccountActivity.BindAccountClickHandler click = mClick;

        // Flags of just 0x1, from a later setClick, skip this block: the listeners already
        // attached keep working and simply read the new handler.
        if ((dirtyFlags & 0x2L) != 0) {
            ClickBindingAdapter.setOnClick(this.bindCommit, commitClickListener, null);
            ClickBindingAdapter.setOnClick(this.bingAccountBack, backClickListener, null);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                BindAccountActivity.BindAccountClickHandler click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.close();
                }
                break;
            }
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                BindAccountActivity.BindAccountClickHandler click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.submit();
                }
                break;
            }
        }
    }

}
