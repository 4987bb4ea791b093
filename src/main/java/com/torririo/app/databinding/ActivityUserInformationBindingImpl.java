/*
 * Concrete binding for the user information screen. Setters for the view model and click handler
 * set dirty bits and request a rebind. LiveData changes arrive through onFieldChange and set their
 * own bits. executeBindings then snapshots the bits and refreshes only the affected views. Two
 * observed LiveData slots are used, 0 for gender and 1 for the user, and executeBindings
 * re-registers each one whenever it re-reads it. Four click listeners, one per tappable view, all
 * route to onIndexClick, which dispatches by source id to the current handler.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapter;
import app.mine.binding.MineBindings;

import com.torririo.app.R;
import com.torririo.app.bean.UserBean;
import com.torririo.app.ui.mine.UserInformationActivity;
import com.torririo.app.ui.mine.UserInformationViewModel;

import listeners.OnIndexClickListener;

public class ActivityUserInformationBindingImpl extends ActivityUserInformationBinding implements OnIndexClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 8 to 12 are views found by id. Slots 0 to 7 hold the root and the views that
    // executeBindings updates, which mapBindings locates by tag; those tags are cleared in the
    // constructor.
    sViewsWithIds.put(R.id.user_info_headimg_title, 8);
    sViewsWithIds.put(R.id.user_info_nick_name_ll, 9);
    sViewsWithIds.put(R.id.user_info_phone_ll, 10);
    sViewsWithIds.put(R.id.user_info_gender_ll, 11);
    sViewsWithIds.put(R.id.user_info_title, 12);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback4;
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;
  @Nullable
  private final View.OnClickListener mCallback1;

  public ActivityUserInformationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityUserInformationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 2 reserves the two LiveData observer slots later used by
    // updateLiveDataRegistration.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        );
    this.backButton.setTag(null);
    this.genderText.setTag(null);
    this.headImage.setTag(null);
    this.headImageLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nickNameEdit.setTag(null);
    this.phoneText.setTag(null);
    this.saveText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnIndexClickListener(this, 4);
    mCallback2 = new OnIndexClickListener(this, 2);
    mCallback3 = new OnIndexClickListener(this, 3);
    mCallback1 = new OnIndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-bits -1L with only 0x10. Because 0x10 is in both the 0x15 and
        // 0x16 masks, a full pass still re-reads gender and user as well as attaching the
        // listeners.
        mDirtyFlags = 0x10L;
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
    if (19 == variableId) {
      setViewModel((com.torririo.app.ui.mine.UserInformationViewModel) variable);
    }
    else if (4 == variableId) {
      setClick((com.torririo.app.ui.mine.UserInformationActivity.UserInfoClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable UserInformationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x4 is in both masks, 0x15 and 0x16, so a new view model re-reads gender and user and
      // re-registers both LiveData observers. The listeners, guarded by 0x10 alone, are left
      // alone.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable UserInformationActivity.UserInfoClickHandler click) {
    this.click = click;
    synchronized(this) {
      // 0x8 is in no mask that executeBindings tests, so changing the handler triggers no view
      // updates; onIndexClick reads this.click at tap time instead.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 for gender, 1 for user. Any
    // other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelGender((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<com.torririo.app.bean.UserBean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGender(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGender, int fieldId) {
    // Only fieldId 0, the change an observed LiveData reports, sets the gender bit. Returning true
    // lets the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<com.torririo.app.bean.UserBean> ViewModelUser, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelGenderGetValue = null;
    androidx.lifecycle.MutableLiveData<com.torririo.app.bean.UserBean> viewModelUser = null;
    UserBean viewModelUserGetValue = null;
    java.lang.String viewModelUserHeadPic = null;
    java.lang.String viewModelUserNickname = null;
    java.lang.String viewModelUserMobile = null;
    com.torririo.app.ui.mine.UserInformationViewModel viewModel = this.viewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGender = null;
    com.torririo.app.ui.mine.UserInformationActivity.UserInfoClickHandler click = this.click;

    // 0x15 = 0x10 | 0x4 | 0x1, so gender is re-read on a full refresh, a new view model or a
    // gender LiveData change. For example, a gender change alone sets 0x1, so only this block and
    // the setMineGender call run.
    if ((dirtyFlags & 0x15L) != 0) {



        if (viewModel != null) {
          // read viewModel.gender
          viewModelGender = viewModel.getGender();
        }
        // Runs even when viewModelGender is null, so replacing the view model with null drops the
        // old observer. Updates arrive only while a lifecycle owner is set on this binding.
        updateLiveDataRegistration(0, viewModelGender);


        if (viewModelGender != null) {
          // read viewModel.gender.getValue()
          viewModelGenderGetValue = viewModelGender.getValue();
        }
    }
    // 0x16 = 0x10 | 0x4 | 0x2, so the user block runs for a full refresh, a new view model or a
    // user LiveData change.
    if ((dirtyFlags & 0x16L) != 0) {



        if (viewModel != null) {
          // read viewModel.user
          viewModelUser = viewModel.getUser();
        }
        updateLiveDataRegistration(1, viewModelUser);


        if (viewModelUser != null) {
          // read viewModel.user.getValue()
          viewModelUserGetValue = viewModelUser.getValue();
        }


        // If the view model, the LiveData or the UserBean is null, all three strings stay null,
        // and those nulls are still pushed to the avatar, nickname and phone views below.
        if (viewModelUserGetValue != null) {
          // read viewModel.user.getValue().headPic
          viewModelUserHeadPic = viewModelUserGetValue.getHead_pic();
          // read viewModel.user.getValue().nickname
          viewModelUserNickname = viewModelUserGetValue.getNickname();
          // read viewModel.user.getValue().mobile
          viewModelUserMobile = viewModelUserGetValue.getMobile();
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {

      ViewBindingAdapter.setClickListener(this.backButton, mCallback3, null);
      ViewBindingAdapter.setClickListener(this.genderText, mCallback2, null);
      ViewBindingAdapter.setClickListener(this.headImageLayout, mCallback1, null);
      ViewBindingAdapter.setClickListener(this.saveText, mCallback4, null);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      MineBindings.setMineGender(this.genderText, viewModelGenderGetValue);
    }
    if ((dirtyFlags & 0x16L) != 0) {

      MineBindings.loadMineImage(this.headImage, viewModelUserHeadPic);
      // TextViewBindingAdapter.setText skips the update when the text is unchanged. Re-applying
      // the same nickname therefore does not reset the EditText while the user is editing it.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameEdit, viewModelUserNickname);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelUserMobile);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onIndexClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // click
    com.torririo.app.ui.mine.UserInformationActivity.UserInfoClickHandler click = this.click;
    // click != null
    boolean clickJavaLangObjectNull1 = false;
    // click != null
    boolean clickJavaLangObjectNull2 = false;
    // click != null
    boolean clickJavaLangObjectNull3 = false;
    // click != null
    boolean clickJavaLangObjectNull4 = false;



    // Dispatches by listener id: 1 calls pickAvatar, 2 showGenderDialog, 3 closeActivity and 4
    // saveNickname. click was read once above, so each case checks the same reference it calls.
    // With no handler a tap does nothing, and an unknown id falls through to return.
    switch(sourceId) {
      case 4: {

        clickJavaLangObjectNull3 = (click) != (null);
        if (clickJavaLangObjectNull3) {




          click.saveNickname();
        }
        break;
      }
      case 2: {

        clickJavaLangObjectNull4 = (click) != (null);
        if (clickJavaLangObjectNull4) {




          click.showGenderDialog();
        }
        break;
      }
      case 3: {

        clickJavaLangObjectNull2 = (click) != (null);
        if (clickJavaLangObjectNull2) {




          click.closeActivity();
        }
        break;
      }
      case 1: {

        clickJavaLangObjectNull1 = (click) != (null);
        if (clickJavaLangObjectNull1) {




          click.pickAvatar();
        }
        break;
      }
    }
    return;
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.gender
      flag 1 (0x2L): viewModel.user
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): click
      flag 4 (0x10L): null
    flag mapping end*/
}
