/*
 * Gives typed access to the views of the item_home_rv_layout_new layout and holds the
 * HomeGoodsNewItem shown in it. Callers get an instance from one of the static inflate methods,
 * which build a new view tree from the layout, or from bind, which wraps a view tree that already
 * exists. Every overload ends in ViewDataBinding with that same layout id. The concrete subclass
 * supplies setBean and pushes the bean's values into the views.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torririo.app.R;
import com.torririo.app.bean.HomeGoodsNewItem;

public abstract class ItemHomeRvLayoutNewBinding extends ViewDataBinding {
  @NonNull
  public final QMUIConstraintLayout homeShopCl;

  @NonNull
  public final TextView homeShopDeliveryValueTv;

  @NonNull
  public final RecyclerView homeShopGoodsRv;

  @NonNull
  public final LinearLayout homeShopInfo;

  @NonNull
  public final ImageView homeShopIv;

  @NonNull
  public final TextView homeShopName;

  @NonNull
  public final TextView itemHomeDistanceTv;

  @NonNull
  public final TextView itemHomeShippingTimeTv;

  /**
   * Meant to be set through setBean; assigning the public field directly runs no code, so no
   * change is recorded and no rebind is scheduled.
   */
  @Bindable
  public HomeGoodsNewItem mBean;

  /**
   * The view arguments are nodes already located in the tree under _root. They are kept in final
   * fields so callers can reach them without looking them up again.
   */
  public ItemHomeRvLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIConstraintLayout homeShopCl, TextView homeShopDeliveryValueTv,
      RecyclerView homeShopGoodsRv, LinearLayout homeShopInfo, ImageView homeShopIv,
      TextView homeShopName, TextView itemHomeDistanceTv, TextView itemHomeShippingTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeShopCl = homeShopCl;
    this.homeShopDeliveryValueTv = homeShopDeliveryValueTv;
    this.homeShopGoodsRv = homeShopGoodsRv;
    this.homeShopInfo = homeShopInfo;
    this.homeShopIv = homeShopIv;
    this.homeShopName = homeShopName;
    this.itemHomeDistanceTv = itemHomeDistanceTv;
    this.itemHomeShippingTimeTv = itemHomeShippingTimeTv;
  }

  public abstract void setBean(@Nullable HomeGoodsNewItem bean);

  @Nullable
  public HomeGoodsNewItem getBean() {
    return mBean;
  }

  /**
   * Inflates a fresh tree with no parent, using the default binding component.
   */
  @NonNull
  public static ItemHomeRvLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the returned root is not
   * added to it, which is the usual case when a list adapter creates its rows.
   */
  @NonNull
  public static ItemHomeRvLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRvLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class that belongs to this layout
    // id.
    return (ItemHomeRvLayoutNewBinding)ViewDataBinding.<ItemHomeRvLayoutNewBinding>inflateInternal(inflater, R.layout.item_home_rv_layout_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeRvLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemHomeRvLayoutNewBinding)ViewDataBinding.<ItemHomeRvLayoutNewBinding>inflateInternal(inflater, R.layout.item_home_rv_layout_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_home_rv_layout_new instead of creating a new one.
   */
  public static ItemHomeRvLayoutNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRvLayoutNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeRvLayoutNewBinding)ViewDataBinding.<ItemHomeRvLayoutNewBinding>bind(component, view, R.layout.item_home_rv_layout_new);
  }
}
