/*
 * Holds typed references to the views of the item_message_notice_layout row and the bindable
 * NoticeItemBean shown in it. Callers get an instance from one of the inflate overloads, which
 * build the view tree from that layout, or from bind, which attaches to a view already inflated
 * from it. Every overload ends in ViewDataBinding, which creates the concrete subclass that
 * implements setBean and copies the bean's title, content and send time into the text views.
 */
package com.torririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torririo.app.R;
import com.torririo.app.bean.NoticeItemBean;

public abstract class ItemMessageNoticeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout messageLayout;
    @NonNull
    public final TextView desText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final View redDot;
    /**
     * Holds the last bean passed to setBean and is null until one is set. getBean returns it, and
     * the subclass reads it when it refreshes the text views.
     */
    @Bindable
    public NoticeItemBean mBean;

    /**
     * Receives the views the subclass has already looked up and keeps them in final fields.
     * _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it.
     */
    public ItemMessageNoticeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout itemMessageCl, TextView itemMessageDes, TextView itemMessageTime,
        TextView itemMessageTitle, LinearLayout itemMessageTitleLl, View redView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageLayout = itemMessageCl;
        this.desText = itemMessageDes;
        this.timeText = itemMessageTime;
        this.titleText = itemMessageTitle;
        this.titleLayout = itemMessageTitleLl;
        this.redDot = redView;
    }

    /**
     * Left abstract so that storing the bean also marks the bindings dirty and schedules a rebind.
     * Writing mBean directly would skip both.
     */
    public abstract void setBean(@Nullable NoticeItemBean bean);

    @Nullable
    public NoticeItemBean getBean() {
        return mBean;
    }

    @NonNull
    public static ItemMessageNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the new row is not
        // added to it.
        return ViewDataBinding.<ItemMessageNoticeLayoutBinding>inflateInternal(inflater, R.layout.item_message_notice_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMessageNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is inflated detached and without parent
        // layout parameters.
        return ViewDataBinding.<ItemMessageNoticeLayoutBinding>inflateInternal(inflater, R.layout.item_message_notice_layout, null, false, component);
    }

    public static ItemMessageNoticeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageNoticeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from item_message_notice_layout, and the layout id tells
        // DataBindingUtil which binding to build for it.
        return (ItemMessageNoticeLayoutBinding)bind(component, view, R.layout.item_message_notice_layout);
    }
}
