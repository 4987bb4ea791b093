/*
 * Implements the market list binding: it resolves six views from the inflated hierarchy, wires two
 * index-tagged click listeners onto the category image and search text, and forwards each click to
 * the current handler. A two-bit dirty mask records what changed, guarded by synchronizing on the
 * binding. setClick and invalidateAll set bits and request a rebind, and executeBindings takes and
 * clears the mask before attaching listeners. Listeners are attached only when bit 0x2 is set,
 * which happens on construction or invalidateAll; the handler itself is looked up fresh on every
 * click.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.market.MarketListActivity;

import app.binding.ViewBindingAdapter;
import listeners.IndexClickBinder;

public class ActivityMarketListBindingImpl extends ActivityMarketListBinding implements IndexClickBinder.OnIndexClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Id-backed views take slots 3 to 5. Slots 0 to 2 are the root layout, the category image and
    // the search text, which matches the casts in the private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.market_cl, 3);
    sViewsWithIds.put(R.id.category_tv, 4);
    sViewsWithIds.put(R.id.market_list_rv, 5);
  }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ActivityMarketListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityMarketListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      );
    // Tags are cleared on slots 0 to 2. The binding is then stored on the root so a later bind on
    // the same view can find it.
    this.activityMarketListCl.setTag(null);
    this.categoryIv.setTag(null);
    this.categorySearch.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new IndexClickBinder(this, 2);
    mCallback1 = new IndexClickBinder(this, 1);
    // The field initializer sets the mask to all ones after super returns; this call replaces that
    // with just 0x2, so the first executeBindings attaches both listeners.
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
      setClick((MarketListActivity.BackClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable MarketListActivity.BackClickHandler Click) {
    this.click = Click;
    synchronized(this) {
      // Only bit 0x1 is set here, and executeBindings does not test it, so the listeners are not
      // reattached. A new handler still takes effect because onIndexClick reads this.click on each
      // click.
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
      // The mask is copied and reset inside the lock. A setClick that runs during this pass
      // therefore sets bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    MarketListActivity.BackClickHandler click = this.click;
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.bindClick(this.categoryIv, mCallback1, null);
      ViewBindingAdapter.bindClick(this.categorySearch, mCallback2, null);
    }
  }
  // callback impls
  @Override
  public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
    // click != null
    boolean clickJavaLangObjectNull = false;
    // click
    MarketListActivity.BackClickHandler click = this.click;

    // sourceId is the index given to each IndexClickBinder
    switch(sourceId) {
      // Index 1 is the listener bound to categoryIv and calls closePage; index 2 is bound to
      // categorySearch and calls onEmptyClick. A null handler makes both cases no-ops.
      case 1: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          click.closePage();
        }
        break;
      }
      case 2: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          click.onEmptyClick();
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
