/*
 * Builds a bottom-anchored action sheet: a Dialog whose inflated layout holds an optional title, a
 * container of item buttons and a cancel button. ActionSheetBuilder collects options with
 * defaults, and build() passes it to the constructor, which sizes the window and wires the cancel
 * button. Item buttons appear only after setItems, which fills items and runs refreshViews and
 * createItemButton. A tap reports the item's position to the builder's ActionSheetListener.
 * attachBuilderListener lets the builder drop that listener once the dialog window detaches.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.torririo.app.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public class ActionSheetDialog {
    private Dialog dialog;
    private ActionSheetBuilder builder;
    private LinearLayout buttonContainer;
    private Button cancelButton;
    private View contentView;
    private TextView titleView;
    private List<String> items;
    /**
     * Last position handed to the listener; it is written only when a listener is set at click
     * time, or through the static setter.
     */
    private int selectedPosition;

    /**
     * Color setters turn the resource id into a color at call time with the current context, so a
     * later setContext does not re-resolve them. Item height is stored in pixels, while the title
     * height stays in dp until refreshViews converts it.
     */
    public static class ActionSheetBuilder {
        private float itemTextSize;
        private String title;
        private String cancelText;
        private float titleSize;
        /**
         * Title height in dp; refreshViews converts it to pixels.
         */
        private int height;
        private int titleColor;
        private int itemHeight;
        /**
         * Fraction of the screen width used for the dialog window, e.g. 0.92 on a 1080 px screen
         * gives (int) 993.6 = 993 px.
         */
        private float itemWidth;
        private int itemTextColor;
        private boolean touchOutside;
        private boolean visible;
        private ActionSheetListener itemListener;
        private Context context;

        public ActionSheetBuilder(Context context) {
            /* set default */
            this.context = context;
            // The title stays hidden unless setVisible(true) is called.
            visible = false;
            height = 65;
            title = "请选择";
            titleColor = ContextCompat.getColor(context, R.color.black_light);
            titleSize = 13;
            itemListener = null;
            // Default item height is 45 dp, converted to pixels immediately.
            itemHeight = AutoSizeUtils.dp2px(context, 45);
            itemWidth = 0.92f;
            itemTextColor = ContextCompat.getColor(this.context, R.color.black_light);
            itemTextSize = 14;
            cancelText = "取消";
            touchOutside = true;
        }

        /**
         * dialog dismiss，clear listener field of builder
         */
        public void clearListenerOnDetach(final Dialog dialog) {
            // OnWindowAttachListener exists only from API 18, so on older devices the listener is
            // never cleared here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                        // no-op
                    }

                    @Override
                    public void onWindowDetached() {
                        // After detach, item clicks do nothing, because the click handler checks
                        // the listener for null.
                        itemListener = null;
                    }
                });
            }
        }

        public boolean isVisible() {
            return visible;
        }

        public ActionSheetBuilder setVisible(boolean isVisible) {
            this.visible = isVisible;
            return this;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Stored raw in dp; it is converted only when refreshViews lays out the title.
         */
        public ActionSheetBuilder setHeight(int dp) {
            this.height = dp;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public ActionSheetBuilder setTitle(String titleText) {
            this.title = titleText;
            return this;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public ActionSheetBuilder setTitleColor(@ColorRes int titleTextColor) {
            this.titleColor = ContextCompat.getColor(context, titleTextColor);
            return this;
        }

        public float getTitleSize() {
            return titleSize;
        }

        public ActionSheetBuilder setTitleSize(int sp) {
            this.titleSize = sp;
            return this;
        }

        public ActionSheetListener getItemListener() {
            return itemListener;
        }

        public ActionSheetBuilder setItemListener(ActionSheetListener onItemListener) {
            this.itemListener = onItemListener;
            return this;
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public ActionSheetBuilder setItemHeight(int dp) {
            // Converted to pixels now, using whichever context the builder holds at this moment.
            this.itemHeight = AutoSizeUtils.dp2px(context, dp);
            return this;
        }

        public float getItemWidth() {
            return itemWidth;
        }

        public ActionSheetBuilder setItemWidth(float itemWidth) {
            this.itemWidth = itemWidth;
            return this;
        }

        public int getItemTextColor() {
            return itemTextColor;
        }

        public ActionSheetBuilder setItemTextColor(@ColorRes int itemTextColor) {
            this.itemTextColor = ContextCompat.getColor(context,itemTextColor);
            return this;
        }

        public float getItemTextSize() {
            return itemTextSize;
        }

        public ActionSheetBuilder setItemTextSize(int sp) {
            this.itemTextSize = sp;
            return this;
        }

        public String getCancelText() {
            return cancelText;
        }

        public ActionSheetBuilder setCancelText(String cancleButtonText) {
            this.cancelText = cancleButtonText;
            return this;
        }

        public boolean isTouchOutside() {
            return touchOutside;
        }

        public ActionSheetBuilder setTouchOutside(boolean isTouchOutside) {
            this.touchOutside = isTouchOutside;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public ActionSheetBuilder setContext(Context mContext) {
            this.context = mContext;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder, so every dialog built from it
         * uses the same listener.
         */
        public ActionSheetDialog build() {
            return new ActionSheetDialog(this);
        }
    }

    /**
     * The Dialog uses bottomDialogStyle. The window is then made a fraction of the screen wide,
     * pinned to the bottom and wraps its content height.
     */
    public ActionSheetDialog(final ActionSheetBuilder builder) {
        this.builder = builder;
        /* builder context new Dialog */
        dialog = new Dialog(this.builder.getContext(), R.style.bottomDialogStyle);
        /* get contentView by inflate */
        contentView = View.inflate(this.builder.getContext(), R.layout.widget_bottom_dialog, null);
        /* set contentView */
        dialog.setContentView(contentView);
        /* set dialog style */
        Window dialogWindow = dialog.getWindow();
        // getWindow() is used without a null check; a Dialog built from a Context has a window at
        // this point.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenSize(this.builder.getContext())[0] * builder.getItemWidth());
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        /* set contentView child view */
        titleView = contentView.findViewById(R.id.action_dialog_title);
        buttonContainer = contentView.findViewById(R.id.action_dialog_linearlayout);
        cancelButton = contentView.findViewById(R.id.action_dialog_botbtn);
        cancelButton.setText(builder.getCancelText());
        cancelButton.setTextColor(Color.parseColor("#333333"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(ActionSheetDialog.this).dismiss();
            }
        });
        // When touchOutside is true, a tap outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(builder.isTouchOutside());
    }

    /**
     * Lays out the title and the buttons, and picks backgrounds so the stack reads as one group:
     * top, middle and bottom segments, or single for a lone view. It needs items to be non-null,
     * which setItems guarantees.
     */
    private void refreshViews() {
        /* title initialize */
        if (this.builder.isVisible()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder.getTitle());
            titleView.setTextColor(builder.getTitleColor());
            // getDimension returns pixels, so the unit is PX. Every text size in this class comes
            // from sp_13, not from the builder's size fields.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimension(R.dimen.sp_13));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.height = AutoSizeUtils.dp2px(builder.getContext(), builder.getHeight());
            titleView.setLayoutParams(layoutParams);
            // With items, the title is the top segment. Without items, it stands alone and takes
            // the single background.
            if (items.size() != 0) {
                titleView.setBackgroundResource(R.drawable.selector_widget_actiondialog_top);
            } else {
                titleView.setBackgroundResource(R.drawable.selector_widget_actiondialog_single);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        /* make a cancel button*/
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimension(R.dimen.sp_13));
        LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, builder.getItemHeight());
        // A raw 10 px gap; this value is not converted from dp.
        btnlp.topMargin = 10;
        cancelButton.setLayoutParams(btnlp);
        /* make action buttons*/
        /* only 1 item */
        if (items.size() == 1) {
            Button button = createItemButton(items.get(0), 0);
            // A single item sits under a visible title as the bottom segment, or stands alone as
            // single.
            if (this.builder.isVisible())
                button.setBackgroundResource(R.drawable.selector_widget_actiondialog_bottom);
            else
                button.setBackgroundResource(R.drawable.selector_widget_actiondialog_single);
            buttonContainer.addView(button);
        } else if (items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                Button button = createItemButton(items.get(i), i);
                // Example with 3 items: when the title is visible the backgrounds are middle,
                // middle, bottom; when it is hidden they are top, middle, bottom.
                if (!this.builder.isVisible() && i == 0)
                    button.setBackgroundResource(R.drawable.selector_widget_actiondialog_top);
                else {
                    if (i != items.size() - 1)
                        button.setBackgroundResource(R.drawable.selector_widget_actiondialog_middle);
                    else
                        button.setBackgroundResource(R.drawable.selector_widget_actiondialog_bottom);
                }
                buttonContainer.addView(button);
            }
        }
    }

    /**
     * The position is kept in the button's tag. A minimum height, rather than a fixed one, lets
     * long text make the button taller.
     */
    private Button createItemButton(final String text, final int position) {
        final Button button = new Button(builder.getContext());
        /* set common attrs */
        button.setText(text);
        button.setTag(position);
        button.setTextColor(builder.getItemTextColor());
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimension(R.dimen.sp_13));
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setMinHeight(builder.getItemHeight());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps clicks working as no-ops after the listener is cleared on
                // window detach.
                if (getBuilder(ActionSheetDialog.this).getItemListener() != null) {
                    // The position is read back from the tag set in createItemButton.
                    selectedPosition = Integer.parseInt(button.getTag().toString());
                    getBuilder(ActionSheetDialog.this).getItemListener().onItemClick(button, selectedPosition);
                }
            }
        });
        return button;
    }

    /**
     * Keeps the container's first child and removes the rest, so calling this again replaces the
     * old buttons instead of stacking new ones. A null list becomes empty, which leaves no buttons
     * and gives a visible title the single background.
     */
    public void setItems(List<String> datas) {
        int count = buttonContainer.getChildCount();
        if (count > 1) buttonContainer.removeViewsInLayout(1, count - 1);
        items = datas == null ? new ArrayList<String>() : datas;
        refreshViews();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dismisses only when the dialog and its window exist and the dialog is showing, so repeated
     * calls are harmless.
     */
    public void dismiss2() {
        if (dialog != null && dialog.getWindow() != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * let builder clear callbacks
     */
    public void attachBuilderListener() {
        // Every call registers another detach listener on the same decor view.
        builder.clearListenerOnDetach(dialog);
    }

    public LinearLayout getButtonContainer() {
        return buttonContainer;
    }

    public static Dialog getDialog(ActionSheetDialog dialog) {
        return dialog.dialog;
    }

    public static ActionSheetBuilder getBuilder(ActionSheetDialog dialog) {
        return dialog.builder;
    }

    public static int getSelectedPosition(ActionSheetDialog dialog) {
        return dialog.selectedPosition;
    }

    /**
     * Returns the value it just assigned.
     */
    public static int setSelectedPosition(ActionSheetDialog dialog, int position) {
        return dialog.selectedPosition = position;
    }
}
