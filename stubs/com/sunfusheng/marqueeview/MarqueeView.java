// Stand-in for the MarqueeView library (com.sunfusheng:marqueeview, not served): one line of text at
// a time, turning to the next item every few seconds.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** Shows each item's text in turn. */
    public void startWithList(List<? extends MarqueeItem> items) {
        stopFlipping();
        removeAllViews();
        for (MarqueeItem item : items) {
            TextView line = new TextView(getContext());
            line.setText(item.marqueeMessage());
            line.setSingleLine(true);
            line.setGravity(Gravity.CENTER_VERTICAL);
            addView(line);
        }
        if (items.size() > 1) startFlipping();
    }
}
