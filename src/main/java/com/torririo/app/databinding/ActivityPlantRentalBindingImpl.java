/*
 * Concrete binding for activity_plant_rental that turns taps on the back button, the right text
 * and the rule text into calls on the current RentalActionHandler. The constructor resolves eight
 * views, creates one IndexClickBinder per tappable view with its own index, and calls
 * invalidateAll, so the first executeBindings attaches those binders as click listeners. A tap
 * returns through onIndexClick with the binder's index, which picks the handler method and reads
 * mClick at that moment. setClick stores a new handler and sets a dirty bit, and the listeners
 * need no reinstalling because the binders hold no handler.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityPlantRentalBindingImpl
  extends com.torririo.app.databinding.ActivityPlantRentalBinding
  implements listeners.IndexClickBinder.OnIndexClickListener
{

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Each callback forwards to onIndexClick with a fixed index: 1 for the back button, 2 for the
   * right text and 3 for the rule text, as wired in executeBindings.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  /**
   * Slots 4 to 7 are filled by id; slots 1 to 3 (the three tappable views) are absent here and are
   * filled by mapBindings through the views' binding tags, with slot 0 being the root.
   */
  static
  {
    sViewsWithIds.put(R.id.title_cl, 4);
    sViewsWithIds.put(R.id.title_tv, 5);
    sViewsWithIds.put(R.id.plant_rental_title_bar, 6);
    sViewsWithIds.put(R.id.plant_rental_vp2, 7);
  }
  
  private long mDirtyFlags = -1L;
  
  public ActivityPlantRentalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
  {
    // The count 8 sizes the slot array for the root plus the seven other views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityPlantRentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.torririo.lib_common.widget.CaterpillarIndicator2) bindings[6]
        , (ViewPager2) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tags through which mapBindings located these four views once they are held in
    // fields.
    this.plantRentalCl.setTag(null);
    this.plantRentalRightTv.setTag(null);
    this.plantRentalRuleTv.setTag(null);
    this.titleBackIv.setTag(null);
    setRootTag(root);
    // The callbacks are built before invalidateAll schedules the first pass that reads them; being
    // final, they could not be assigned later.
    mCallback1 = new IndexClickBinder(this, 1);
    mCallback3 = new IndexClickBinder(this, 3);
    mCallback2 = new IndexClickBinder(this, 2);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torririo.app.ui.rental.PlantRentalActivity.RentalActionHandler clickValue = mClick;
    // Only invalidateAll sets bit 0x2, so listeners are attached on the first pass and after a
    // full invalidate, but not after setClick, which sets only bit 0x1.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.setClickListener(this.plantRentalRightTv, mCallback2, null);
      ViewBindingAdapter.setClickListener(this.plantRentalRuleTv, mCallback3, null);
      ViewBindingAdapter.setClickListener(this.titleBackIv, mCallback1, null);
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
	    // Any other id returns false and leaves the handler untouched; a value that is not a
	    // RentalActionHandler throws ClassCastException at the cast.
	    if (4 == variableId) {
	        setClick((com.torririo.app.ui.rental.PlantRentalActivity.RentalActionHandler) variable);
	    }
	    else {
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
	public void setClick(@Nullable com.torririo.app.ui.rental.PlantRentalActivity.RentalActionHandler Click) {
		this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed and keeps hasPendingBindings true until the
            // next executeBindings clears the word.
            mDirtyFlags |= 0x1L;
        }
		// Property id 4 is the same id setVariable accepts for this handler, so observers of that
		// id learn of the change.
		notifyPropertyChanged(4);
		super.requestRebind();
	}

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
		// Reading mClick at tap time lets a handler set after binding take effect on the next tap
		// without rewiring any listener.
		com.torririo.app.ui.rental.PlantRentalActivity.RentalActionHandler click = mClick;


        switch(sourceId) {
            case 1:
            {
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                // With no handler stored, the tap is ignored.
                if (clickJavaLangObjectNull) {
                    click.onBackClick();
                }
                return;
            }
            case 3:
            {
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onRuleClick();
                }
                return;
            }
            case 2:
            {
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onRightClick();
                }
                return;
            }
            // Indexes other than 1, 2 and 3 do nothing, and only those three binders are created.
            default:
                break;
        }
    }
}
