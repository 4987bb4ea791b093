/*
 * Declares typed handles for the activity_picture_show layout: a toolbar, a ViewPager2 and a
 * bindable PictureShowViewModel slot. Its static factories either inflate that layout or attach to
 * a view that is already inflated. Each factory calls ViewDataBinding with
 * R.layout.activity_picture_show and casts the result to this type, so the object returned is the
 * concrete subclass the data binding runtime links to that layout. The view fields are fixed in
 * the constructor, and the model sits in mViewModel, which this class leaves to the abstract
 * setViewModel to write.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torririo.app.R;
import com.torririo.app.ui.picture.PictureShowViewModel;

public abstract class ActivityPictureShowBinding
  extends ViewDataBinding
{
  @NonNull
  public final Toolbar pictureToolbar;
  @NonNull
  public final ViewPager2 pictureVp;
  @Bindable
  public PictureShowViewModel mViewModel;
  
  /**
   * The two views must already be located by the subclass, because both fields are final and are
   * assigned only here; localFieldCount goes unchanged to ViewDataBinding.
   */
  public ActivityPictureShowBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, ViewPager2 viewPager)
  {
    super(bindingComponent, root, localFieldCount);

      pictureToolbar=toolbar;
	        pictureVp=viewPager;
  }
  
  public abstract void setViewModel(@Nullable PictureShowViewModel viewModel);
  
  @Nullable
  public PictureShowViewModel getViewModel()
  {
    return mViewModel;
  }
  
  @NonNull
  public static ActivityPictureShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    // Fills in the process-wide default binding component and defers to the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPictureShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    return (ActivityPictureShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_picture_show, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityPictureShowBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPictureShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // With a null parent and attachToRoot false, the layout root is created detached, and the
    // caller must place getRoot() into a view hierarchy itself.
    return (ActivityPictureShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_picture_show, null, false, component);
  }
  
  public static ActivityPictureShowBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityPictureShowBinding bind(@NonNull View view, @Nullable Object component)
  {
    return (ActivityPictureShowBinding)ViewDataBinding.bind(component, view, R.layout.activity_picture_show);
  }
}
