/*
 * Binds a MomentsBean to the circle-friends item: of the seventeen mapped views, only the nickname
 * and content text views receive data. A long bitmask records what changed, and setMoments and
 * invalidateAll set bits and request a rebind. executeBindings then snapshots and clears the mask
 * under the object lock and writes the text only when a relevant bit was set.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public class ItemCircleFriendsLayoutBindingImpl extends ItemCircleFriendsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 3 to 17 of the bindings array. Slots 0 to 2, which hold the root,
        // nickname and content views, are not listed and are filled by mapBindings from their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.moments_iv, 3);
        sViewsWithIds.put(R.id.moments_space, 4);
        sViewsWithIds.put(R.id.moments_image_view_container, 5);
        sViewsWithIds.put(R.id.moments_multi_image_view, 6);
        sViewsWithIds.put(R.id.moments_one_image_view, 7);
        sViewsWithIds.put(R.id.moments_tags_tv, 8);
        sViewsWithIds.put(R.id.moments_address_tv, 9);
        sViewsWithIds.put(R.id.moments_des_tv, 10);
        sViewsWithIds.put(R.id.moments_delete_tv, 11);
        sViewsWithIds.put(R.id.moments_comment_container, 12);
        sViewsWithIds.put(R.id.moments_comment_iv, 13);
        sViewsWithIds.put(R.id.moments_comment_tv, 14);
        sViewsWithIds.put(R.id.moments_like_container, 15);
        sViewsWithIds.put(R.id.moments_like_iv, 16);
        sViewsWithIds.put(R.id.moments_like_tv, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCircleFriendsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the seventeen views handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemCircleFriendsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order. For example, the address id maps to
        // slot 9, so the first argument is bindings[9].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.torririo.lib_common.widget.picture_view.MultiPictureView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The three views found by tag have their tags reset to null once they are mapped.
        this.mboundView0.setTag(null);
        this.momentsContentTv.setTag(null);
        this.momentsNameTv.setTag(null);
        setRootTag(root);
        // Requests the first full bind so both text views are filled before display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value is replaced by the
                // full-rebind bit alone; executeBindings tests 0x3, so this bit by itself
                // refreshes both views.
                mDirtyFlags = 0x2L;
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
        // 3 is the same id setMoments passes to notifyPropertyChanged. Any other id returns false
        // and changes nothing.
        if (3 == variableId) {
            setMoments((com.torririo.app.bean.MomentsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoments(@Nullable com.torririo.app.bean.MomentsBean Bean) {
        // The field is written before the flag is raised so the next executeBindings reads the new
        // bean.
        this.mMoments = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter called while binding runs raises a fresh bit
        // and requests another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanMomentsContent = null;
        java.lang.String beanNickname = null;
        com.torririo.app.bean.MomentsBean bean = mMoments;

        // 0x3 covers the bean-changed and full-rebind bits. For example, after setMoments the mask
        // is 0x1, and 0x1 & 0x3 = 1, so both strings are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both strings stay null and are still passed on to the text
                // views.
                if (bean != null) {
                    beanMomentsContent = bean.getMoments_content();
                    beanNickname = bean.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.momentsContentTv, beanMomentsContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.momentsNameTv, beanNickname);
        }
    }
    // bit 0x1: bound bean changed, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
