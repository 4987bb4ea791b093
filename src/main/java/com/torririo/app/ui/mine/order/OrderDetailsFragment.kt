/*
 * Shows a list of order detail rows in a centered dialog with a transparent background, closed by
 * a single button. newInstance stores the list in the arguments bundle, and onCreate reads it
 * back. onCreateView then hands the list to OrderDetailAdapter. onActivityCreated sizes the dialog
 * window to the screen width minus a dp_40 margin, with its height wrapping the content.
 */
package com.torririo.app.ui.mine.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.OrderDetailBean

/**
 * A simple [Fragment] subclass.
 * Use the [OrderDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderDetailsFragment : BaseDialogFragment() {

    private var orderDetails: ArrayList<OrderDetailBean>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // If the dialog has not been created yet, the safe calls make this line a no-op.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when no list was stored, and the adapter then receives null.
            orderDetails = it.getParcelableArrayList(ARG_PARAM1)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Without a dialog or window, the method returns before calling super and before any
        // sizing.
        if (dialog == null || dialog!!.window == null) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowManager = window.windowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        window.setGravity(Gravity.CENTER)
        val lp = window.attributes
        window.attributes = lp
        // For example, a 1080px-wide screen with dp_40 resolving to 120px gives a 960px-wide
        // dialog.
        val screenWidth = displayMetrics.widthPixels - resources.getDimensionPixelOffset(R.dimen.dp_40)
        window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_order_detail_layout, container, false)
        val detailRv = root.findViewById<RecyclerView>(R.id.fg_order_detail_rv)

        detailRv.layoutManager = LinearLayoutManager(requireContext())
        detailRv.adapter = OrderDetailAdapter(orderDetails)

        root.findViewById<Button>(R.id.i_see_btn)?.setOnClickListener { dismiss() }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment OrderDetailsFragment.
         */
        @JvmStatic
        fun newInstance(list: ArrayList<OrderDetailBean>) =
                OrderDetailsFragment().apply {
                    arguments = Bundle().apply {
                        // The list is stored under ARG_PARAM1 in the arguments, so it is read back
                        // from there in onCreate after the fragment is re-created.
                        putParcelableArrayList(ARG_PARAM1, list)
                    }
                }
    }
}
