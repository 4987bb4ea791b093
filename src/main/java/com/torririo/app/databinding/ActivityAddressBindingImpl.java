/*
 * Connects the address layout's backIcon, saveButton and selectButton to an
 * AddressActivity.AddressClickHandler. The constructor maps the layout into a six-slot array,
 * passes the views to the parent, creates three indexed callbacks and requests a full rebind. The
 * following executeBindings hands the callbacks to ViewBindingAdapter.setOnClick. A click then
 * reaches onIndexClick, which calls onBackClick, onAddAddressClick or onMapClick on the current
 * mClick. mDirtyFlags, guarded by synchronized(this), links setClick, invalidateAll and
 * executeBindings.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityAddressBindingImpl extends ActivityAddressBinding implements OnIndexClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 and 5 are located by view id. Slots 0 to 3 are absent from this map and are the
    // root, backIcon, saveButton and selectButton, whose tags the constructor clears.
    sViewsWithIds.put(R.id.address_title, 4);
    sViewsWithIds.put(R.id.address_rv, 5);
  }
  // bit 0: click handler changed, bit 1: full rebind
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener callback2;
  @Nullable
  private final android.view.View.OnClickListener callback3;
  @Nullable
  private final android.view.View.OnClickListener callback1;

  public ActivityAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover indices 0 through 5, the highest being address_rv.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No tracked local fields, so onFieldChange returns false. The casts follow the parent's
    // order: slot 5 becomes addressList, slot 3 selectButton and slot 2 saveButton.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.selectButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.backIcon.setTag(null);
    this.saveButton.setTag(null);
    // Ties the root view to this binding, so the static bind path can find it again.
    setRootTag(root);
    // listeners
    callback2 = new OnIndexClickListener(this, 2);
    callback3 = new OnIndexClickListener(this, 3);
    // In onIndexClick, id 1 calls onBackClick for backIcon, id 2 calls onAddAddressClick for
    // saveButton, and id 3 calls onMapClick for selectButton.
    callback1 = new OnIndexClickListener(this, 1);
    // Comes after the callbacks are built, so the first executeBindings passes non-null listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 alone, replacing anything pending. That is the only bit executeBindings
        // checks.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True right after construction because -1L has all bits set. It turns false only once
      // executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is recognised and sent to setClick. Every other id yields false.
    if (4 == variableId) {
      setClick((com.torririo.app.ui.map.AddressActivity.AddressClickHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClick(@Nullable com.torririo.app.ui.map.AddressActivity.AddressClickHandler Click) {
    mClick = Click;
    synchronized(this) {
      // Marks bit 0 only. Listeners are not reinstalled, since each callback reads mClick when it
      // fires.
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
      // The flags are copied and zeroed in one locked step, so a concurrent setClick re-marks them
      // and schedules another pass.
      mDirtyFlags = 0;
    }
    com.torririo.app.ui.map.AddressActivity.AddressClickHandler click = mClick;
    // For example, 0x2 from invalidateAll enters this block, while 0x1 from setClick alone leaves
    // the listeners unchanged.
    if ((dirtyFlags & 0x2L) != 0) {

      ViewBindingAdapter.setOnClick(this.selectButton, this.callback3, null);
      ViewBindingAdapter.setOnClick(this.backIcon, this.callback1, null);
      ViewBindingAdapter.setOnClick(this.saveButton, this.callback2, null);
    }
  }
  // callback impls
  @Override
  public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
    // Each case reads mClick at click time, so replacing the handler needs no rebind.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.map.AddressActivity.AddressClickHandler click = mClick;

        // Without a handler the click is ignored instead of throwing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.onAddAddressClick();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.map.AddressActivity.AddressClickHandler click = mClick;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.onMapClick();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.map.AddressActivity.AddressClickHandler click = mClick;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.onBackClick();
        }
        break;
      }
    }
  }
}
