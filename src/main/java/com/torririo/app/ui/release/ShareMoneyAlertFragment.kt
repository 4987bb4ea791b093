/*
 * Shows a closable alert dialog with a transparent window background, sized to the screen width
 * minus a fixed margin, with its height following its content. onCreate asks for a window without
 * a title, onCreateView inflates the layout and makes the close image dismiss the dialog, and
 * onActivityCreated then sizes the window.
 */
package com.torririo.app.ui.release

import android.graphics.Color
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

class ShareMoneyAlertFragment : DialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dialogWindow = dialog?.window ?: return
        super.onActivityCreated(savedInstanceState)
        // Taken once off the full screen width: a 1080 px wide screen with a 120 px offset gives a
        // 960 px wide dialog.
        val margin = resources.getDimensionPixelOffset(R.dimen.dp_40)

        // With the window background transparent, only the inflated layout's own background shows.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowManager = dialogWindow.windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels - margin
        val height = (outMetrics.heightPixels * 0.33f).toInt()
        // Only the width is fixed; WRAP_CONTENT lets the layout decide the height.
        dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_share_money_alert, container, false)
        view.findViewById<ImageView>(R.id.fg_share_money_alert_close).setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
