/*
 * Holds typed handles to eight views of activity_plant_rental: the outer and title
 * ConstraintLayouts, the title, right and rule TextViews, the caterpillar indicator, the
 * ViewPager2 and the back button. It also holds a bindable click-handler slot. The static inflate
 * and bind factories all resolve to ViewDataBinding calls with R.layout.activity_plant_rental and
 * cast the result to this type. The view fields are fixed in the constructor, and the handler
 * lives in mClick, changed through the abstract setClick, whose subclass decides how the change
 * reaches the views.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torririo.app.R;
import com.torririo.app.ui.rental.PlantRentalActivity;
import com.torririo.lib_common.widget.CaterpillarIndicator2;

public abstract class ActivityPlantRentalBinding
  extends ViewDataBinding
{
  @NonNull
  public final ConstraintLayout plantRentalCl;
  @NonNull
  public final TextView plantRentalRightTv;
  @NonNull
  public final TextView plantRentalRuleTv;
  @NonNull
  public final CaterpillarIndicator2 plantRentalTitleBar;
  @NonNull
  public final ViewPager2 plantRentalVp2;
  @NonNull
  public final AppCompatImageButton titleBackIv;
  @NonNull
  public final ConstraintLayout titleCl;
  @NonNull
  public final TextView titleTv;
  @Bindable
  public PlantRentalActivity.RentalActionHandler mClick;
  
  /**
   * Each view argument is stored in the final field of the same role. A subclass must pass them in
   * exactly this order, because several share a type (three TextViews, two ConstraintLayouts) and
   * a swap would still compile.
   */
  public ActivityPlantRentalBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rentalLayout, TextView rightText, TextView ruleText, CaterpillarIndicator2 titleBar, ViewPager2 viewPager, AppCompatImageButton backButton, ConstraintLayout titleLayout, TextView titleText)
  {
    super(bindingComponent, root, localFieldCount);

          plantRentalCl=rentalLayout;
      plantRentalRightTv=rightText;
      plantRentalRuleTv=ruleText;
      plantRentalTitleBar=titleBar;
      plantRentalVp2=viewPager;
      titleBackIv=backButton;
      titleCl=titleLayout;
            titleTv=titleText;
  }
  
  public abstract void setClick(@Nullable PlantRentalActivity.RentalActionHandler click);
  
  @Nullable
  public PlantRentalActivity.RentalActionHandler getClick()
  {
    // Returns the handler last stored in mClick, or null while none has been stored.
    return mClick;
  }
  
  @NonNull
  public static ActivityPlantRentalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPlantRentalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters, and
    // the inflated view is not added to it.
    return (ActivityPlantRentalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_plant_rental, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityPlantRentalBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityPlantRentalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    return (ActivityPlantRentalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_plant_rental, null, false, component);
  }
  
  public static ActivityPlantRentalBinding bind(@NonNull View view)
  {
    // Attaches to a view that is already inflated instead of inflating a new one, using the
    // default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityPlantRentalBinding bind(@NonNull View view, @Nullable Object component)
  {
    return (ActivityPlantRentalBinding)ViewDataBinding.bind(component, view, R.layout.activity_plant_rental);
  }
}
