/*
 * Holds typed references to the views of the activity_release_new layout plus a bindable
 * ReleaseClickHandler, and leaves setClick to a subclass. The static inflate and bind methods
 * resolve that layout through ViewDataBinding, with either a given component or DataBindingUtil's
 * default, and cast the result to this type. The constructor hands the root and local field count
 * to ViewDataBinding, then stores the view references in the order of its parameters.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torririo.app.R;
import com.torririo.app.widget.RecordTextView;
import com.torririo.lib_common.widget.SwipeMenuRecyclerView;

/**
 * ActivityReleaseNewBindingImpl supplies setClick, dirty tracking and executeBindings; callers
 * hold this type and reach views through its final fields.
 */
public abstract class ActivityReleaseNewBinding extends ViewDataBinding {

    @NonNull
    public final TextView commitRelease;
    @NonNull
    public final QMUIEmptyView emptyView;
    @NonNull
    public final TextView endTime;
    @NonNull
    public final LinearLayout kindRg;
    @NonNull
    public final RecyclerView releaseCategoryRv;
    @NonNull
    public final TextView releaseCategoryTv;
    @NonNull
    public final TextView releaseCtServiceRulesTv;
    /**
     * Kept as QMUIRoundButton, like releaseGoodsRv as SwipeMenuRecyclerView, so callers can use
     * those widgets' own methods without casting.
     */
    @NonNull
    public final QMUIRoundButton releaseCtTv;
    @NonNull
    public final SwipeMenuRecyclerView releaseGoodsRv;
    @NonNull
    public final View releaseLine;
    @NonNull
    public final ImageView releaseLocationIv;
    @NonNull
    public final LinearLayout releaseLocationLl;
    @NonNull
    public final NestedScrollView releaseNewScroll;
    @NonNull
    public final RecyclerView releaseRv;
    @NonNull
    public final LinearLayout releaseTime;
    @NonNull
    public final ImageView releaseTitleBackIv;
    @NonNull
    public final TextView releaseTitleTv;
    @NonNull
    public final LinearLayout rsDeliveryLl;
    @NonNull
    public final TextView rsImgTv;
    @NonNull
    public final EditText rsIntroduceEt;
    @NonNull
    public final TextView rsLocSeIv;
    @NonNull
    public final TextView rsLocTv;
    @NonNull
    public final EditText rsNameEt;
    @NonNull
    public final TextView rsNameEtDes;
    @NonNull
    public final RecordTextView rsNameTv;
    @NonNull
    public final View rsSpace;
    @NonNull
    public final RadioButton rsTypeDefault;
    @NonNull
    public final RadioGroup rsTypeGroup;
    @NonNull
    public final RadioButton rsTypeSelect;
    @NonNull
    public final View rsView1;
    @NonNull
    public final View rsView2;
    @NonNull
    public final View rsView3;
    @NonNull
    public final View rsView4;
    @NonNull
    public final View rsView5;
    @NonNull
    public final View rsView7;
    @NonNull
    public final TextView shopInfoDetail;
    @NonNull
    public final TextView startTime;
    /**
     * Current click handler; written by the subclass's setClick and read by getClick and by the
     * subclass's click dispatch, so it stays null until a handler is set.
     */
    @Bindable
    public com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler mClick;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * ActivityReleaseNewBindingImpl passes 0.
     */
    public ActivityReleaseNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView commitRelease
        , QMUIEmptyView emptyView
        , TextView endTime
        , LinearLayout kindRg
        , RecyclerView releaseCategoryRv
        , TextView releaseCategoryTv
        , TextView releaseCtServiceRulesTv
        , QMUIRoundButton releaseCtTv
        , SwipeMenuRecyclerView releaseGoodsRv
        , View releaseLine
        , ImageView releaseLocationIv
        , LinearLayout releaseLocationLl
        , NestedScrollView releaseNewScroll
        , RecyclerView releaseRv
        , LinearLayout releaseTime
        , ImageView releaseTitleBackIv
        , TextView releaseTitleTv
        , LinearLayout rsDeliveryLl
        , TextView rsImgTv
        , EditText rsIntroduceEt
        , TextView rsLocSeIv
        , TextView rsLocTv
        , EditText rsNameEt
        , TextView rsNameEtDes
        , RecordTextView rsNameTv
        , View rsSpace
        , RadioButton rsTypeDefault
        , RadioGroup rsTypeGroup
        , RadioButton rsTypeSelect
        , View rsView1
        , View rsView2
        , View rsView3
        , View rsView4
        , View rsView5
        , View rsView7
        , TextView shopInfoDetail
        , TextView startTime
    ) {
        // The view fields below are plain assignments with no null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.commitRelease = commitRelease;
        this.emptyView = emptyView;
        this.endTime = endTime;
        this.kindRg = kindRg;
        this.releaseCategoryRv = releaseCategoryRv;
        this.releaseCategoryTv = releaseCategoryTv;
        this.releaseCtServiceRulesTv = releaseCtServiceRulesTv;
        this.releaseCtTv = releaseCtTv;
        this.releaseGoodsRv = releaseGoodsRv;
        this.releaseLine = releaseLine;
        this.releaseLocationIv = releaseLocationIv;
        this.releaseLocationLl = releaseLocationLl;
        this.releaseNewScroll = releaseNewScroll;
        this.releaseRv = releaseRv;
        this.releaseTime = releaseTime;
        this.releaseTitleBackIv = releaseTitleBackIv;
        this.releaseTitleTv = releaseTitleTv;
        this.rsDeliveryLl = rsDeliveryLl;
        this.rsImgTv = rsImgTv;
        this.rsIntroduceEt = rsIntroduceEt;
        this.rsLocSeIv = rsLocSeIv;
        this.rsLocTv = rsLocTv;
        this.rsNameEt = rsNameEt;
        this.rsNameEtDes = rsNameEtDes;
        this.rsNameTv = rsNameTv;
        this.rsSpace = rsSpace;
        this.rsTypeDefault = rsTypeDefault;
        this.rsTypeGroup = rsTypeGroup;
        this.rsTypeSelect = rsTypeSelect;
        this.rsView1 = rsView1;
        this.rsView2 = rsView2;
        this.rsView3 = rsView3;
        this.rsView4 = rsView4;
        this.rsView5 = rsView5;
        this.rsView7 = rsView7;
        this.shopInfoDetail = shopInfoDetail;
        this.startTime = startTime;
    }

    /**
     * getClick returns mClick, so an implementation has to store the handler there; the shown one
     * also sets a dirty bit and requests a rebind.
     */
    public abstract void setClick(@Nullable com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler Click);

    @Nullable
    public com.torririo.app.ui.release.ReleaseNewActivity.ReleaseClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityReleaseNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReleaseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReleaseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_release_new and builds its binding; the cast assumes the
        // binding built for that layout id is of this type.
        return (ActivityReleaseNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_release_new, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityReleaseNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return an unattached root, for callers that add it
        // themselves, for example through Activity.setContentView.
        return (ActivityReleaseNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_release_new, null, false, component);
    }
    public static ActivityReleaseNewBinding bind(@NonNull View view) {
        // For a view already inflated from activity_release_new, such as that layout's root; uses
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityReleaseNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for view under the activity_release_new layout id and casts it to this
        // type.
        return (ActivityReleaseNewBinding)bind(component, view, R.layout.activity_release_new);
    }
}
