/*
 * Connects the calendar layout to its click handler through two index-tagged listeners. Index 1 on
 * the back image calls onBackClick, and index 2 on the sign text calls onSignClick. The
 * constructor maps a 9-slot bindings array, clears tags and calls invalidateAll, whose bit makes
 * executeBindings attach both listeners. setClick only stores the handler and marks bit 0x1,
 * because onIndexClick reads the handler on every tap.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

public class ActivityCalendarBindingImpl extends ActivityCalendarBinding implements listeners.IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids without binding expressions take slots 3 to 8. Slots 0 to 2 are the root, the back
        // image and the sign text, for 9 slots in total.
        sViewsWithIds.put(R.id.calendarView, 3);
        sViewsWithIds.put(R.id.calendar_title_cl, 4);
        sViewsWithIds.put(R.id.calendar_title, 5);
        sViewsWithIds.put(R.id.clean_content, 6);
        sViewsWithIds.put(R.id.calendar_recommend_poems, 7);
        sViewsWithIds.put(R.id.jinrishici_tv, 8);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Back image listener, built with index 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The root ConstraintLayout from slot 0 has no superclass field, so it is kept here so its tag
     * can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order: 7 recommend text, 2 sign, 5 title, 4 title
        // container, 3 calendar, 6 clean content, 8 Jinrishici view, 1 back image.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.haibin.calendarview.CalendarView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.jinrishici.sdk.android.view.JinrishiciTextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            );
        this.calendarSign.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new listeners.IndexClickBinder(this, 2);
        // The listeners are built before invalidateAll so the first executeBindings has them ready
        // to attach.
        mCallback1 = new listeners.IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just the invalidate bit and drops any pending click bit, because the full
                // pass covers everything that bit would.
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
        // Id 4 is the click handler. Any other id returns false and leaves the binding unchanged.
        if (4 == variableId) {
            setClick((com.torririo.app.ui.calendar.CalendarActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.calendar.CalendarActivity.ClickHandler Click) {
        // A null handler is accepted; later taps then find no handler and return without any
        // action.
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
        // Reading and clearing the flags in one locked step keeps any bits set by another thread
        // during this pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.calendar.CalendarActivity.ClickHandler click = this.mClick;
        // Both listeners are attached with null as the adapter's third argument. This runs only
        // when invalidateAll has set bit 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            app.binding.ViewBindingAdapter.setClickListener(this.calendarSign, this.mCallback2, (java.lang.Boolean) null);
            app.binding.ViewBindingAdapter.setClickListener(this.orderBack, this.mCallback1, (java.lang.Boolean) null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull = false;
        // Example: tapping the sign text sends sourceId 2 and calls onSignClick. An unmatched id
        // falls through the switch and returns.
        switch(sourceId) {
            case 2: {
                // click != null
                com.torririo.app.ui.calendar.CalendarActivity.ClickHandler click = this.mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSignClick();
                }
                break;
            }
            case 1: {
                // click != null
                com.torririo.app.ui.calendar.CalendarActivity.ClickHandler click = this.mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBackClick();
                }
                break;
            }
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
