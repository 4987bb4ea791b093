/*
 * Connects the about-us layout's backIcon and useText views to an AboutUsActivity.ClickHandler.
 * The constructor gathers the layout's views into a nine-slot array and passes them to the parent.
 * It then builds two indexed click callbacks and requests a full rebind. When the library later
 * runs executeBindings, both callbacks go to ViewBindingAdapter.setOnClick. A click then reaches
 * onIndexClick, which reads the current mClick and calls close or openUserAgreement. setClick,
 * invalidateAll and executeBindings share mDirtyFlags under synchronized(this).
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

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding implements OnIndexClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 8 are located by view id. Slots 0 to 2 are absent from this map; they hold the
    // root, backIcon and useText, whose tags the constructor clears.
    sViewsWithIds.put(R.id.setting_title, 3);
    sViewsWithIds.put(R.id.about_us_app_name, 4);
    sViewsWithIds.put(R.id.about_us_app_code, 5);
    sViewsWithIds.put(R.id.about_us_tv2, 6);
    sViewsWithIds.put(R.id.about_us_tv1, 7);
    sViewsWithIds.put(R.id.about_us_name, 8);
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
  private final android.view.View.OnClickListener callback1;

  public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 9 is one more than the highest slot in sViewsWithIds, 8, so every mapped index
    // fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is tracked, which is why onFieldChange returns
    // false. The casts follow the parent's parameter order: for example, slot 5 becomes appCode
    // and slot 1 becomes backIcon.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.backIcon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.useText.setTag(null);
    // setRootTag links the root view to this binding, so the static bind path can find this
    // binding again from that view.
    setRootTag(root);
    // listeners
    callback2 = new OnIndexClickListener(this, 2);
    // Ids 1 and 2 are the values onIndexClick switches on: 1 calls close for backIcon and 2 calls
    // openUserAgreement for useText.
    callback1 = new OnIndexClickListener(this, 1);
    // Runs after both callbacks exist, so the first executeBindings has non-null listeners to hand
    // on.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of OR-ing, so a pending bit 0 is dropped. Bit 1 alone is enough,
        // because executeBindings acts only on that bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This is already true at construction, since the -1L start value has every bit set. It
      // stays non-zero until executeBindings zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 4 is accepted and routed to setClick. Any other id returns false, telling the caller
    // the variable is not part of this layout.
    if (4 == variableId) {
      setClick((com.torririo.app.ui.mine.AboutUsActivity.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClick(@Nullable com.torririo.app.ui.mine.AboutUsActivity.ClickHandler Click) {
    mClick = Click;
    synchronized(this) {
      // Only bit 0 is set, so the next executeBindings does not reinstall listeners. None is
      // needed, because each callback reads mClick when it fires.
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
      // Taking and zeroing the flags under the lock means a setClick that runs during this pass
      // sets a fresh bit and requests another rebind instead of being lost.
      mDirtyFlags = 0;
    }
    com.torririo.app.ui.mine.AboutUsActivity.ClickHandler click = mClick;
    // Only bit 1 passes the callbacks on. For example, flags of 0x1 from setClick alone skip this
    // block, while 0x2 after invalidateAll enters it.
    if ((dirtyFlags & 0x2L) != 0) {

      ViewBindingAdapter.setOnClick(this.backIcon, this.callback1, null);
      ViewBindingAdapter.setOnClick(this.useText, this.callback2, null);
    }
  }
  // callback impls
  @Override
  public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.mine.AboutUsActivity.ClickHandler click = mClick;

        // With no handler set yet, a click does nothing instead of throwing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.openUserAgreement();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.torririo.app.ui.mine.AboutUsActivity.ClickHandler click = mClick;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.close();
        }
        break;
      }
    }
  }
}
