/*
 * Holds typed references to the views of the activity_release_item layout and a
 * ReleaseItemActivity.PublishClickHandler variable, with static factories that inflate that layout
 * or attach to an already inflated view. Each factory passes the activity_release_item layout id
 * to the data binding library, which builds the concrete subclass. That subclass implements
 * setClick; the handler is null until then.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;
import com.torririo.app.ui.release.ReleaseItemActivity;
import com.torririo.app.widget.RecordTextView;

/**
 * Leaves setClick abstract, so listener wiring and rebinding belong to a subclass; this type only
 * stores views and the variable.
 */
public abstract class ActivityReleaseItemBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor. Here rsImgTv is a
     * RecordTextView, unlike the TextView of the same name in ActivityReleaseBinding.
     */
    @NonNull
    public final TextView commitRelease;
    @NonNull
    public final RecyclerView releaseRv;
    @NonNull
    public final RecordTextView rsImgTv;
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
    public final View rsView4;
    @NonNull
    public final View rsView5;
    @NonNull
    public final View rsView6;
    @NonNull
    public final View rsView7;
    @Bindable
    public ReleaseItemActivity.PublishClickHandler mClick;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then stores each view.
     * A subclass must keep this parameter order, since several parameters share the type EditText,
     * RecordTextView or View and a swap would still compile.
     */
    public ActivityReleaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commitRelease, RecyclerView releaseRv, RecordTextView rsImgTv, EditText rsNameEt, TextView rsNameEtDes, RecordTextView rsNameTv, EditText rsNubEt, RecordTextView rsNubTitle, EditText rsPriceEt, RecordTextView rsPriceTitle, TextView rsShareMoneyEt, TextView rsShareMoneyTitle, TextView rsSizeEt, TextView rsSizeEtDes, RecordTextView rsSizeTv, View rsView4, View rsView5, View rsView6, View rsView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitRelease = commitRelease;
        this.releaseRv = releaseRv;
        this.rsImgTv = rsImgTv;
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
        this.rsView4 = rsView4;
        this.rsView5 = rsView5;
        this.rsView6 = rsView6;
        this.rsView7 = rsView7;
    }

    /**
     * Implemented by the subclass to store the handler and schedule a rebind; null is accepted.
     */
    public abstract void setClick(@Nullable ReleaseItemActivity.PublishClickHandler click);

    @Nullable
    public ReleaseItemActivity.PublishClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityReleaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReleaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed activity_release_item layout id is what makes the returned object an
        // ActivityReleaseItemBinding; the component argument is passed through unchanged.
        return ViewDataBinding.<ActivityReleaseItemBinding>inflateInternal(inflater, R.layout.activity_release_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReleaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReleaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless form: root is null and attachToRoot is false, so the root view gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ActivityReleaseItemBinding>inflateInternal(inflater, R.layout.activity_release_item, null, false, component);
    }

    public static ActivityReleaseItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReleaseItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the general binding type; the
        // layout id passed here is activity_release_item.
        return (ActivityReleaseItemBinding)bind(component, view, R.layout.activity_release_item);
    }
}
