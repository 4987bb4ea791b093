/*
 * Concrete binding for the user agreement screen. The constructor maps six layout views into an
 * array, hands them to the parent, wraps this binding in a single click listener and forces a
 * first full pass. executeBindings only attaches that listener to backButton, and onIndexClick
 * forwards taps to whichever handler setClick last stored, so swapping the handler needs no
 * rebind. mDirtyFlags, guarded by synchronized(this), records what changed: 0x1 for click and 0x2
 * for a full refresh.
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
import com.torririo.app.ui.user_agreement.UserAgreementActivity;

import listeners.OnIndexClickListener;

public class ActivityUserAgreementBindingImpl extends ActivityUserAgreementBinding implements OnIndexClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id go to fixed slots 2 to 5. Slot 0 (the root) and slot 1 (the back button)
    // are not listed, so mapBindings locates them through their tags, and their tags are reset to
    // null below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userAgreement_title_tv, 2);
    sViewsWithIds.put(R.id.userAgreement_line, 3);
    sViewsWithIds.put(R.id.userAgreement_progerss_bar, 4);
    sViewsWithIds.put(R.id.web_container, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;

  public ActivityUserAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[5]
        );
    this.backButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnIndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the 0x2 full-refresh bit, replacing the initial all-bits -1L, so the first
        // executeBindings attaches the click listener.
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
      setClick((com.torririo.app.ui.user_agreement.UserAgreementActivity.BackClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable UserAgreementActivity.BackClickHandler click) {
    this.click = click;
    synchronized(this) {
      // Bit 0x1 marks click as changed, yet executeBindings acts only on 0x2. The listener reads
      // this.click at tap time, so a new handler takes effect without re-attaching anything.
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
      // Flags are copied and cleared under the lock. A setter that runs during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torririo.app.ui.user_agreement.UserAgreementActivity.BackClickHandler click = this.click;

    if ((dirtyFlags & 0x2L) != 0) {

      this.backButton.setOnClickListener(mCallback1);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // click != null
    boolean clickJavaLangObjectNull = false;
    // click
    com.torririo.app.ui.user_agreement.UserAgreementActivity.BackClickHandler click = this.click;



    // click was read once into a local, so a concurrent setClick(null) cannot null it between this
    // check and the call. With no handler, the tap is simply ignored.
    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {




      click.onBackClick();
    }
  }
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
