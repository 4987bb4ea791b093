/*
 * Implements the moments label binding: it locates six views and routes clicks from a text view
 * and the back button to the current callback. The root container and that text view are kept as
 * private fields because the base class exposes only four of the views. Clicks go through two
 * IndexClickBinder instances built with indexes 1 and 2, and onIndexClick turns the index back
 * into onBack or confirmSelection. Dirty bits live in mDirtyFlags under the binding's own lock:
 * setClick and invalidateAll set them and request a rebind, and executeBindings takes and clears
 * them.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.circle_friends.label.MomentsLabelActivity;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityMomentsLableBindingImpl extends ActivityMomentsLableBinding implements IndexClickBinder.OnIndexClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // These ids fill slots 3 to 5. The private constructor reads slots 0 to 2 as the root layout,
    // the back button, and the text view whose click reaches confirmSelection.
    sViewsWithIds.put(R.id.title_cl, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.add_lable_rv, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ActivityMomentsLableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityMomentsLableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.TextView) bindings[4]
      );
    // mboundView0 and mboundView2 have no public field in the base class, so this class keeps the
    // references itself.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.titleBackIv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new IndexClickBinder(this, 2);
    mCallback1 = new IndexClickBinder(this, 1);
    // Overwrites the all-ones initial value of mDirtyFlags with 0x2, the bit executeBindings tests
    // before attaching listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (4 == variableId) {
      setClick((MomentsLabelActivity.LabelSelectionCallback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable MomentsLabelActivity.LabelSelectionCallback Click) {
    this.click = Click;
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
      // Copying and resetting the mask inside the lock means a setClick that runs during this pass
      // sets bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MomentsLabelActivity.LabelSelectionCallback click = this.click;
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.bindClick(this.mboundView2, mCallback2, null);
      ViewBindingAdapter.bindClick(this.titleBackIv, mCallback1, null);
    }
  }
  // callback impls
  @Override
  public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
    // click
    MomentsLabelActivity.LabelSelectionCallback click = this.click;
    // click != null
    boolean clickJavaLangObjectNull = false;

    // sourceId is the index given to each IndexClickBinder
    switch(sourceId) {
      // Case 1 is the listener bound to titleBackIv and case 2 the one bound to mboundView2. Any
      // other index does nothing, and a null callback makes both cases no-ops.
      case 1: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          click.onBack();
        }
        break;
      }
      case 2: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          click.confirmSelection();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
