/*
 * Binds activity_home_category_new with no observed data: the observed-field count is 0 and
 * onFieldChange always returns false. executeBindings only attaches four debounced click
 * listeners, and only on the full pass started by the constructor. Clicks return through
 * onIndexClick, which forwards them by index to the click handler current at click time. Setting
 * the view model only stores it.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.binding.ViewBindingAdapter;
import listeners.OnIndexClickListener;

public class ActivityHomeCategoryNewBindingImpl extends ActivityHomeCategoryNewBinding implements
    OnIndexClickListener.Listener {

  /**
   * No included layouts, so mapBindings resolves no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots 5 to 20 of the bindings array; slots 0 to 4 are the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.category_cl, 5);
    sViewsWithIds.put(R.id.category_tv, 6);
    sViewsWithIds.put(R.id.category_item_cl, 7);
    sViewsWithIds.put(R.id.home_view1, 8);
    sViewsWithIds.put(R.id.home_type_radio_group, 9);
    sViewsWithIds.put(R.id.home_newest_btn, 10);
    sViewsWithIds.put(R.id.home_contains_delivery_btn, 11);
    sViewsWithIds.put(R.id.home_credit_btn, 12);
    sViewsWithIds.put(R.id.home_distance_btn, 13);
    sViewsWithIds.put(R.id.home_price_btn, 14);
    sViewsWithIds.put(R.id.home_comprehensive_btn, 15);
    sViewsWithIds.put(R.id.home_view2, 16);
    sViewsWithIds.put(R.id.home_more, 17);
    sViewsWithIds.put(R.id.home_more_iv, 18);
    sViewsWithIds.put(R.id.home_view3, 19);
    sViewsWithIds.put(R.id.category_rv, 20);
  }

  // views
  @NonNull
  private final LinearLayout mboundView3;

  /**
   * Each listener below wraps this binding and a fixed index, so one onIndexClick serves all four
   * views.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback21;

  @Nullable
  private final android.view.View.OnClickListener mCallback22;

  @Nullable
  private final android.view.View.OnClickListener mCallback24;

  @Nullable
  private final android.view.View.OnClickListener mCallback23;

  // Dirty Flag
  private long mDirtyFlags = -1L;

  public ActivityHomeCategoryNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
    // mapBindings fills a 21-entry array (slots 0 to 20) that the private constructor casts into
    // typed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityHomeCategoryNewBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
    // 0 observed fields, so no LiveData registration or onFieldChange callback takes place.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[13]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.RadioGroup) bindings[9]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[19]
        );
    // Clears the tags mapBindings used to locate these views.
    this.activityCategoryLayout.setTag(null);
    this.categoryImage.setTag(null);
    this.categorySearchText.setTag(null);
    this.homeMoreButtonImage.setTag(null);
    // This linear layout comes from slot 4; slot 3 is passed to the superclass as
    // homeMoreButtonImage.
    this.mboundView3 = (android.widget.LinearLayout) bindings[4];
    this.mboundView3.setTag(null);
    // Stores this binding on root so a later lookup on the same view finds it.
    setRootTag(root);
    // listeners
    mCallback22 = new OnIndexClickListener(this, 3);
    mCallback21 = new OnIndexClickListener(this, 1);
    mCallback23 = new OnIndexClickListener(this, 4);
    mCallback24 = new OnIndexClickListener(this, 2);
    // Forces the one full pass that attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit executeBindings tests.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, including the 0x2 from setClickHandler, counts as pending.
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
    // 19 and 4 are the variable ids for categoryViewModel and clickHandler; any other id returns
    // false.
    if (19 == variableId) {
      setCategoryViewModel((com.torririo.app.paging.HomeGoodsListViewModel) variable);
    }
    else if (4 == variableId) {
      setClickHandler((com.torririo.app.ui.category.HomeCategoryNewActivity.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategoryViewModel(@Nullable com.torririo.app.paging.HomeGoodsListViewModel CategoryViewModel) {
    // Sets no dirty bit and requests no rebind; executeBindings never reads this field.
    this.mCategoryViewModel = CategoryViewModel;
  }
  @Override
  public void setClickHandler(@Nullable com.torririo.app.ui.category.HomeCategoryNewActivity.ClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
        // Bit 0x2 is not tested by executeBindings (0x2 & 0x4 = 0), so the pass it triggers
        // changes no view; the handler takes effect at click time.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change is ever accepted.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock so a change arriving during this pass is kept for the next
    // one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        com.torririo.app.ui.category.HomeCategoryNewActivity.ClickHandler clickHandler = mClickHandler;

        // Listeners never change after construction, so they are attached on the full pass only.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapter.setOnClickWithDebouncing(this.categoryImage, mCallback21, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.categorySearchText, mCallback24, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.homeMoreButtonImage, mCallback22, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.mboundView3, mCallback23, null);
        }
  }
  // Listener Stub Implementations
  @Override
  public final void onIndexClick(int param1, android.view.View viewArg) {

    // param1 is the index given to the OnIndexClickListener in the constructor.
    switch(param1) {
      case 1: {
        // localize variables for thread safety
        com.torririo.app.ui.category.HomeCategoryNewActivity.ClickHandler clickHandler = mClickHandler;
        // clickHandler.goBack()
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // The handler is read at click time; with none set the click does nothing.
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.goBack();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.torririo.app.ui.category.HomeCategoryNewActivity.ClickHandler clickHandler = mClickHandler;
        // clickHandler.openSearch()
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.openSearch();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        com.torririo.app.ui.category.HomeCategoryNewActivity.ClickHandler clickHandler = mClickHandler;
        // clickHandler.showAttributeDialog()
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.showAttributeDialog();
        }
        break;
      }
      // Index 3 (homeMoreButtonImage) and index 4 (the slot 4 layout) both call
      // showAttributeDialog.
      case 3: {
        // localize variables for thread safety
        com.torririo.app.ui.category.HomeCategoryNewActivity.ClickHandler clickHandler = mClickHandler;
        // clickHandler.showAttributeDialog()
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.showAttributeDialog();
        }
        break;
      }
    }
  }
}
