/*
 * Declares the typed binding for the notice list screen layout. It exposes the title indicator and
 * the pager as public final fields, along with a bindable click listener. Static factories either
 * inflate the layout or attach to an existing root view. Subclasses implement setClick to store
 * the listener and schedule a rebind, and getClick just returns the stored field.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torririo.app.R;
import com.torririo.app.ui.notice.NoticeListActivity;
import com.torririo.lib_common.widget.CaterpillarIndicator2;

public abstract class ActivityNoticeListBinding extends ViewDataBinding {
  /**
   * Both view fields are set once by the constructor from views found in the inflated layout, and
   * they keep pointing at the same views afterwards.
   */
  @NonNull
  public final CaterpillarIndicator2 noticeTitleBar;

  @NonNull
  public final ViewPager2 noticeVp;

  /**
   * Written by the subclass's setClick and marked bindable, so a change can be announced to
   * observers of this binding.
   */
  @Bindable
  public NoticeListActivity.FinishListener mClick;

  public ActivityNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CaterpillarIndicator2 noticeTitleBar, ViewPager2 noticeVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeTitleBar = noticeTitleBar;
    this.noticeVp = noticeVp;
  }

  public abstract void setClick(@Nullable NoticeListActivity.FinishListener click);

  @Nullable
  public NoticeListActivity.FinishListener getClick() {
    return mClick;
  }

  /**
   * Uses the library's default binding component; with attachToRoot true, the inflated root is
   * added to the given parent.
   */
  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding created for
    // it, cast to this type.
    return ViewDataBinding.<ActivityNoticeListBinding>inflateInternal(inflater, R.layout.activity_notice_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached and the caller must
    // place it.
    return ViewDataBinding.<ActivityNoticeListBinding>inflateInternal(inflater, R.layout.activity_notice_list, null, false, component);
  }

  public static ActivityNoticeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup by this layout id yields a binding of this type for the given
    // root view.
    return (ActivityNoticeListBinding)bind(component, view, R.layout.activity_notice_list);
  }
}
