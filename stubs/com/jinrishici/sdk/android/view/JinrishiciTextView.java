// Stand-in for the jinrishici SDK's view (not served; it fetches a poem line from a remote service):
// a TextView that shows the text it is given.
package com.jinrishici.sdk.android.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * This view only shows the text set on it. The SDK's view fetches a poem line itself.
 */
public class JinrishiciTextView extends AppCompatTextView {
    public JinrishiciTextView(Context context) {
        super(context);
    }

    public JinrishiciTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
