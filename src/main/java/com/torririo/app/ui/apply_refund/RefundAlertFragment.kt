/*
 * Shows a refund alert dialog built from fragment_refund_alert, with no title bar and a
 * transparent window background. The dialog is centered and sized once the activity is created.
 */
package com.torririo.app.ui.apply_refund

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment

class RefundAlertFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_refund_alert, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.let {
            // The window settings apply only when the fragment currently has a dialog window.
            super.onActivityCreated(savedInstanceState)
            //去除弹窗边框灰色阴影
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(dm)
            it.setGravity(Gravity.CENTER)
            val padding = resources.getDimensionPixelOffset(R.dimen.dp_60)
            // The width is the full display width minus the dp_60 margin, and the height wraps the
            // content. For example, a 1080 px display with dp_60 at 180 px gives a 900 px wide
            // dialog.
            val width = dm.widthPixels - padding
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            //设置弹窗的实际大小
            it.setLayout(width, height)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
