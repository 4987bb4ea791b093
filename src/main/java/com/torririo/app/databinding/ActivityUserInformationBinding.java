/*
 * Declares the typed binding for the user information screen. It holds final references to twelve
 * views of R.layout.activity_user_information, plus two bindable variables: a
 * UserInformationViewModel and a UserInfoClickHandler. Callers get an instance from inflate or
 * bind, then supply the view model and click handler through the abstract setters, which the
 * concrete subclass turns into dirty flags and a scheduled rebind. Each factory overload funnels
 * into inflateInternal or bind with the same layout id, filling in DataBindingUtil's default
 * component when none is given.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.mine.UserInformationActivity;
import com.torririo.app.ui.mine.UserInformationViewModel;

public abstract class ActivityUserInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView headImageTitle;

  @NonNull
  public final LinearLayout headImageLayout;

  @NonNull
  public final EditText nickNameEdit;

  @NonNull
  public final LinearLayout nickNameLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Assign through setViewModel rather than this field. The setter marks the view model dirty, so
   * gender, avatar, nickname and phone are re-read on the next pass.
   */
  @Bindable
  public UserInformationViewModel viewModel;

  /**
   * Also set through setClick. The four clickable views invoke whichever handler this field holds
   * at the moment they are tapped.
   */
  @Bindable
  public UserInformationActivity.UserInfoClickHandler click;

  /**
   * Parameter names differ from the fields they fill: userInfoImg becomes headImageLayout and
   * userInfoSave becomes saveText. The subclass passes views strictly by position, so this order
   * must not change.
   */
  public ActivityUserInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView userInfoBack, TextView userInfoGender,
      LinearLayout userInfoGenderLl, ImageView userInfoHeadImg, TextView userInfoHeadimgTitle,
      LinearLayout userInfoImg, EditText userInfoNickNameEt, LinearLayout userInfoNickNameLl,
      TextView userInfoPhone, LinearLayout userInfoPhoneLl, TextView userInfoSave,
      ConstraintLayout userInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = userInfoBack;
    this.genderText = userInfoGender;
    this.genderLayout = userInfoGenderLl;
    this.headImage = userInfoHeadImg;
    this.headImageTitle = userInfoHeadimgTitle;
    this.headImageLayout = userInfoImg;
    this.nickNameEdit = userInfoNickNameEt;
    this.nickNameLayout = userInfoNickNameLl;
    this.phoneText = userInfoPhone;
    this.phoneLayout = userInfoPhoneLl;
    this.saveText = userInfoSave;
    this.titleLayout = userInfoTitle;
  }

  public abstract void setViewModel(@Nullable UserInformationViewModel viewModel);

  @Nullable
  public UserInformationViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setClick(@Nullable UserInformationActivity.UserInfoClickHandler click);

  @Nullable
  public UserInformationActivity.UserInfoClickHandler getClick() {
    return click;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply to the inflated root, and attachToRoot decides
    // whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInformationBinding>inflateInternal(inflater, R.layout.activity_user_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and its
    // layout params are not resolved against any container.
    return ViewDataBinding.<ActivityUserInformationBinding>inflateInternal(inflater, R.layout.activity_user_information, null, false, component);
  }

  public static ActivityUserInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserInformationBinding)bind(component, view, R.layout.activity_user_information);
  }
}
