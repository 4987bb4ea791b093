/*
 * Implements the category-shops binding by locating the layout's views into a 21-slot array. It
 * then wires four clickable views to index-tagged listeners that all report back to this object. A
 * tap arrives in _internalCallbackOnIndexClick with its index, which picks the ClickHandler method
 * to call. The handler is read at tap time, so replacing it needs no listener rewiring.
 * mDirtyFlags records pending work under this object's lock. Bit 0x4, a full rebind, is the only
 * bit executeBindings acts on, so the listeners are attached after construction or invalidateAll.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.paging.HomeGoodsListViewModel;
import com.torririo.app.ui.category.HomeCategoryShopsActivity;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

/**
 * Serves as the shared OnIndexClickListener.Listener, so one callback method handles all four
 * listeners.
 */
public class ActivityHomeCategoryShopsBindingImpl extends ActivityHomeCategoryShopsBinding implements OnIndexClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 through 20 of the bindings array; slots 0 to 4 hold the root
        // and the four clickable views, which are found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_cl, 5);
        sViewsWithIds.put(R.id.category_tv, 6);
        sViewsWithIds.put(R.id.category_item_cl, 7);
        sViewsWithIds.put(R.id.home_view1, 8);
        sViewsWithIds.put(R.id.home_type_radio_group, 9);
        sViewsWithIds.put(R.id.home_newest_btn, 10);
        sViewsWithIds.put(R.id.home_contains_delivery_btn, 11);
        sViewsWithIds.put(R.id.home_credit_btn, 12);
        sViewsWithIds.put(R.id.home_distance_btn, 13);
        sViewsWithIds.put(R.id.home_price_btn, 14);
        sViewsWithIds.put(R.id.home_comprehensive_btn, 15);
        sViewsWithIds.put(R.id.home_view2, 16);
        sViewsWithIds.put(R.id.home_more, 17);
        sViewsWithIds.put(R.id.home_more_iv, 18);
        sViewsWithIds.put(R.id.home_view3, 19);
        sViewsWithIds.put(R.id.category_rv, 20);
    }
    /**
     * Bit 0x4 requests a full rebind and bit 0x2 marks a changed click handler; the constructor's
     * invalidateAll overwrites this starting value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mBackClickListener;
    @Nullable
    private final View.OnClickListener mMoreBtnClickListener;
    @Nullable
    private final View.OnClickListener mMoreLayoutClickListener;
    @Nullable
    private final View.OnClickListener mSearchClickListener;

    public ActivityHomeCategoryShopsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills 21 slots using sViewsWithIds; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityHomeCategoryShopsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            );
        // Clears the tags on the views that were found by tag once they are stored in fields.
        this.activityCategoryCl.setTag(null);
        this.categoryIv.setTag(null);
        this.categorySearch.setTag(null);
        this.homeMoreBtn.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        // listeners
        mBackClickListener = new OnIndexClickListener(this, 1);
        mMoreBtnClickListener = new OnIndexClickListener(this, 3);
        mMoreLayoutClickListener = new OnIndexClickListener(this, 4);
        mSearchClickListener = new OnIndexClickListener(this, 2);
        // Schedules the first executeBindings, which is where the listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any other pending bits are replaced by the
                // full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including 0x2, which executeBindings does not
            // act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 19 selects the view model and 4 the click handler; any other id returns
        // false with nothing stored.
        if (19 == variableId) {
            setVm((HomeGoodsListViewModel) variable);
        }
        else if (4 == variableId) {
            setClick((HomeCategoryShopsActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable HomeGoodsListViewModel Vm) {
        // Stores the view model only; no dirty bit is set and no rebind is requested, so no view
        // reacts to the change.
        this.mVm = Vm;
    }
    @Override
    public void setClick(@Nullable HomeCategoryShopsActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks the click bit under the lock, then notifies observers of property 4 and asks
            // for a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so bits set while this pass
            // runs stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.category.HomeCategoryShopsActivity.ClickHandler click = mClick;
        // Only a full rebind attaches listeners; after setClick alone the flags are 0x2, this test
        // fails and the listeners already attached stay in place.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClick(this.categoryIv, this.mBackClickListener, null);
            ViewBindingAdapter.setOnClick(this.categorySearch, this.mSearchClickListener, null);
            ViewBindingAdapter.setOnClick(this.homeMoreBtn, this.mMoreBtnClickListener, null);
            ViewBindingAdapter.setOnClick(this.mboundView4, this.mMoreLayoutClickListener, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnIndexClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torririo.app.ui.category.HomeCategoryShopsActivity.ClickHandler click = mClick;


        // Indices 3 and 4 both call onAttributeClick, so the more button and the more layout do
        // the same thing; an index outside 1 to 4 matches no case and calls nothing.
        switch(sourceId) {
            case 1:
                {
                    // click != null
                    boolean clickJavaLangObjectNull = false;
                    // A tap before any handler is set is dropped rather than throwing.
                    clickJavaLangObjectNull = (click) != (null);
                    if (clickJavaLangObjectNull) {


                        click.onBackClick();
                    }
                    break;
                }
            case 3:
                {
                    // click != null
                    boolean clickJavaLangObjectNull = false;
                    clickJavaLangObjectNull = (click) != (null);
                    if (clickJavaLangObjectNull) {


                        click.onAttributeClick();
                    }
                    break;
                }
            case 4:
                {
                    // click != null
                    boolean clickJavaLangObjectNull = false;
                    clickJavaLangObjectNull = (click) != (null);
                    if (clickJavaLangObjectNull) {


                        click.onAttributeClick();
                    }
                    break;
                }
            // Search taps arrive here with index 2.
            case 2:
                {
                    // click != null
                    boolean clickJavaLangObjectNull = false;
                    clickJavaLangObjectNull = (click) != (null);
                    if (clickJavaLangObjectNull) {


                        click.onSearchClick();
                    }
                    break;
                }
        }
    }
}
