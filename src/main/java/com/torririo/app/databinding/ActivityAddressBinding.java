/*
 * Declares the address screen's list, title bar, back icon, save and select views, together with
 * an AddressActivity.AddressClickHandler variable. Static factories either inflate the
 * activity_address layout or bind to a view already inflated from it, through the data binding
 * library. When no component is supplied, they use DataBindingUtil.getDefaultComponent(). A
 * subclass implements setClick and sets each view field once, through the constructor.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.map.AddressActivity;

public abstract class ActivityAddressBinding extends ViewDataBinding {

  /**
   * Only the list view is exposed. Neither this binding nor its shown subclass sets an adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView saveButton;

  /**
   * Handler passed to setClick, or null. The subclass consults it at click time.
   */
  @Bindable
  public AddressActivity.AddressClickHandler mClick;

  /**
   * Parameter names differ from field names, for example newAddressSave becomes saveButton. The
   * order must match the subclass's casts from its binding array.
   */
  public ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addressRv, TextView addressSelect, ConstraintLayout addressTitle,
      ImageView newAddressBackIv, TextView newAddressSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressList = addressRv;
    this.selectButton = addressSelect;
    this.titleLayout = addressTitle;
    this.backIcon = newAddressBackIv;
    this.saveButton = newAddressSave;
  }

  public abstract void setClick(@Nullable AddressActivity.AddressClickHandler click);

  @Nullable
  public AddressActivity.AddressClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, no parent and attachToRoot false, so the caller must
    // attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  public static ActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_address, because the library chooses the
    // binding class from that layout id.
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
