/*
 * Abstract data binding for the activity_my_qr_code layout. It holds nine views of the QR code
 * screen: a QMUI constraint layout, download and share buttons, three images, shop name and title
 * texts, and a back button. It also holds a bindable QrClickHandler in mClick. Its inflate and
 * bind factories all resolve to ViewDataBinding with R.layout.activity_my_qr_code, using
 * DataBindingUtil's default component when none is given. setClick is abstract, so the concrete
 * subclass decides how the handler reaches the views.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torririo.app.R;
import com.torririo.app.ui.MyQrCodeActivity;

public abstract class ActivityMyQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final QMUIConstraintLayout qrLayout;

  @NonNull
  public final QMUIButton downloadButton;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final QMUIButton shareButton;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView youImage;

  /**
   * Starts null, and getClick returns whatever the subclass's setClick last stored.
   */
  @Bindable
  public MyQrCodeActivity.QrClickHandler mClick;

  /**
   * Arguments are matched by position, and several are stored under different names, for example
   * qrCl becomes qrLayout and titleBackIv becomes backButton. Keep the order aligned with the
   * caller when views are added or removed.
   */
  public ActivityMyQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIConstraintLayout qrCl, QMUIButton qrDownload, ImageView qrIv, QMUIButton qrShare,
      TextView qrShopName, ImageView qrTopIv, AppCompatImageButton titleBackIv, TextView titleTv,
      ImageView youIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrLayout = qrCl;
    this.downloadButton = qrDownload;
    this.qrImage = qrIv;
    this.shareButton = qrShare;
    this.shopNameTv = qrShopName;
    this.topImage = qrTopIv;
    this.backButton = titleBackIv;
    this.titleTv = titleTv;
    this.youImage = youIv;
  }

  public abstract void setClick(@Nullable MyQrCodeActivity.QrClickHandler click);

  @Nullable
  public MyQrCodeActivity.QrClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate forms pass R.layout.activity_my_qr_code, so any binding they
    // return belongs to that layout.
    return ViewDataBinding.<ActivityMyQrCodeBinding>inflateInternal(inflater, R.layout.activity_my_qr_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the root view comes
    // back detached.
    return ViewDataBinding.<ActivityMyQrCodeBinding>inflateInternal(inflater, R.layout.activity_my_qr_code, null, false, component);
  }

  public static ActivityMyQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a view inflated from activity_my_qr_code, since the
    // ViewDataBinding.bind result is cast to this type.
    return (ActivityMyQrCodeBinding)bind(component, view, R.layout.activity_my_qr_code);
  }
}
