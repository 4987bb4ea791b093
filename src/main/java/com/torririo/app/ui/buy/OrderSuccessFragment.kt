/*
 * Non-cancellable dialog with a transparent background, centered and sized 60dp narrower than the
 * screen. Its "toLook" button opens OrderStatusActivity and then dismisses the dialog.
 */
package com.torririo.app.ui.buy

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.common.support.EmptyChecker
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.ui.mine.order.OrderStatusActivity

class OrderSuccessFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature has to run before the window content is set; if the dialog is still null
        // here, the safe calls skip it.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            // super is called inside the window block, so it runs only when both a dialog and its
            // window exist.
            super.onActivityCreated(savedInstanceState)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            setGravity(Gravity.CENTER)
            // Example: with a 1080px-wide screen and dp_60 at 180px, the dialog is 900px wide and
            // as tall as its content.
            val width = dm.widthPixels - resources.getDimensionPixelOffset(R.dimen.dp_60)
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(R.layout.fragment_order_success, container, false)
        view.findViewById<TextView>(R.id.toLook).setOnClickListener {
            // Ignores taps that arrive after the fragment has lost its context.
            if (!EmptyChecker.isNull(context)) {
                val intent = Intent(context, OrderStatusActivity::class.java)
                startActivity(intent)
                dismiss()
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
