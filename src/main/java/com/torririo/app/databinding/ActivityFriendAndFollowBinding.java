/*
 * Declares the friend-and-follow layout's bound views and its ClickHandler variable, with static
 * factories that inflate activity_friend_and_follow or bind an existing view to it. The
 * constructor stores four views that a subclass passes by position, and the subclass implements
 * setClick. Unlike ActivityFeedbackBinding and ActivityEvalutionSecondListBinding, the variable
 * field here is named mClick, and getClick returns it.
 */
package com.torririo.app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFriendAndFollowBinding extends ViewDataBinding {

    /**
     * Parameter-to-field pairs are friendBack to backIv, friendTitle to titleLayout,
     * friendTitleBar to titleBar and friendVp to viewPager. Argument order must match what
     * subclasses pass.
     */
    public ActivityFriendAndFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView friendBack
        , androidx.constraintlayout.widget.ConstraintLayout friendTitle
        , com.torririo.lib_common.widget.CaterpillarIndicator friendTitleBar
        , androidx.viewpager.widget.ViewPager friendVp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = friendBack;
        this.titleLayout = friendTitle;
        this.titleBar = friendTitleBar;
        this.viewPager = friendVp;
    }

    // variables
    @Bindable
    public com.torririo.app.ui.FriendAndFollowActivity.ClickHandler mClick;
    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView backIv;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    @androidx.annotation.NonNull
    public final com.torririo.lib_common.widget.CaterpillarIndicator titleBar;
    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    public abstract void setClick(@androidx.annotation.Nullable com.torririo.app.ui.FriendAndFollowActivity.ClickHandler Click);
    @androidx.annotation.Nullable
    public com.torririo.app.ui.FriendAndFollowActivity.ClickHandler getClick() {
        // Returns mClick directly, so it reflects setClick and any direct assignment to the field.
        return mClick;
    }
    @androidx.annotation.NonNull
    public static ActivityFriendAndFollowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityFriendAndFollowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ActivityFriendAndFollowBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_friend_and_follow, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ActivityFriendAndFollowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityFriendAndFollowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
        return (ActivityFriendAndFollowBinding)ViewDataBinding.inflateInternal(inflater, com.torririo.app.R.layout.activity_friend_and_follow, null, false, component);
    }
    public static ActivityFriendAndFollowBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Binds an already inflated activity_friend_and_follow view instead of inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFriendAndFollowBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        return (ActivityFriendAndFollowBinding)ViewDataBinding.bind(component, view, com.torririo.app.R.layout.activity_friend_and_follow);
    }
}
