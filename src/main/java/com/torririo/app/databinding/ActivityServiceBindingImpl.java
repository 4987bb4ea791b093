/*
 * Connects the customer-service screen layout to a ServiceActivity.ServiceClickHandler. The
 * constructor maps the inflated views into a six-slot array, keeps the included title binding and
 * creates two IndexClickBinder listeners tagged 1 and 2. A long bitmask records what has changed:
 * setClick and invalidateAll set bits and request a rebind. executeBindings then clears the mask
 * and pushes the handler, the title string and the row listeners into the views. Clicks come back
 * through onIndexClick, which reads the current handler and dispatches on the listener's id.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingAdapter;

import com.torririo.app.R;
import com.torririo.app.ui.service.ServiceActivity;

import listeners.IndexClickBinder;

public class ActivityServiceBindingImpl extends ActivityServiceBinding implements IndexClickBinder.OnIndexClickListener {
    
    /**
     * Six view slots in total; slot 3 holds the binding of the title layout included under the
     * root view at slot 0.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(6);

    static {
        includedLayouts.setIncludes(0, new String[]{"base_title_bind_no_line_layout"},
                new int[]{3}, new int[]{R.layout.base_title_bind_no_line_layout});
    }

    /**
     * Gives the two id-only views slots 4 and 5 so mapBindings can place them; the constructor
     * reads them back at those indexes.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.service_rv, 4);
        viewIdMap.put(R.id.service_line_view, 5);
    }

    /**
     * Bit 0x1 means the click handler changed and bit 0x2 means a full rebind; starting at -1
     * marks everything dirty until invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private final BaseTitleBindNoLineLayoutBinding titleBinding;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout firstLinearLayout;
    @NonNull
    private final LinearLayout secondLinearLayout;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;

    public ActivityServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private ActivityServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (RecyclerView) bindings[4]
            );
        this.titleBinding = (BaseTitleBindNoLineLayoutBinding) bindings[3];
        // Links the included title binding to this one as its container.
        setContainedBinding(this.titleBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLinearLayout =  (LinearLayout) bindings[1];
        this.firstLinearLayout.setTag(null);
        this.secondLinearLayout =  (LinearLayout) bindings[2];
        this.secondLinearLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new IndexClickBinder(this, 2);
        this.firstClickListener = new IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        // The included title binding is invalidated as well, so its views are rebound together
        // with this one.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, even when this binding's own
        // mask is zero.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this binding accepts; any other id returns false, and a value
        // of another type fails with ClassCastException at the cast.
        if (4 == variableId) {
            setClick((ServiceActivity.ServiceClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable ServiceActivity.ServiceClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass hands the handler to the title binding but
            // does not re-attach the row listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a change made during the rest of this
        // pass sets fresh bits and is bound on the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ServiceActivity.ServiceClickHandler click = mClick;
        // bit 0x1: click handler changed, bit 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // Either bit leads here; for example, a setClick before the first pass leaves the mask
            // at 2 | 1 = 3, and both this branch and the next run.
            titleBinding.setClick(click);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            titleBinding.setTitle(getRoot().getResources().getString(R.string.customerService));
            ViewBindingAdapter.setOnClick(this.firstLinearLayout, this.firstClickListener, true);
            ViewBindingAdapter.setOnClick(this.secondLinearLayout, this.secondClickListener, true);
        }
        // Runs the included title layout's pending bindings right after this one's, including the
        // handler and title just set.
        executeBindingsOn(titleBinding);
    }

    // callback impls
    @Override
    public final void onIndexClick(int sourceId , View callbackArg_0) {
        boolean clickJavaLangObjectNull = false;
        // The handler is read at click time, so a handler set later applies on the next click even
        // before executeBindings runs; a null handler makes the click do nothing.
        ServiceActivity.ServiceClickHandler click = mClick;

        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openFeedback();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.contactService();
                }
                break;
            }
        }
    }
}
