/*
 * Connects the add-address layout's backIcon, save and select views to an
 * AddAddressActivity.ActionHandler. The constructor maps the layout into a seventeen-slot array,
 * passes the views to the parent, builds three indexed callbacks and requests a full rebind. The
 * library's next executeBindings hands each callback to ViewBindingAdapter.setOnClick. A click
 * then reaches onIndexClick, which reads the current mClick and calls close, submit or openMap
 * according to the callback's id. setClick, invalidateAll and executeBindings coordinate through
 * mDirtyFlags under synchronized(this).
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

public class ActivityAddAddressBindingImpl extends ActivityAddAddressBinding implements OnIndexClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 16 are located by view id. Slots 0 to 3 are missing here and hold the root,
    // backIcon, save and select, whose tags the constructor clears.
    sViewsWithIds.put(R.id.new_address_title, 4);
    sViewsWithIds.put(R.id.new_address_title_tv, 5);
    sViewsWithIds.put(R.id.new_address_content, 6);
    sViewsWithIds.put(R.id.new_address_consignee, 7);
    sViewsWithIds.put(R.id.new_address_consignee_et, 8);
    sViewsWithIds.put(R.id.new_address_consignee_line, 9);
    sViewsWithIds.put(R.id.new_address_phone, 10);
    sViewsWithIds.put(R.id.new_address_phone_et, 11);
    sViewsWithIds.put(R.id.new_address_phone_line, 12);
    sViewsWithIds.put(R.id.new_address_region, 13);
    sViewsWithIds.put(R.id.new_address_region_et, 14);
    sViewsWithIds.put(R.id.new_address_region_line, 15);
    sViewsWithIds.put(R.id.new_address_input, 16);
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

  public ActivityAddAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots cover indices 0 through 16; the highest, 16, is new_address_input.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityAddAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing observable is tracked, matching onFieldChange returning
    // false. The casts follow the parent's parameter order: for example, slot 16 becomes input and
    // slot 14 becomes regionEdit, cast as a TextView to match its field.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.view.View) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.EditText) bindings[16]
        , (android.widget.TextView) bindings[10]
        , (android.widget.EditText) bindings[11]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.backIcon.setTag(null);
    this.save.setTag(null);
    this.select.setTag(null);
    // Registers this binding on the root view, so bind can later recover it from that view.
    setRootTag(root);
    // listeners
    callback2 = new OnIndexClickListener(this, 2);
    callback3 = new OnIndexClickListener(this, 3);
    // onIndexClick maps id 1 to close for backIcon, id 2 to submit for save, and id 3 to openMap
    // for select.
    callback1 = new OnIndexClickListener(this, 1);
    // Must follow the callback assignments, since executeBindings passes those fields on and they
    // would otherwise still be null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all flags with bit 1, discarding any pending bit 0. executeBindings needs only
        // bit 1 to reinstall all three listeners.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Starts true because the -1L initial value has every bit set. It becomes false only after
      // executeBindings zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 is the only variable handled and goes to setClick. Other ids return false without
    // changing anything.
    if (4 == variableId) {
      setClick((com.torririo.app.ui.map.AddAddressActivity.ActionHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClick(@Nullable com.torririo.app.ui.map.AddAddressActivity.ActionHandler Click) {
    mClick = Click;
    synchronized(this) {
      // Bit 0 alone does not reinstall listeners in executeBindings, and it does not need to,
      // because each callback reads mClick when clicked.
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
      // Reading and clearing in one locked step means a setClick that runs during this pass leaves
      // a new bit set and triggers another rebind.
      mDirtyFlags = 0;
    }
    com.torririo.app.ui.map.AddAddressActivity.ActionHandler click = mClick;
    // For example, flags of 0x2 after invalidateAll enter this block and set all three listeners,
    // while flags of 0x1 from setClick alone skip it.
    if ((dirtyFlags & 0x2L) != 0) {

      ViewBindingAdapter.setOnClick(this.backIcon, this.callback1, null);
      ViewBindingAdapter.setOnClick(this.save, this.callback2, null);
      ViewBindingAdapter.setOnClick(this.select, this.callback3, null);
    }
  }
  // callback impls
  @Override
  public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
    // Each case reads mClick afresh, so a handler swapped after binding takes effect on the next
    // click.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.map.AddAddressActivity.ActionHandler click = mClick;

        // A missing handler turns the click into a no-op instead of an exception.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.close();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.map.AddAddressActivity.ActionHandler click = mClick;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.submit();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.map.AddAddressActivity.ActionHandler click = mClick;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.openMap();
        }
        break;
      }
    }
  }
}
