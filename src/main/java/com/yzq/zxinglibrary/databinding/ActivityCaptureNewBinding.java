/*
 * Base data-binding class for the activity_capture_new layout. It holds one final reference per
 * view the scan screen uses, plus the bindable click listener, and its static factories create
 * instances. The inflate variants build the layout through ViewDataBinding.inflateInternal, and
 * the bind variants wrap a view tree that is already inflated. Both return this abstract type,
 * while ActivityCaptureNewBindingImpl supplies the concrete setClick and binding logic. Variants
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.yzq.zxinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.yzq.zxinglibrary.R;
import com.yzq.zxinglibrary.android.CaptureNewActivity;
import com.yzq.zxinglibrary.view.ViewfinderView;

public abstract class ActivityCaptureNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumTv;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final ImageView captureFlashLightIv;

  @NonNull
  public final QMUILinearLayout captureFlashLightLl;

  @NonNull
  public final LinearLayout captureMyQrLl;

  @NonNull
  public final TextView captureTv;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Listener that view clicks are routed to. It is null until setClick is called, and the Impl
   * reads it at click time rather than caching it.
   */
  @Bindable
  public CaptureNewActivity.ToolbarListener mClick;

  /**
   * The subclass passes in views already cast from its mapped bindings array. _localFieldCount is
   * the number of observable fields the subclass tracks, which is zero in
   * ActivityCaptureNewBindingImpl.
   */
  public ActivityCaptureNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumTv, AppCompatImageView backIv, ImageView captureFlashLightIv,
      QMUILinearLayout captureFlashLightLl, LinearLayout captureMyQrLl, TextView captureTv,
      FrameLayout emptyView, Guideline guideLine, RelativeLayout headerLayout,
      SurfaceView previewView, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTv = albumTv;
    this.backIv = backIv;
    this.captureFlashLightIv = captureFlashLightIv;
    this.captureFlashLightLl = captureFlashLightLl;
    this.captureMyQrLl = captureMyQrLl;
    this.captureTv = captureTv;
    this.emptyView = emptyView;
    this.guideLine = guideLine;
    this.headerLayout = headerLayout;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind.
   */
  public abstract void setClick(@Nullable CaptureNewActivity.ToolbarListener click);

  @Nullable
  public CaptureNewActivity.ToolbarListener getClick() {
    return mClick;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; when it is false, root only
   * supplies layout params.
   */
  @NonNull
  public static ActivityCaptureNewBinding inflateWithRoot(@NonNull LayoutInflater parent,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootComponent(parent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCaptureNewBinding inflateWithRootComponent(
      @NonNull LayoutInflater parent, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCaptureNewBinding>inflateInternal(parent, R.layout.activity_capture_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCaptureNewBinding inflate(@NonNull LayoutInflater parent) {
    return inflateWithComponent(parent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCaptureNewBinding inflateWithComponent(@NonNull LayoutInflater parent,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is attached nowhere and
    // gets no parent layout params.
    return
        ViewDataBinding.<ActivityCaptureNewBinding>inflateInternal(parent, R.layout.activity_capture_new, null, false, component);
  }

  /**
   * Use this when the view tree was already inflated from activity_capture_new; the cast assumes
   * the binding found for that layout is this type.
   */
  public static ActivityCaptureNewBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCaptureNewBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCaptureNewBinding)ViewDataBinding.bind(component, view, R.layout.activity_capture_new);
  }
}
