/*
 * Concrete binding for activity_my_coupon2 that wires the click handler into an included title
 * layout and the exchange text view. The constructor maps the layout's six views into an array and
 * keeps the ones it needs. It then creates one click callback and calls invalidateAll, which
 * schedules the first executeBindings. The long bit mask in mDirtyFlags records what changed:
 * setClick sets 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the mask under
 * the object's lock and reapplies only what those bits select. The included binding is kept in
 * step by forwarding invalidation, pending checks, the lifecycle owner and execution to it.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityMyCoupon2BindingImpl extends ActivityMyCoupon2Binding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has six slots. The root in slot 0 includes base_title_bind_layout,
        // whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {2},
            new int[] {com.torririo.app.R.layout.base_title_bind_layout});
        // These views are found by id rather than by layout tag: the edit text goes to slot 3, the
        // title bar to slot 4 and the pager to slot 5. Slots 0 and 1 hold tagged views (the root
        // and the exchange text).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_coupon_edit_text, 3);
        sViewsWithIds.put(R.id.my_coupon_title_bar, 4);
        sViewsWithIds.put(R.id.my_coupon_vp, 5);
    }
    // views
    @Nullable
    private final com.torririo.app.databinding.BaseTitleBindLayoutBinding mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMyCoupon2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyCoupon2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.torririo.lib_common.widget.CaterpillarIndicator2) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView2 = (com.torririo.app.databinding.BaseTitleBindLayoutBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags on the root and exchangeTv are only needed to map them, so they are
        // cleared once the views are in the array.
        this.mboundView0.setTag(null);
        this.exchangeTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the initial all-ones mask with 0x2 alone.
                // That value passes both the 0x3 and 0x2 checks in executeBindings, so a full
                // refresh follows.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the same id setClick passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.my_coupon.MyCouponActivity.CouponActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.my_coupon.MyCouponActivity.CouponActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass hands the handler to the title layout but does
            // not reset the title text or the exchange listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was built with a local field count of 0, so no observable fields are watched
        // and this never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed in one locked step, so a setClick that arrives while
            // bindings run sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.my_coupon.MyCouponActivity.CouponActions click = mClick;

        // Example: after only setClick, dirtyFlags is 0x1. Since 0x1 & 0x3 is nonzero this block
        // runs, but 0x1 & 0x2 is zero, so the block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setClick(click);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView2.setTitle(getRoot().getResources().getString(R.string.Coupon));
            ViewBindingAdapter.onClick(this.exchangeTv, mCallback1, null);
        }
        // Runs the included title layout's pending bindings now, after its handler and title have
        // been set.
        executeBindingsOn(mboundView2);
    }
    // callback impls
    @Override
    public final void onIndexClick(int id, android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.my_coupon.MyCouponActivity.CouponActions click = mClick;



        // The handler is read at click time, so a click before setClick, or after setClick(null),
        // calls nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.submitCode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
