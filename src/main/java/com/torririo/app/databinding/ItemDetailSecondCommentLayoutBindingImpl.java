/*
 * Binds a ChildComment, a count string and a time string to a second-level comment row. Each
 * setter stores its value, ORs its own bit into mDirtyFlags and requests a rebind, and
 * invalidateAll sets the full-rebind bit. executeBindings takes and clears the mask under the
 * lock, then updates each group of views only if that group's bit or the full-rebind bit is set.
 * Changing one variable therefore leaves the other views untouched. Comment content is set as
 * plain text, while the head picture and username are passed to MineBindings.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

import app.mine.binding.MineBindings;

public class ItemDetailSecondCommentLayoutBindingImpl extends ItemDetailSecondCommentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the like views and the child container to slots 6 to 9. Slots 0 to 5, the root and
        // the five data-bound views, are filled from their layout tags.
        sViewsWithIds.put(R.id.item_second_comment_like_ll, 6);
        sViewsWithIds.put(R.id.item_second_comment_like_iv, 7);
        sViewsWithIds.put(R.id.item_second_comment_like_tv, 8);
        sViewsWithIds.put(R.id.item_evaluate_second_child_container, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDetailSecondCommentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine views handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDetailSecondCommentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order; for example, the child container in
        // slot 9 is passed first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.itemSecondCommentContent.setTag(null);
        this.itemSecondCommentHeadImg.setTag(null);
        this.itemSecondCommentNickname.setTag(null);
        this.itemSecondCommentTime.setTag(null);
        this.itemSecondCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so all five data-bound views are filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the full-rebind bit alone, and every test in
                // executeBindings includes that bit (0xa, 0xc, 0x9).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5, 3 and 14 are the ids the three setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing.
        if (5 == variableId) {
            setCount((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setComment((com.torririo.app.bean.ChildComment) variable);
        }
        else if (14 == variableId) {
            setTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable java.lang.String Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable com.torririo.app.bean.ChildComment Bean) {
        this.mComment = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during binding raises a fresh bit
        // and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String count = mCount;
        java.lang.String beanContent = null;
        com.torririo.app.bean.ChildComment bean = mComment;
        java.lang.String beanHeadPic = null;
        java.lang.String beanUsername = null;
        java.lang.String time = mTime;

        // 0xa is the comment bit or full rebind. For example, after only setTime the mask is 0x4;
        // 0x4 & 0xa = 0 and 0x4 & 0x9 = 0, so only the 0xc test passes and just the time view is
        // rewritten.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null comment, all three values stay null and are still passed to the text
                // view and MineBindings.
                if (bean != null) {
                    beanContent = bean.getContent();
                    beanHeadPic = bean.getHead_pic();
                    beanUsername = bean.getUsername();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSecondCommentContent, beanContent);
            MineBindings.loadMineImage(this.itemSecondCommentHeadImg, beanHeadPic);
            MineBindings.setMineNickName(this.itemSecondCommentNickname, beanUsername);
        }
        // 0xc is the time bit plus full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSecondCommentTime, time);
        }
        // 0x9 is the count bit plus full rebind.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSecondCount, count);
        }
    }
    // bit 0x1: count, bit 0x2: bound comment, bit 0x4: time, bit 0x8: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
