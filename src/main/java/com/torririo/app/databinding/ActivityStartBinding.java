/*
 * Declares the abstract binding for the activity_start layout, holding the jump TextView and the
 * two bindable variables mVm and mClick. Setters are abstract and implemented by the subclass,
 * which tracks their changes; the static inflate and bind helpers all pass R.layout.activity_start
 * to ViewDataBinding along with the default component unless one is given.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.ui.StartActivity;
import com.torririo.app.viewmodel.StartViewModel;

public abstract class ActivityStartBinding extends ViewDataBinding {

    /**
     * The subclass reads its skip LiveData to fill the jump view's text.
     */
    @Bindable
    public StartViewModel mVm;

    @Bindable
    public StartActivity.ClickHandler mClick;

    @NonNull
    public final TextView jumpView;

    /**
     * The view parameter named jumpId is stored in the field jumpView.
     */
    public ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView jumpId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jumpView = jumpId;
    }

    /**
     * The implementation marks the view model dirty so the jump text is re-read and its LiveData
     * observation moved to the new model.
     */
    public abstract void setVm(@Nullable StartViewModel Vm);

    @Nullable
    public StartViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable StartActivity.ClickHandler Click);

    @Nullable
    public StartActivity.ClickHandler getClick() {
        return mClick;
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated views join root.
     */
    @NonNull
    public static ActivityStartBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStartBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot , @Nullable Object dummy ) {
        return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, root, attachToRoot, dummy);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStartBinding inflateWithComponent(@NonNull LayoutInflater inflater , @Nullable Object dummy) {
        // No parent and no attachment, so the caller must add the returned root itself.
        return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, null, false, dummy);
    }

    /**
     * The view must already come from activity_start; the default component is used.
     */
    public static ActivityStartBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStartBinding bindWithComponent(@NonNull View view, @Nullable Object dummy) {
        return (ActivityStartBinding) ViewDataBinding.<ActivityStartBinding>bind(dummy, view, R.layout.activity_start);
    }
}
