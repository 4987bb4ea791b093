/*
 * Concrete binding for the notice detail screen. It shows a notice's title, send time and content
 * in three text views, and drives an included title bar binding with a fixed title string and the
 * back listener. Dirty bits track the bean (0x1), the listener (0x2) and a full invalidation
 * (0x4). executeBindings tests masks that pair each bit with 0x4, so a full pass refreshes
 * everything while a setter refreshes only its own views. The included binding is invalidated,
 * checked for pending work, given the lifecycle owner and executed together with this one.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.torririo.app.R;
import com.torririo.app.bean.NoticeItemBean;
import com.torririo.app.ui.notice.NoticeDetailActivity;

public class ActivityNoticeDetailBindingImpl extends ActivityNoticeDetailBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseViewIds;
    static {
        // The root in slot 0 contains one include of base_title_bind_layout, whose binding goes
        // into slot 4 of a 5-slot array.
        includedLayouts = new IncludedLayouts(5);
        includedLayouts.setIncludes(0, 
            new String[] {"base_title_bind_layout"},
            new int[] {4},
            new int[] {com.torririo.app.R.layout.base_title_bind_layout});
        // With no id map, the 5 slots are filled only by the root, the three text views and the
        // include.
        sparseViewIds = null;
    }
    // views
    @Nullable
    private final BaseTitleBindLayoutBinding mboundView0;
    /**
     * mboundView0 is the included title bar from slot 4, and mboundView00 is the root from slot 0.
     * mboundView01, mboundView1 and mboundView2 hold slots 1, 2 and 3, which show the title, send
     * time and content.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView00;
    @NonNull
    private final android.widget.TextView mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityNoticeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseViewIds));
    }
    private ActivityNoticeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.torririo.app.databinding.BaseTitleBindLayoutBinding) bindings[4];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView00 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView00.setTag(null);
        this.mboundView01 = (android.widget.TextView) bindings[1];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because every mask in executeBindings includes it. The next
                // pass therefore rereads the bean, forwards the listener and sets the title.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so its own views are rebound when it executes.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the include still counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: id of the bean variable, 4: id of the click variable
        if (3 == variableId) {
            setBean((NoticeItemBean) variable);
        }
        else if (4 == variableId) {
            setClick((NoticeDetailActivity.NoticeBackListener) variable);
        }
        else {
            // Any id other than 3 or 4 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable NoticeItemBean Bean) {
        // Bit 0x1 limits the next pass to the three text views; the title and the listener are
        // left as they are.
        this.bean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable NoticeDetailActivity.NoticeBackListener Click) {
        // Bit 0x2 makes the next pass forward only the listener to the include.
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The include receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.bean.NoticeItemBean bean = this.bean;
        com.torririo.app.ui.notice.NoticeDetailActivity.NoticeBackListener click = this.click;
        java.lang.String beanSendTimeText = null;
        java.lang.String beanMessageNoticeMessageTitle = null;
        android.content.res.Resources resources = null;
        java.lang.String detailTitle = null;
        java.lang.String beanMessageNoticeMessageContent = null;
        com.torririo.app.bean.MessageNotice beanMessageNotice = null;

        // Example: after setBean alone the flags are 0x1. 0x1 & 0x5 is nonzero, so the texts
        // refresh, while 0x1 & 0x6 and 0x1 & 0x4 are both 0, leaving the listener and title
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read bean
                        if (bean != null) {
                            // read bean.send_time_text
                            beanSendTimeText = bean.getSend_time_text();
                            // read bean.message_notice
                            beanMessageNotice = bean.getMessage_notice();
                        }


                        // A null bean leaves all three strings null. A bean without message_notice
                        // still yields its send time, but the title and content stay null.
                        if (beanMessageNotice != null) {
                            // read bean.message_notice.message_title
                            beanMessageNoticeMessageTitle = beanMessageNotice.getMessage_title();
                            // read bean.message_notice.message_content
                            beanMessageNoticeMessageContent = beanMessageNotice.getMessage_content();
                        }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // The title is read from resources only on a full pass, since no variable affects
                // it.
                resources = getRoot().getResources();
                detailTitle = resources.getString(R.string.messgaeDetail);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Runs when the listener changed or on a full pass, handing the current listener,
                // possibly null, to the include.
                this.mboundView0.setClick(click);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                this.mboundView0.setTitle(detailTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Null strings are passed on here too rather than skipped.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView01, beanMessageNoticeMessageTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanSendTimeText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanMessageNoticeMessageContent);
        }
        // Runs last, so the include applies the title and listener set above within this same
        // pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
