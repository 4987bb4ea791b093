/*
 * Concrete binding for the audit check-in layout: it locates the views, wires five clickable views
 * to one dispatch method, and keeps a bit set of pending changes that decides what executeBindings
 * must redo. Construction maps the view tree into a 26-slot array and passes the slots to the
 * abstract parent. It then creates one IndexClickBinder per clickable view with indices 1 to 5 and
 * calls invalidateAll so the first binding pass attaches the listeners. Clicks reach
 * _internalCallbackOnIndexClick, which reads mClick at click time, so changing the handler needs
 * no new listeners. The methods read and write mDirtyFlags only under the object's lock.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ClickBindingAdapter;

import com.torririo.app.R;

import listeners.IndexClickBinder;

public class ActivityBusinessCheckInAuditBindingImpl extends ActivityBusinessCheckInAuditBinding implements IndexClickBinder.OnIndexClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout includes no other layouts, so null is passed to mapBindings.
    sIncludes = null;
    // Maps the ids of views without binding expressions to their slots in the bindings array,
    // starting at 6 because slots 0 to 5 hold the root container and the five clickable views; for
    // example R.id.et_phone lands in slot 25, the last of the 26 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.business_title, 6);
    sViewsWithIds.put(R.id.business_title_tv, 7);
    sViewsWithIds.put(R.id.rl_martket, 8);
    sViewsWithIds.put(R.id.tv_choose_market_title, 9);
    sViewsWithIds.put(R.id.iv_choose_market, 10);
    sViewsWithIds.put(R.id.business_check_in_view, 11);
    sViewsWithIds.put(R.id.rl_martket2, 12);
    sViewsWithIds.put(R.id.ll_left, 13);
    sViewsWithIds.put(R.id.tv_add, 14);
    sViewsWithIds.put(R.id.ll_right, 15);
    sViewsWithIds.put(R.id.tv_add_right, 16);
    sViewsWithIds.put(R.id.rl_martket3, 17);
    sViewsWithIds.put(R.id.business_category_rv, 18);
    sViewsWithIds.put(R.id.customRadioGroup, 19);
    sViewsWithIds.put(R.id.ll_martket3, 20);
    sViewsWithIds.put(R.id.et_pos, 21);
    sViewsWithIds.put(R.id.ll_martket4, 22);
    sViewsWithIds.put(R.id.et_contact, 23);
    sViewsWithIds.put(R.id.ll_martket5, 24);
    sViewsWithIds.put(R.id.et_phone, 25);
  }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  /**
   * One listener per clickable view, each built with the index that _internalCallbackOnIndexClick
   * switches on: mCallback1 serves businessBack, 2 tvChooseMarket, 3 ivLeft, 4 ivRight and 5
   * btnSubmit.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  /**
   * mapBindings walks root into an array of 26 views, placing the id-marked ones by sViewsWithIds;
   * the private constructor below then unpacks that array.
   */
  public ActivityBusinessCheckInAuditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ActivityBusinessCheckInAuditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because this layout observes no fields; each slot is cast
    // to the type of the matching parent parameter, so the slot order here must stay in step with
    // sViewsWithIds and with the parent's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (android.view.View) bindings[11]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.torririo.app.widget.MyRadioGroup) bindings[19]
        , (android.widget.EditText) bindings[23]
        , (android.widget.EditText) bindings[25]
        , (android.widget.EditText) bindings[21]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[17]
        , (com.torririo.app.widget.RecordTextView) bindings[14]
        , (com.torririo.app.widget.RecordTextView) bindings[16]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the tags on slots 0 to 5, the views that sViewsWithIds does not cover and that are
    // located through their tags instead.
    this.btnSubmit.setTag(null);
    this.businessBack.setTag(null);
    this.businessCheckinContainer.setTag(null);
    this.ivLeft.setTag(null);
    this.ivRight.setTag(null);
    this.tvChooseMarket.setTag(null);
    // Stores this binding on the root view so a later bind or DataBindingUtil.getBinding on that
    // view returns it.
    setRootTag(root);
    // listeners
    mCallback5 = new IndexClickBinder(this, 5);
    // The indices given to these binders are the same values as the cases in
    // _internalCallbackOnIndexClick.
    mCallback3 = new IndexClickBinder(this, 3);
    mCallback1 = new IndexClickBinder(this, 1);
    mCallback4 = new IndexClickBinder(this, 4);
    mCallback2 = new IndexClickBinder(this, 2);
    // Sets the flags to just 0x2 and schedules a rebind, so the first executeBindings attaches the
    // five click listeners.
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
      setClick((com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler Click) {
    this.mClick = Click;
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
    com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = mClick;
    if ((dirtyFlags & 0x2L) != 0) {
      // The listeners are attached once; they look up mClick on every click, so they need not
      // change when the handler does.
      ClickBindingAdapter.setOnClick(this.btnSubmit, mCallback5, null);
      ClickBindingAdapter.setOnClick(this.businessBack, mCallback1, null);
      ClickBindingAdapter.setOnClick(this.ivLeft, mCallback3, null);
      ClickBindingAdapter.setOnClick(this.ivRight, mCallback4, null);
      ClickBindingAdapter.setOnClick(this.tvChooseMarket, mCallback2, null);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnIndexClick(int sourceId , android.view.View callbackArg_0) {
    // Reads the handler once into a local, so the null check and the call use the same object even
    // if setClick runs in between.
    com.torririo.app.ui.business_checkin.BusinessCheckInActivity.ClickHandler click = mClick;
    // click != null
    boolean clickJavaLangObjectNull = false;



    // Maps the index to a handler method (1 back, 2 choose market, 3 left, 4 right, 5 submit);
    // each case skips the call when no handler is set, and an index with no case does nothing.
    switch(sourceId) {
      case 5: {
        clickJavaLangObjectNull = (click) != (null);
        // click != null
        if (clickJavaLangObjectNull) {



          click.onSubmitClick();
        }
        break;
      }
      case 3: {
        clickJavaLangObjectNull = (click) != (null);
        // click != null
        if (clickJavaLangObjectNull) {



          click.onLeftClick();
        }
        break;
      }
      case 1: {
        clickJavaLangObjectNull = (click) != (null);
        // click != null
        if (clickJavaLangObjectNull) {



          click.onBackClick();
        }
        break;
      }
      case 4: {
        clickJavaLangObjectNull = (click) != (null);
        // click != null
        if (clickJavaLangObjectNull) {



          click.onRightClick();
        }
        break;
      }
      case 2: {
        clickJavaLangObjectNull = (click) != (null);
        // click != null
        if (clickJavaLangObjectNull) {



          click.onChooseMarketClick();
        }
        break;
      }
    }
    return;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
