/*
 * Shows a dialog whose layout comes from fragment_release_credit_alert and whose close image
 * dismisses it. Before the dialog is created it asks the dialog window for no title bar. Once the
 * activity exists, it clears the window background to transparent and sizes the window to the
 * display width less a fixed margin, with the height wrapping its content.
 */
package com.torririo.app.ui.release

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.torririo.app.R

//积分提示
class ReleaseCreditAlertFragment  : DialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                super.onActivityCreated(savedInstanceState)
                window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                val wm = window.windowManager
                val dm = DisplayMetrics()
                wm.defaultDisplay.getMetrics(dm)
                // For example, on a 1080-pixel-wide display where dp_40 resolves to 120 pixels,
                // the window is 960 pixels wide.
                val width = dm.widthPixels - resources.getDimensionPixelOffset(R.dimen.dp_40)
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setLayout(width, height)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(R.layout.fragment_release_credit_alert, container, false)
        // Tapping the close image dismisses the dialog.
        root.findViewById<ImageView>(R.id.fg_share_money_alert_close).setOnClickListener {
            dismiss()
        }

        return root
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // Window.requestFeature takes effect only before the window's content is set, so it
            // comes ahead of super.onCreate.
            window?.requestFeature(Window.FEATURE_NO_TITLE)

        }

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
