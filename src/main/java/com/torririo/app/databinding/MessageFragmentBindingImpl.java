/*
 * Concrete binding for message_fragment. It finds the views, then installs three click listeners
 * and sets a radius of 20 on a LinearLayout during a full binding pass. Each listener is an
 * IndexClickBinder given this binding and an index from 1 to 3, and onIndexClick handles source
 * ids 1 to 3 by calling the current click handler. The handler is read when a click arrives, not
 * when bindings run, so setting a new handler changes click behaviour without rewiring listeners.
 * Dirty flags guarded by synchronizing on the binding drive executeBindings.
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
import listeners.IndexClickBinder;

public class MessageFragmentBindingImpl extends MessageFragmentBinding implements IndexClickBinder.OnIndexClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps id-only views to their slots in the 10-entry bindings array. Slots 0 to 3 hold the
    // tagged views this class binds.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.message_rv, 4);
    sViewsWithIds.put(R.id.message_toolbar, 5);
    sViewsWithIds.put(R.id.message_toolbar_top, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.empty_message_iv, 8);
    sViewsWithIds.put(R.id.empty_message_tv, 9);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  /**
   * Index 3, attached to emptyLoginTv.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  /**
   * Index 1, attached to the LinearLayout in slot 1.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  /**
   * Index 2, attached to emptyMessageCl.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  // dirty flag
  private  long mDirtyFlags = -1;

  public MessageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MessageFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.emptyLoginTv.setTag(null);
    this.emptyMessageCl.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new IndexClickBinder(this, 3);
    mCallback2 = new IndexClickBinder(this, 1);
    mCallback3 = new IndexClickBinder(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit executeBindings tests. Listeners and the radius are therefore
        // applied after a full invalidation, but not after setClickHandler, which sets bit 0x1.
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
    // Variable id 4 maps to the click handler, and other ids return false.
    if (4 == variableId) {
      setClickHandler((com.torririo.app.ui.message.MessageFragment.ServiceClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable com.torririo.app.ui.message.MessageFragment.ServiceClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torririo.app.ui.message.MessageFragment.ServiceClickHandler clickHandler = mClickHandler;
    // Runs once per full invalidation. The handler local is unused here because the listeners look
    // the handler up on click.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.setClickListener(this.emptyLoginTv, mCallback4, true);
      ViewBindingAdapter.setClickListener(this.emptyMessageCl, mCallback3, true);
      ViewBindingAdapter.setRadius(this.mboundView1, 20);
      ViewBindingAdapter.setClickListener(this.mboundView1, mCallback2, null);
    }
  }

  @Override
  public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
    boolean clickBoolean0;
    switch(sourceId) {
      case 1: {
        com.torririo.app.ui.message.MessageFragment.ServiceClickHandler clickHandler = mClickHandler;
        // A click that arrives before a handler is set does nothing.
        clickBoolean0 = clickHandler != null;

        if (clickBoolean0) {
          clickHandler.openService();
        }
        break;
      }
      case 2: {
        com.torririo.app.ui.message.MessageFragment.ServiceClickHandler clickHandler = mClickHandler;
        clickBoolean0 = clickHandler != null;

        if (clickBoolean0) {
          clickHandler.onEmptyClick();
        }
        break;
      }
      // Index 3, from emptyLoginTv, calls onEmptyClick exactly as index 2, the empty-message area,
      // does.
      case 3: {
        com.torririo.app.ui.message.MessageFragment.ServiceClickHandler clickHandler = mClickHandler;
        clickBoolean0 = clickHandler != null;

        if (clickBoolean0) {
          clickHandler.onEmptyClick();
        }
        break;
      }
    }
    return  ;
  }
  /* flag mapping
      flag 0 (0x1L): clickHandler
      flag 1 (0x2L): null
    flag mapping end*/
}
