/*
 * Connects the goods evaluation layout's back icon and commit button to a
 * GoodsEvaluationActivity.ClickHandler. It observes no LiveData, so its only dirty bits are the
 * click flag 0x1 and the initial-bindings flag 0x2. executeBindings acts only on 0x2, attaching
 * two IndexClickBinder listeners once. Taps come back through onIndexClick, which calls whatever
 * handler is current at tap time.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;

import listeners.IndexClickBinder;

public class ActivityGoodsEvaluationBindingImpl extends ActivityGoodsEvaluationBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound values, and they fill slots 3 to 14 of the 15-entry
        // bindings array. Slot 0 is the root, 1 the back image and 2 the commit button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.evaluation_cl, 3);
        sViewsWithIds.put(R.id.evaluation_iv, 4);
        sViewsWithIds.put(R.id.evaluation_good_name_tv, 5);
        sViewsWithIds.put(R.id.evaluation_good_price_tv, 6);
        sViewsWithIds.put(R.id.evaluate_radio_group, 7);
        sViewsWithIds.put(R.id.evaluate_rb1, 8);
        sViewsWithIds.put(R.id.evaluate_rb2, 9);
        sViewsWithIds.put(R.id.evaluate_rb3, 10);
        sViewsWithIds.put(R.id.evaluate_rb4, 11);
        sViewsWithIds.put(R.id.evaluation_edit, 12);
        sViewsWithIds.put(R.id.evaluation_rv, 13);
        sViewsWithIds.put(R.id.evaluate_publish_checkbox, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public ActivityGoodsEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.Button) bindings[2]
            );
        this.backImage.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.commitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickBinder(this, 2);
        mCallback2 = new IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not OR-ed, to the initial bit, so the first pass
                // attaches both listeners.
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
            // Only id 4, the click handler, is accepted; any other id returns false and changes
            // nothing.
            if (4 == variableId) {
                setClick((com.torririo.app.ui.evaluation.GoodsEvaluationActivity.ClickHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.torririo.app.ui.evaluation.GoodsEvaluationActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x1 is never tested in executeBindings, so a new handler causes no view work.
            // It still takes effect, because onIndexClick reads mClick on each tap.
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
        // The bits are cleared under the lock, so any bit set during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.ui.evaluation.GoodsEvaluationActivity.ClickHandler click = mClick;

        // After construction dirtyFlags is 0x2, so both listeners are attached here. A later
        // setClick yields only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setOnClickWithDebouncing(this.backImage, mCallback2, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.commitButton, mCallback1, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;




	/**
	 * sourceId is the binder index: 2 from the commit button calls onSubmitClick, and 1 from the
	 * back image calls onBackClick. A null handler or any other id makes the tap a no-op.
	 */
	@Override
	public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
		boolean clickJavaLangObjectNull = false;
	switch(sourceId) {
		case (2) : {

			com.torririo.app.ui.evaluation.GoodsEvaluationActivity.ClickHandler click = mClick;
			// click != null
			clickJavaLangObjectNull = (click) != (null);
			if (clickJavaLangObjectNull) {

					click.onSubmitClick();
			}
			break;
		}
		case (1) : {

			com.torririo.app.ui.evaluation.GoodsEvaluationActivity.ClickHandler click = mClick;
			// click != null
			clickJavaLangObjectNull = (click) != (null);
			if (clickJavaLangObjectNull) {

					click.onBackClick();
			}
			break;
		}
	}
	}
    // Listeners
    @Nullable
    private final View.OnClickListener mCallback1;
	@Nullable
	private final View.OnClickListener mCallback2;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): initial bindings
    flag mapping end*/
}
