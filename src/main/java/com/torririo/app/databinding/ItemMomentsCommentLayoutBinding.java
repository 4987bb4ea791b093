/*
 * Holds typed references to the five views of the item_moments_comment_layout row: three texts, an
 * image and a ConstraintLayout. It declares no bindable variables, so content must be set on these
 * views directly. Instances come from the inflate overloads or from bind on an existing view.
 * Every overload ends in ViewDataBinding, which creates the concrete subclass.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;

public abstract class ItemMomentsCommentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView otherImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ConstraintLayout commentLayout;

    public ItemMomentsCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView commentOtherContentTv, ImageView commentOtherIv, TextView commentOtherNameTv,
        TextView commentOtherTimeTv, ConstraintLayout itemCommentCl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = commentOtherContentTv;
        this.otherImage = commentOtherIv;
        this.nameText = commentOtherNameTv;
        this.timeText = commentOtherTimeTv;
        this.commentLayout = itemCommentCl;
    }

    @NonNull
    public static ItemMomentsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the component overload with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters. With true, the row is also
        // added to root.
        return ViewDataBinding.<ItemMomentsCommentLayoutBinding>inflateInternal(inflater, R.layout.item_moments_comment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMomentsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentsCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent, so the row is created detached and without parent layout parameters.
        return ViewDataBinding.<ItemMomentsCommentLayoutBinding>inflateInternal(inflater, R.layout.item_moments_comment_layout, null, false, component);
    }

    public static ItemMomentsCommentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMomentsCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from item_moments_comment_layout, and the layout id selects
        // the binding DataBindingUtil builds for it.
        return (ItemMomentsCommentLayoutBinding)bind(component, view, R.layout.item_moments_comment_layout);
    }
}
