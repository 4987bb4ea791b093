/*
 * Implements the new moments label binding: it resolves eight views, keeps the frame root and a
 * plain view as private fields, and attaches three index-tagged click listeners that forward to
 * the navigation handler. Index 1 (mboundView1) and index 2 (the close text) both call onBack, and
 * index 3 (the add text) calls onSearchSubmit. Changes are tracked in a two-bit mask guarded by
 * the binding's lock: invalidateAll sets 0x2 and setClick sets 0x1, and both request a rebind.
 * executeBindings clears the mask and attaches listeners only when 0x2 was set.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.circle_friends.label.MomentslabelNewActivity;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityMomentslabelNewBindingImpl extends ActivityMomentslabelNewBinding implements IndexClickBinder.OnIndexClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Id-backed views take slots 4 to 7. Slots 0 to 3 are the root frame, mboundView1, and the
    // close and add texts that receive click listeners.
    sViewsWithIds.put(R.id.search_ll, 4);
    sViewsWithIds.put(R.id.search_et, 5);
    sViewsWithIds.put(R.id.moments_label_title_tv, 6);
    sViewsWithIds.put(R.id.moments_label_rv, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.view.View mboundView1;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public ActivityMomentslabelNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, one per view read in the private constructor, at indexes 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityMomentslabelNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (android.widget.EditText) bindings[5]
      , (android.widget.LinearLayout) bindings[4]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    this.momentsLabelAddTv.setTag(null);
    this.momentsLabelCloseTv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new IndexClickBinder(this, 3);
    mCallback1 = new IndexClickBinder(this, 1);
    mCallback2 = new IndexClickBinder(this, 2);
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

  /**
   * Only variable id 4 is recognised; any other id returns false and leaves the binding unchanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setClick((MomentslabelNewActivity.NavigationActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable MomentslabelNewActivity.NavigationActionHandler Click) {
    this.click = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    // executeBindings ignores bit 0x1, so the listeners are not reattached for this change. The
    // new handler is still seen because onIndexClick reads this.click each time.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so this never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MomentslabelNewActivity.NavigationActionHandler click = this.click;
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.bindClick(this.mboundView1, mCallback1, null);
      ViewBindingAdapter.bindClick(this.momentsLabelAddTv, mCallback3, null);
      ViewBindingAdapter.bindClick(this.momentsLabelCloseTv, mCallback2, null);
    }
  }
  // callback impls
  @Override
  public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
    // click != null
    boolean clickJavaLangObjectNull = false;
    // click
    MomentslabelNewActivity.NavigationActionHandler click = this.click;

    // sourceId is the index given to each IndexClickBinder
    switch(sourceId) {
      // A null handler makes each case a no-op, and an index outside 1 to 3 matches no case.
      case 1: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          click.onBack();
        }
        break;
      }
      case 3: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          click.onSearchSubmit();
        }
        break;
      }
      case 2: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          click.onBack();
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
