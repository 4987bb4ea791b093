/*
 * Declares the typed binding for the calendar layout: the CalendarView, a title bar, several text
 * views, a back image and a JinrishiciTextView, plus a bindable click handler. Static inflate
 * overloads create it from a LayoutInflater, and bind overloads wrap an existing root view.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated forms.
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

import com.haibin.calendarview.CalendarView;
import com.jinrishici.sdk.android.view.JinrishiciTextView;
import com.torririo.app.R;
import com.torririo.app.ui.calendar.CalendarActivity;

public abstract class ActivityCalendarBinding extends ViewDataBinding {
  @NonNull
  public final TextView calendarRecommendPoems;

  @NonNull
  public final TextView calendarSign;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final ConstraintLayout calendarTitleLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView cleanContent;

  @NonNull
  public final JinrishiciTextView jinrishiciTextView;

  @NonNull
  public final ImageView orderBack;

  /**
   * The handler for the back and sign taps is written by setClick and read by the subclass on each
   * tap. When it is null, taps do nothing.
   */
  @Bindable
  public CalendarActivity.ClickHandler mClick;

  /**
   * The constructor parameters calendarTitleCl and jinrishiciTv are stored under the field names
   * calendarTitleLayout and jinrishiciTextView; every other parameter keeps its name.
   */
  public ActivityCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calendarRecommendPoems, TextView calendarSign, TextView calendarTitle,
      ConstraintLayout calendarTitleCl, CalendarView calendarView, TextView cleanContent,
      JinrishiciTextView jinrishiciTv, ImageView orderBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarRecommendPoems = calendarRecommendPoems;
    this.calendarSign = calendarSign;
    this.calendarTitle = calendarTitle;
    this.calendarTitleLayout = calendarTitleCl;
    this.calendarView = calendarView;
    this.cleanContent = cleanContent;
    this.jinrishiciTextView = jinrishiciTv;
    this.orderBack = orderBack;
  }

  public abstract void setClick(@Nullable CalendarActivity.ClickHandler click);

  @Nullable
  public CalendarActivity.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_calendar under root. With attachToRoot true the result is added
    // to root; with false, root only supplies layout params.
    return ViewDataBinding.<ActivityCalendarBinding>inflateInternal(inflater, R.layout.activity_calendar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityCalendarBinding>inflateInternal(inflater, R.layout.activity_calendar, null, false, bindingComponent);
  }

  public static ActivityCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCalendarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_calendar and casts the result to this type.
    return (ActivityCalendarBinding)bind(bindingComponent, view, R.layout.activity_calendar);
  }
}
