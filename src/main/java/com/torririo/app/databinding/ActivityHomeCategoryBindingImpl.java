/*
 * Binds activity_home_category by tracking changed inputs in a bit mask and applying only the
 * affected view updates in executeBindings. Setting the view model, or a new value in either of
 * its two LiveData<Boolean> popups, sets a bit and requests a rebind. executeBindings takes and
 * clears the mask under the lock, re-reads the popup flags and re-registers their observers. It
 * then passes the flags to ViewBindingAdapter to style the distance and more text/image pairs.
 * Four OnIndexClickListener instances send clicks back to onIndexClick, which forwards them by
 * index to whatever click handler is current at that moment.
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

public class ActivityHomeCategoryBindingImpl extends ActivityHomeCategoryBinding implements
    OnIndexClickListener.Listener {

  /**
   * No included layouts, so mapBindings has no nested bindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the bindings array for views found by id; slots 0 to 8 are the
    // tagged views that carry listeners or bound values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.category_cl, 9);
    sViewsWithIds.put(R.id.category_tv, 10);
    sViewsWithIds.put(R.id.category_item_cl, 11);
    sViewsWithIds.put(R.id.home_view1, 12);
    sViewsWithIds.put(R.id.home_view2, 13);
    sViewsWithIds.put(R.id.home_view3, 14);
    sViewsWithIds.put(R.id.category_rv, 15);
  }

  // views
  @NonNull
  private final LinearLayout mboundView3;

  /**
   * Slot 6 of the bindings array; it has a click listener but no public field.
   */
  @NonNull
  private final LinearLayout mboundView6;

  /**
   * Each listener below wraps this binding and a fixed index, so one onIndexClick method serves
   * all four views.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback15;

  @Nullable
  private final android.view.View.OnClickListener mCallback16;

  @Nullable
  private final android.view.View.OnClickListener mCallback17;

  @Nullable
  private final android.view.View.OnClickListener mCallback18;

  // Dirty Flag
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks root once and fills a 16-entry array (slots 0 to 15) that the private
   * constructor casts into typed views.
   */
  public ActivityHomeCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityHomeCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
    // The 2 is the number of observed fields: slot 0 for categoryPopup and slot 1 for morePopup,
    // matching onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        );
    // Clears the tags mapBindings used to locate these views, leaving each view's tag free.
    this.activityCategoryLayout.setTag(null);
    this.categoryImage.setTag(null);
    this.categorySearchText.setTag(null);
    this.homeDistanceText.setTag(null);
    this.homeDistanceImage.setTag(null);
    this.homeMoreText.setTag(null);
    this.homeMoreImage.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    // Stores this binding on root so a later bind or DataBindingUtil lookup on the same view finds
    // it.
    setRootTag(root);
    // listeners
    mCallback17 = new OnIndexClickListener(this, 4);
    mCallback15 = new OnIndexClickListener(this, 2);
    mCallback16 = new OnIndexClickListener(this, 3);
    mCallback18 = new OnIndexClickListener(this, 1);
    // Forces a first full binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is the full-pass bit; every mask executeBindings tests (0x17, 0x15, 0x16, 0x10)
        // contains it, so this alone reruns every block, e.g. 0x10 & 0x15 = 0x10, non-zero.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work to apply.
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
    // false so the caller knows this layout lacks that variable.
    if (19 == variableId) {
      setCategoryViewModel((com.torririo.app.ui.category.HomeCategoryViewModel) variable);
    }
    else if (4 == variableId) {
      setClickHandler((com.torririo.app.ui.category.HomeCategoryActivity.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategoryViewModel(@Nullable com.torririo.app.ui.category.HomeCategoryViewModel CategoryViewModel) {
    this.mCategoryViewModel = CategoryViewModel;
    synchronized(this) {
        // Bit 0x4 is in both masks 0x15 and 0x16, so both popups of the new view model are read
        // and re-observed on the next pass.
        mDirtyFlags |= 0x4L;
    }
    // Notifies observers of this binding, then schedules executeBindings instead of running it
    // now.
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable com.torririo.app.ui.category.HomeCategoryActivity.ClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
        // Bit 0x8 appears in no mask executeBindings tests, so a new handler restyles nothing;
        // clicks read mClickHandler when they happen.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 categoryPopup, 1 morePopup.
    // Returning true makes the base class request a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeCategoryViewModelCategoryPopup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeCategoryViewModelMorePopup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCategoryViewModelCategoryPopup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CategoryViewModelCategoryPopup, int fieldId) {
    // fieldId 0 signals a new LiveData value; bit 0x1 falls only inside mask 0x15, so only the
    // distance text and image are restyled.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeCategoryViewModelMorePopup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CategoryViewModelMorePopup, int fieldId) {
    // Bit 0x2 falls only inside mask 0x16, so only the more text and image are restyled.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and clearing under the lock means a change that arrives during this pass sets a
    // fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        boolean categoryViewModelMorePopupGetValue = false;
        boolean categoryViewModelCategoryPopupGetValue = false;
        java.lang.Boolean categoryViewModelMorePopupGetValueJavaLangBooleanNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> categoryViewModelMorePopup = null;
        java.lang.Boolean categoryViewModelCategoryPopupGetValueJavaLangBooleanNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> categoryViewModelCategoryPopup = null;
        com.torririo.app.ui.category.HomeCategoryViewModel categoryViewModel = mCategoryViewModel;
        com.torririo.app.ui.category.HomeCategoryActivity.ClickHandler clickHandler = mClickHandler;

        // 0x17 combines the popup bits, the view model bit and the full-pass bit; a pass dirtied
        // only by 0x8 skips the popup reads.
        if ((dirtyFlags & 0x17L) != 0) {


                if ((dirtyFlags & 0x15L) != 0) {

                        // With no view model the LiveData stays null, and the registration below
                        // drops any earlier observer in slot 0.
                        if (categoryViewModel != null) {
                            // read CategoryViewModel.categoryPopup
                            categoryViewModelCategoryPopup = categoryViewModel.getCategoryPopup();
                        }
                        // Observes this LiveData in slot 0 in place of the previous one, so its
                        // later values reach onFieldChange.
                        updateLiveDataRegistration(0, categoryViewModelCategoryPopup);

                        // A null LiveData or a null value leaves the boxed flag null, which
                        // safeUnbox turns into false.
                        if (categoryViewModelCategoryPopup != null) {
                            // read CategoryViewModel.categoryPopup.getValue()
                            categoryViewModelCategoryPopupGetValueJavaLangBooleanNull = categoryViewModelCategoryPopup.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(CategoryViewModel.categoryPopup.getValue())
                        categoryViewModelCategoryPopupGetValue = androidx.databinding.ViewDataBinding.safeUnbox(categoryViewModelCategoryPopupGetValueJavaLangBooleanNull);
                }
                // Same steps for morePopup, using observer slot 1.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (categoryViewModel != null) {
                            // read CategoryViewModel.morePopup
                            categoryViewModelMorePopup = categoryViewModel.getMorePopup();
                        }
                        updateLiveDataRegistration(1, categoryViewModelMorePopup);

                        if (categoryViewModelMorePopup != null) {
                            // read CategoryViewModel.morePopup.getValue()
                            categoryViewModelMorePopupGetValueJavaLangBooleanNull = categoryViewModelMorePopup.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(CategoryViewModel.morePopup.getValue())
                        categoryViewModelMorePopupGetValue = androidx.databinding.ViewDataBinding.safeUnbox(categoryViewModelMorePopupGetValueJavaLangBooleanNull);
                }
        }
        // The four listeners are fixed at construction, so they are attached only on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdapter.setOnClickWithDebouncing(this.categoryImage, mCallback18, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.categorySearchText, mCallback15, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.mboundView3, mCallback16, null);
            ViewBindingAdapter.setOnClickWithDebouncing(this.mboundView6, mCallback17, null);
        }
        // Example: categoryPopup turning true sets 0x1; 0x1 & 0x15 is non-zero and 0x1 & 0x16 is
        // zero, so only the distance pair is styled with true.
        if ((dirtyFlags & 0x15L) != 0) {

            ViewBindingAdapter.setHomePopupTvColor(this.homeDistanceText, categoryViewModelCategoryPopupGetValue);
            ViewBindingAdapter.setHomePopupIv(this.homeDistanceImage, categoryViewModelCategoryPopupGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            ViewBindingAdapter.setHomePopupTvColor(this.homeMoreText, categoryViewModelMorePopupGetValue);
            ViewBindingAdapter.setHomePopupIv(this.homeMoreImage, categoryViewModelMorePopupGetValue);
        }
  }
  // Listener Stub Implementations
  @Override
  public final void onIndexClick(int param1, android.view.View viewArg) {

    // param1 is the index given to the OnIndexClickListener in the constructor.
    switch(param1) {
      case 1: {
        // localize variables for thread safety
        com.torririo.app.ui.category.HomeCategoryActivity.ClickHandler clickHandler = mClickHandler;
        // clickHandler.onBackClick()
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // The handler is read at click time; with none set the click does nothing.
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onBackClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.torririo.app.ui.category.HomeCategoryActivity.ClickHandler clickHandler = mClickHandler;
        // clickHandler.onSearchClick()
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onSearchClick();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        com.torririo.app.ui.category.HomeCategoryActivity.ClickHandler clickHandler = mClickHandler;
        // clickHandler.onAttributeClick()
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onAttributeClick();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        com.torririo.app.ui.category.HomeCategoryActivity.ClickHandler clickHandler = mClickHandler;
        // clickHandler.onDistanceClick()
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onDistanceClick();
        }
        break;
      }
    }
  }
}
