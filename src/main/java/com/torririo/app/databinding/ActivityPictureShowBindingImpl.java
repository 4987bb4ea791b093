/*
 * Concrete binding for activity_picture_show. It finds the root LinearLayout, the toolbar and the
 * pager in one pass over the inflated tree and hands the last two to the parent constructor. A
 * single dirty-flag word tracks pending work. Construction ends with invalidateAll, which sets the
 * flags and asks for a rebind. executeBindings then only clears the flags, because no view here
 * takes a value from the model, and setVariable routes variable id 2 to setViewModel, which just
 * stores the reference.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torririo.app.R;
import com.torririo.app.ui.picture.PictureShowViewModel;

public class ActivityPictureShowBindingImpl
  extends com.torririo.app.databinding.ActivityPictureShowBinding
{

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Maps view ids to slots in the array that mapBindings fills: the toolbar goes to slot 1 and the
   * pager to slot 2, matching the casts in the private constructor, while slot 0 holds the root.
   */
  static
  {
    sViewsWithIds.put(R.id.picture_toolbar, 1);
    sViewsWithIds.put(R.id.picture_vp, 2);
  }
  
  private long mDirtyFlags = -1L;
  
  public ActivityPictureShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
  {
    // The count 3 sizes the slot array for the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityPictureShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (ViewPager2) bindings[2]
        );
    this.mboundView0 = ((LinearLayout) bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags under the same lock invalidateAll uses, so a concurrent
    // invalidate is either seen here or left pending for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

	/**
	 * @see ViewDataBinding#invalidateAll()
	 */
	@Override
	public void invalidateAll() {
	    synchronized(this) {
	        mDirtyFlags = 2L;
	    }
	    requestRebind();
	}

	/**
	 * @see ViewDataBinding#hasPendingBindings()
	 */
	@Override
	public boolean hasPendingBindings() {
	    synchronized(this) {
	        // Any set bit counts as pending, whether it came from the initial -1 or from
	        // invalidateAll's 2; only executeBindings brings the word back to 0.
	        if (mDirtyFlags != 0) {
	            return true;
	        }
	    }
	    return false;
	}
	/**
	 * @see ViewDataBinding#setVariable(int, Object)
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
	    boolean variableSet = true;
	    if (2 == variableId) {
	        setViewModel((PictureShowViewModel) variable);
	    }
	    else {
	        // Any id other than 2 is refused and leaves the model untouched; a value of the wrong
	        // type for id 2 throws ClassCastException at the cast.
	        variableSet = false;
	    }
        return variableSet;
	}

	/**
	 * @see ViewDataBinding#onFieldChange(int, Object, int)
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
		return false;
	}
    @Override
	public void setViewModel(@Nullable com.torririo.app.ui.picture.PictureShowViewModel ViewModel) {
		this.mViewModel = ViewModel;
	}

}
