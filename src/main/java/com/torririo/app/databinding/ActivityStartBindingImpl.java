/*
 * Binds the start screen: the jump TextView shows the string held in the view model's skip
 * LiveData, and a tap on it calls the click handler's onJumpClick. Changes are tracked in
 * dirtyFlags with 0x1 for a new LiveData value, 0x2 for a new view model, 0x4 for a new handler
 * and 0x8 for a full refresh. executeBindings takes and clears the bits, re-registers observation
 * of the current LiveData in slot 0, sets the text and, on a full refresh only, attaches the click
 * listener.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.binding.ViewBindingAdapter;

import com.torririo.app.ui.StartActivity;
import com.torririo.app.viewmodel.StartViewModel;

import listeners.IndexClickBinder;

public class ActivityStartBindingImpl extends ActivityStartBinding implements IndexClickBinder.OnIndexClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // No id map, so both views, the container and jumpView, are located by their binding tags.
        viewIdMap = null;
    }

    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout container;
    @Nullable
    private final View.OnClickListener callback;

    public ActivityStartBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap)
        );
    }

    private ActivityStartBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                1,
                (TextView) bindings[1]
        );
        this.jumpView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        callback = new IndexClickBinder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x8, which lies in the 0xb mask and the listener
                // mask, so one pass does everything.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setVm((StartViewModel) variable);
        }
        else if (4 == variableId) {
            setClick((StartActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable StartViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 & 0xb is nonzero, so the next pass fetches the new model's LiveData and
            // re-registers on it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable StartActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 lies outside every mask in executeBindings; the listener fetches mClick on each
            // tap instead.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the skip LiveData registered in executeBindings; other slots do not
                // exist, so they return false.
                return onVmSkipLiveDataChange((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onVmSkipLiveDataChange(MutableLiveData<String> VmSkipLiveData, int fieldId) {
        // Only field id 0 is handled; it sets 0x1 and returns true so a rebind is scheduled to
        // show the new value.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StartViewModel vm = mVm;
        String vmSkipLiveDataGetValue = null;
        StartActivity.ClickHandler click = mClick;
        MutableLiveData<String> vmSkipLiveData = null;

        // 0xb is 0x8 | 0x2 | 0x1. With a null view model, vmSkipLiveData stays null, observation
        // of slot 0 is cleared and the text becomes null.
        if ((dirtyFlags & 0xbL) != 0) {
            if (vm != null) {
                vmSkipLiveData = vm.getSkipLiveData();
            }
            updateLiveDataRegistration(0, vmSkipLiveData);

            if (vmSkipLiveData != null) {
                vmSkipLiveDataGetValue = vmSkipLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.jumpView, vmSkipLiveDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.jumpView, callback, null);
        }
    }

    @Override
    public final void onIndexClick(int sourceId , View callbackArg_0) {
        // A single listener exists, so sourceId is not checked; the tap is ignored while no
        // handler is set.
        StartActivity.ClickHandler click = mClick;
        boolean clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onJumpClick();
        }
    }
}
