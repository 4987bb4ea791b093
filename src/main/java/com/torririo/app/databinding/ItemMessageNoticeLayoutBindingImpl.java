/*
 * Implements the message notice row binding: it looks up the row's views once, then uses a
 * dirty-flag mask to turn bean changes into text updates on the next rebind. setBean and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the mask under the object lock. When either bit is set, it reads send_time and the
 * message_notice title and content and writes them into the time, title and description views. A
 * null bean or a null message_notice gives null text, not an exception.
 */
package com.torririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.NoticeItemBean;

public class ItemMessageNoticeLayoutBindingImpl extends ItemMessageNoticeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views found by id, not by binding tag, to their slots in the bindings array. The
     * title row and the red dot take slots 4 and 5, after the four tagged views in slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_message_title_ll, 4);
        sViewsWithIds.put(R.id.red_view, 5);
    }

    public ItemMessageNoticeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 6 slots, one for each view the
        // binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageNoticeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the slot order set by the layout tags and sViewsWithIds: slot 0 is
        // the root row, and slots 1, 2 and 3 are the title, time and description texts.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            );
        // The binding tags on these views were needed only by mapBindings, so they are cleared.
        // The root then carries the binding itself through setRootTag, which lets
        // DataBindingUtil.getBinding find it.
        this.desText.setTag(null);
        this.messageLayout.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules a first rebind, so the text views are filled even if setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It falls inside the 0x3 mask that executeBindings
                // tests, so every expression is run again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, and again after any
            // setBean until the scheduled rebind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 3, the same id setBean reports through notifyPropertyChanged. Any other
        // id returns false, which tells the caller this layout has no such variable.
        if (3 == variableId) {
            setBean((NoticeItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable NoticeItemBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // The OR keeps bits that are already pending. For example, 0x2 left by invalidateAll
            // plus setBean gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change now, but the texts change only when executeBindings
        // runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading the mask and resetting it to 0 under the lock means a setBean that arrives
            // during this method sets new bits and causes another rebind, so the change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torririo.app.bean.NoticeItemBean bean = mBean;
        java.lang.String stringBeanMessageNoticeMessageTitle = null;
        java.lang.String stringBeanMessageNoticeMessageContent = null;
        java.lang.String stringBeanSendTime = null;
        com.torririo.app.bean.MessageNotice beanMessageNotice = null;

        // The 0x3 mask covers the bean bit and the full-refresh bit. After setBean alone the mask
        // is 0x1, and 0x1 & 0x3 is nonzero, so all three strings are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.send_time
                    stringBeanSendTime = bean.getSend_time();
                    // read bean.message_notice
                    beanMessageNotice = bean.getMessage_notice();
                }

                // A bean with no message_notice still shows its send time, while the title and
                // description get null.
                if (beanMessageNotice != null) {
                    // read bean.message_notice.message_title
                    stringBeanMessageNoticeMessageTitle = beanMessageNotice.getMessage_title();
                    // read bean.message_notice.message_content
                    stringBeanMessageNoticeMessageContent = beanMessageNotice.getMessage_content();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desText, stringBeanMessageNoticeMessageContent);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, stringBeanSendTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringBeanMessageNoticeMessageTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
