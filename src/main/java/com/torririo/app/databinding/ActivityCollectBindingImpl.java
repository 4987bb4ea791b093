/*
 * Concrete binding for the collection screen. It maps views from the tree into the base fields and
 * routes the back image's click through an IndexClickBinder. That binder calls onIndexClick, which
 * in turn calls finishActivity on whatever handler is current. setClick sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings acts only on 0x2, attaching the listener to the back
 * image. Because the handler is read when the click happens, not when bindings run, replacing it
 * needs no rebinding.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityCollectBindingImpl extends ActivityCollectBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Slot 1, the back image, is not in this table. It still arrives in bindings[1] like the
        // root at slot 0, and its tag is cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torririo.app.R.id.collect_title_bar, 2);
        sViewsWithIds.put(com.torririo.app.R.id.collect_vp, 3);
        sViewsWithIds.put(com.torririo.app.R.id.collection_title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torririo.lib_common.widget.CaterpillarIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.collectionBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings checks, so this is what gets the
                // listener attached.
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
        // Id 4 is the click variable, and any other id returns false.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.mine.collect.CollectionActivity.FinishClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.mine.collect.CollectionActivity.FinishClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 triggers no work in executeBindings, because the existing listener reads the
            // new handler directly at click time.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.mine.collect.CollectionActivity.FinishClickHandler click = mClick;
        // Only full invalidation attaches the listener. For example, a mask of 0x1 from setClick
        // alone does nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            // Attaches mCallback1 to the back image through the app's binding adapter, with null
            // as its third argument.
            ViewBindingAdapter.bindClick(this.collectionBack, mCallback1, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceViewId, android.view.View view) {
        com.torririo.app.ui.mine.collect.CollectionActivity.FinishClickHandler click = mClick;
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click.finishActivity();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
