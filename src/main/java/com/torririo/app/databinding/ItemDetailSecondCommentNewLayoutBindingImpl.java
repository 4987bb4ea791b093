/*
 * Binds a comment row layout: a ChildComment supplies the body text, avatar and user name, and two
 * plain strings fill the count and time views. Each setter stores its value, ORs one bit into
 * mDirtyFlags, notifies its property id and requests a rebind. executeBindings then takes the bits
 * under the lock. It updates only the views whose own bit is set, or every view when the
 * full-refresh bit 0x8 from invalidateAll is set. No observable fields are tracked, so changes
 * made inside a ChildComment appear only after setComment is called again.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torririo.app.R;

import app.mine.binding.MineBindings;

public class ItemDetailSecondCommentNewLayoutBindingImpl extends ItemDetailSecondCommentNewLayoutBinding  {

    /**
     * No included layouts, so mapBindings resolves only the tagged views and the ids listed below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that no expression writes to their slots 6–10 in the bindings array; slots
     * 0–5 hold the root and the views bound in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space_iv, 6);
        sViewsWithIds.put(R.id.item_second_comment_like_ll, 7);
        sViewsWithIds.put(R.id.item_second_comment_like_iv, 8);
        sViewsWithIds.put(R.id.item_second_comment_like_tv, 9);
        sViewsWithIds.put(R.id.item_evaluate_second_child_container, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Sizes the bindings array at 11, one slot for each index 0–10 that the private constructor
     * reads.
     */
    public ItemDetailSecondCommentNewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the slots in the order of the parent constructor's view parameters, so a wrong index
     * puts a view in the wrong field or throws ClassCastException; the 0 means no observable local
     * fields.
     */
    private ItemDetailSecondCommentNewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags the bound views carried, after mapBindings has used them to find the
        // views.
        this.itemSecondCommentContent.setTag(null);
        this.itemSecondCommentHeadImg.setTag(null);
        this.itemSecondCommentNickname.setTag(null);
        this.itemSecondCommentTime.setTag(null);
        this.itemSecondCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        // Overwrites the field's all-ones start value with just 0x8, so the first pass sets every
        // bound view.
        invalidateAll();
    }

    /**
     * Sets only the full-refresh bit; each mask in executeBindings includes 0x8, so all three
     * groups of views are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit from a setter or invalidateAll has not yet been taken by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; the ids are the same ones each setter passes to
     * notifyPropertyChanged. An unknown id returns false with no effect, and a value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setCount((String) variable);
        }
        else if (3 == variableId) {
            setComment((com.torririo.app.bean.ChildComment) variable);
        }
        else if (14 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is set and the rebind requested, so the pass that sees
     * the bit reads this value.
     */
    @Override
    public void setCount(@Nullable String Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * One bit, 0x2, refreshes the content, avatar and name views together, because all three come
     * from the same ChildComment.
     */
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
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * No observable locals are registered, so there is never a field change to report.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags inside the lock means a bit set by a setter on another thread
     * during this pass is kept for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countJavaLangStringMCount = mCount;
        com.torririo.app.bean.ChildComment commentMComment = mComment;
        java.lang.String timeJavaLangStringMTime = mTime;

        java.lang.String commentContent = null;
        java.lang.String commentHead_pic = null;
        java.lang.String commentUsername = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // With a null comment all three values stay null and are still passed to the
                // views, so the previous values are not kept.
                if (commentMComment != null) {
                    // read comment.content
                    commentContent = commentMComment.getContent();
                    // read comment.head_pic
                    commentHead_pic = commentMComment.getHead_pic();
                    // read comment.username
                    commentUsername = commentMComment.getUsername();
                }
        }
        // Mask 0xa is comment (0x2) or full refresh (0x8). Example: after only setTime the flags
        // are 0x4, and 0x4 & 0xa is 0, so these three views are skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSecondCommentContent, commentContent);
            MineBindings.loadMineImage(this.itemSecondCommentHeadImg, commentHead_pic);
            MineBindings.setMineNickName(this.itemSecondCommentNickname, commentUsername);
        }
        // Mask 0xc is time (0x4) or full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSecondCommentTime, timeJavaLangStringMTime);
        }
        // Mask 0x9 is count (0x1) or full refresh (0x8). A setCount alone gives 0x1 & 0x9 = 0x1,
        // so this is the only view that changes.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSecondCount, countJavaLangStringMCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): comment
        flag 2 (0x4L): time
        flag 3 (0x8L): null
    flag mapping end*/
}
