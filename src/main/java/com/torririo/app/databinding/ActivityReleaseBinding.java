/*
 * Holds typed references to the views of the activity_release layout and the
 * ReleaseActivity.ClickHandler variable, and offers static factories that inflate that layout or
 * attach to a view already inflated from it. Every factory hands the activity_release layout id to
 * the data binding library, and the library builds the concrete subclass for that layout.
 * ActivityReleaseBindingImpl in this package is that subclass: it implements setClick and connects
 * the clickable views to the handler. The handler starts as null and is supplied afterwards
 * through setClick.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.torririo.app.R;
import com.torririo.app.ui.release.ReleaseActivity;
import com.torririo.app.widget.RecordTextView;

/**
 * Leaves setClick abstract. A subclass installs the listeners and handles rebinding, while this
 * type only stores the views and the variable.
 */
public abstract class ActivityReleaseBinding extends ViewDataBinding {
    /**
     * Each view field below is final and is assigned once in the constructor, from the view the
     * subclass resolved in the inflated layout. They can be read straight after inflate or bind
     * without any findViewById lookups.
     */
    @NonNull
    public final TextView commitRelease;
    @NonNull
    public final QMUIEmptyView emptyView;
    @NonNull
    public final TextView endTime;
    @NonNull
    public final RadioButton flowerpotBigBtn;
    @NonNull
    public final RadioButton flowerpotMediumBtn;
    @NonNull
    public final RadioGroup flowerpotRadioGroup;
    @NonNull
    public final RadioButton flowerpotSmallBtn;
    @NonNull
    public final LinearLayout kindRg;
    @NonNull
    public final RecyclerView releaseCategoryRv;
    @NonNull
    public final TextView releaseCategoryTv;
    @NonNull
    public final LinearLayout releaseFlowerpotContainer;
    @NonNull
    public final View releaseFlowerpotEmpty;
    @NonNull
    public final RecyclerView releaseFlowerpotRv;
    @NonNull
    public final View releaseLine;
    @NonNull
    public final ImageView releaseLocationIv;
    @NonNull
    public final LinearLayout releaseLocationLl;
    @NonNull
    public final RecyclerView releaseRv;
    @NonNull
    public final LinearLayout releaseTime;
    @NonNull
    public final ImageView releaseTitleBackIv;
    @NonNull
    public final TextView releaseTitleTv;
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
    public final EditText rsNubEt;
    @NonNull
    public final RecordTextView rsNubTitle;
    @NonNull
    public final EditText rsPriceEt;
    @NonNull
    public final RecordTextView rsPriceTitle;
    @NonNull
    public final TextView rsShareMoneyEt;
    @NonNull
    public final TextView rsShareMoneyTitle;
    @NonNull
    public final TextView rsSizeEt;
    @NonNull
    public final TextView rsSizeEtDes;
    @NonNull
    public final RecordTextView rsSizeTv;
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
    public final View rsView6;
    @NonNull
    public final View rsView7;
    @NonNull
    public final TextView startTime;
    @Bindable
    public ReleaseActivity.ClickHandler mClick;

