/*
 * Declares the typed handle for the shared title bar layout that includes a divider line. It
 * exposes the back button, the container, the line and the title text as final fields. It also
 * holds two bindable values: the title string and a CouponActionListener for the back button.
 * Implementations store each value through setTitle and setClick. Every static inflate and bind
 * overload resolves to R.layout.base_title_bind_layout and uses DataBindingUtil's default
 * component when none is passed.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import listener.CouponActionListener;

public abstract class BaseTitleBindLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton titleBack;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final FrameLayout titleLine;

  @NonNull
  public final TextView titleTv;

  /**
   * Shown in titleTv. Set it through setTitle so the text is refreshed on the next binding pass.
   */
  @Bindable
  public String mTitle;

  /**
   * Called when titleBack is tapped. Set it through setClick rather than by direct assignment.
   */
  @Bindable
  public CouponActionListener mClick;

  public BaseTitleBindLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton titleBackIv, ConstraintLayout titleCl, FrameLayout titleLine,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The titleBackIv argument is stored as titleBack.
    this.titleBack = titleBackIv;
    this.titleCl = titleCl;
    this.titleLine = titleLine;
    this.titleTv = titleTv;
  }

  /**
   * Implementations must store the value in mTitle, raise its dirty bit and request a rebind.
   */
  public abstract void setTitle(@Nullable String TitleStr);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Implementations must store the value in mClick and request a rebind.
   */
  public abstract void setClick(@Nullable CouponActionListener Click);

  @Nullable
  public CouponActionListener getClick() {
    return mClick;
  }

  @NonNull
  public static BaseTitleBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseTitleBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters.
    return ViewDataBinding.<BaseTitleBindLayoutBinding>inflateInternal(inflater, R.layout.base_title_bind_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaseTitleBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseTitleBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached to any container.
    return ViewDataBinding.<BaseTitleBindLayoutBinding>inflateInternal(inflater, R.layout.base_title_bind_layout, null, false, component);
  }

  public static BaseTitleBindLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseTitleBindLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of base_title_bind_layout.
    return (BaseTitleBindLayoutBinding)bind(component, view, R.layout.base_title_bind_layout);
  }
}
