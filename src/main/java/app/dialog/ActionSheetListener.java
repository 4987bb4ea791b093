/*
 * Callback for item taps; it receives the tapped button and the zero-based position stored in its
 * tag.
 */
package app.dialog;

import android.widget.Button;

public interface ActionSheetListener {

    void onItemClick(Button item, int position);
}