    /**
     * Passes the binding component, the root view and the count of observed local fields straight
     * to ViewDataBinding, then stores each view. A subclass must pass the views in exactly this
     * parameter order, because many share the type TextView, View or EditText and a swapped pair
     * would still compile.
     */
    public ActivityReleaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commitRelease, QMUIEmptyView emptyView, TextView endTime, RadioButton flowerpotBigBtn, RadioButton flowerpotMediumBtn, RadioGroup flowerpotRadioGroup, RadioButton flowerpotSmallBtn, LinearLayout kindRg, RecyclerView releaseCategoryRv, TextView releaseCategoryTv, LinearLayout releaseFlowerpotContainer, View releaseFlowerpotEmpty, RecyclerView releaseFlowerpotRv, View releaseLine, ImageView releaseLocationIv, LinearLayout releaseLocationLl, RecyclerView releaseRv, LinearLayout releaseTime, ImageView releaseTitleBackIv, TextView releaseTitleTv, TextView rsImgTv, EditText rsIntroduceEt, TextView rsLocSeIv, TextView rsLocTv, EditText rsNameEt, TextView rsNameEtDes, RecordTextView rsNameTv, EditText rsNubEt, RecordTextView rsNubTitle, EditText rsPriceEt, RecordTextView rsPriceTitle, TextView rsShareMoneyEt, TextView rsShareMoneyTitle, TextView rsSizeEt, TextView rsSizeEtDes, RecordTextView rsSizeTv, View rsSpace, RadioButton rsTypeDefault, RadioGroup rsTypeGroup, RadioButton rsTypeSelect, View rsView1, View rsView2, View rsView3, View rsView4, View rsView5, View rsView6, View rsView7, TextView startTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitRelease = commitRelease;
        this.emptyView = emptyView;
        this.endTime = endTime;
        this.flowerpotBigBtn = flowerpotBigBtn;
        this.flowerpotMediumBtn = flowerpotMediumBtn;
        this.flowerpotRadioGroup = flowerpotRadioGroup;
        this.flowerpotSmallBtn = flowerpotSmallBtn;
        this.kindRg = kindRg;
        this.releaseCategoryRv = releaseCategoryRv;
        this.releaseCategoryTv = releaseCategoryTv;
        this.releaseFlowerpotContainer = releaseFlowerpotContainer;
        this.releaseFlowerpotEmpty = releaseFlowerpotEmpty;
        this.releaseFlowerpotRv = releaseFlowerpotRv;
        this.releaseLine = releaseLine;
        this.releaseLocationIv = releaseLocationIv;
        this.releaseLocationLl = releaseLocationLl;
        this.releaseRv = releaseRv;
        this.releaseTime = releaseTime;
        this.releaseTitleBackIv = releaseTitleBackIv;
        this.releaseTitleTv = releaseTitleTv;
        this.rsImgTv = rsImgTv;
        this.rsIntroduceEt = rsIntroduceEt;
        this.rsLocSeIv = rsLocSeIv;
        this.rsLocTv = rsLocTv;
        this.rsNameEt = rsNameEt;
        this.rsNameEtDes = rsNameEtDes;
        this.rsNameTv = rsNameTv;
        this.rsNubEt = rsNubEt;
        this.rsNubTitle = rsNubTitle;
        this.rsPriceEt = rsPriceEt;
        this.rsPriceTitle = rsPriceTitle;
        this.rsShareMoneyEt = rsShareMoneyEt;
        this.rsShareMoneyTitle = rsShareMoneyTitle;
        this.rsSizeEt = rsSizeEt;
        this.rsSizeEtDes = rsSizeEtDes;
        this.rsSizeTv = rsSizeTv;
        this.rsSpace = rsSpace;
        this.rsTypeDefault = rsTypeDefault;
        this.rsTypeGroup = rsTypeGroup;
        this.rsTypeSelect = rsTypeSelect;
        this.rsView1 = rsView1;
        this.rsView2 = rsView2;
        this.rsView3 = rsView3;
        this.rsView4 = rsView4;
        this.rsView5 = rsView5;
        this.rsView6 = rsView6;
        this.rsView7 = rsView7;
        this.startTime = startTime;
    }

    /**
     * Implemented by the subclass to store the handler and schedule a rebind. Null is accepted,
     * and in ActivityReleaseBindingImpl it makes every click a no-op.
     */
    public abstract void setClick(@Nullable ReleaseActivity.ClickHandler click);

    @Nullable
    public ReleaseActivity.ClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component. With attachToRoot false, root only contributes
        // layout parameters, as with LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed activity_release layout id is what makes the returned object an
        // ActivityReleaseBinding. The component argument is passed through unchanged.
        return ViewDataBinding.<ActivityReleaseBinding>inflateInternal(inflater, R.layout.activity_release, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form. It inflates with no container and attaches nothing, so the root view
        // gets no layout parameters from a parent until it is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the container form, with root fixed to null and attachToRoot fixed to false.
        return ViewDataBinding.<ActivityReleaseBinding>inflateInternal(inflater, R.layout.activity_release, null, false, component);
    }

    public static ActivityReleaseBinding bind(@NonNull View view) {
        // Attaches to a view that was already inflated from activity_release, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReleaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the general binding type. The
        // layout id passed here is activity_release.
        return (ActivityReleaseBinding)bind(component, view, R.layout.activity_release);
    }
}
