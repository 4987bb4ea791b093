/*
 * Shows a centered confirm dialog for leaving payment that cannot be cancelled. One button simply
 * dismisses it. The other reports a cancel-pay event with the user id, opens the order list, sets
 * submitFlag to true on the activity-scoped OrderViewStatusModel and dismisses. The window is
 * sized to the screen width minus a margin, on a transparent background.
 */
package com.torririo.app.ui.buy

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.mine.order.OrderStatusActivity
import analytics.EventTracker as AppComponent
import app.common.support.EmptyChecker

class OrderCancelFragment : BaseDialogFragment() {

    /**
     * Scoped to the activity so the host shares this instance and can see submitFlag. The first
     * access needs the fragment to be attached.
     */
    val viewStatusModel: OrderViewStatusModel by lazy {
        ViewModelProvider(requireActivity())[OrderViewStatusModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        super.onCreate(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // With isCancelable false, the back key and outside touches do not dismiss the dialog;
        // only the two buttons do.
        isCancelable = false
        // 屏蔽返回键
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.let {
            super.onActivityCreated(savedInstanceState)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(dm)
            val windowWidth = dm.widthPixels
            it.setGravity(Gravity.CENTER)
            // The width is the screen width minus dp_60, and centering splits that margin evenly.
            // For example, on a 1080px screen with dp_60 at 180px, the dialog is 900px wide with
            // 90px on each side.
            it.setLayout(
                windowWidth - resources.getDimensionPixelOffset(R.dimen.dp_60),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_order_cancel, container, false)

        root.findViewById<TextView>(R.id.order_cancel_continue).setOnClickListener {
            dismiss()
        }
        root.findViewById<TextView>(R.id.order_cancel_leave).setOnClickListener {

            // The leave action runs only while EmptyChecker.isNull(context) is false; otherwise
            // the tap does nothing and the dialog stays open.
            if (!EmptyChecker.isNull(context)) {

                val userBean = UserBeanLiveData.instance.value
                // The event is reported only when a user value exists; the navigation below runs
                // either way.
                if (userBean != null) {
                    AppComponent.reportEvent(
                        requireContext(),
                        "canclePay_cid",
                        "userId",
                        userBean.user_id
                    )
                }

                val intent = Intent(context, OrderStatusActivity::class.java)

                intent.putExtra("orderPosition", 2)

                startActivity(intent)

                // Marks on the shared model that the user left payment, for the host activity to
                // read.
                viewStatusModel.submitFlag.value = true

                dismiss()
            }
        }

        return root
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
