/*
 * Shows a full-width, undimmed dialog pinned to the top of the screen that lists markets. Tapping
 * a row publishes that market to the activity-scoped BusinessCheckInViewModel and closes the
 * dialog. Tapping the footer opens ApplyOpenMarketFeedbackActivity instead. newInstance packs the
 * list and vertical offset into arguments, onCreate unpacks them into fields, onActivityCreated
 * sizes and places the window, and onCreateView builds the list from those fields.
 */
package com.torririo.app.ui.business_checkin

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
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.common.support.EmptyChecker
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.MarketList
import com.torririo.app.widget.CustomLayoutManager

class BusinessCheckInPopupFragment : BaseDialogFragment() {

    /**
     * Stays null when newInstance received a null list; the adapter then gets null and row taps do
     * nothing.
     */
    private var marketList: ArrayList<MarketList>? = null
    private var marginTop: Int = 0

    /**
     * Scoped to the host activity, so a selection written here is seen by the activity and its
     * other fragments.
     */
    private val viewModel by activityViewModels<BusinessCheckInViewModel>()


    companion object {
        @JvmStatic
        fun newInstance(marketList: List<MarketList>?, marginTop: Int): BusinessCheckInPopupFragment {
            return BusinessCheckInPopupFragment().apply {
                arguments = Bundle().apply {
                    marketList?.let {
                        // Copied into an ArrayList because the Bundle API needs one; the key is
                        // skipped for a null list, so reading it back yields null.
                        putParcelableArrayList("param1", ArrayList(it))
                    }
                    putInt("param2", marginTop)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            marketList = it.getParcelableArrayList("param1")
            marginTop = it.getInt("param2")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.let { window ->
            super.onActivityCreated(savedInstanceState)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wm = window.windowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // With top gravity, y counts down from the top edge, e.g. a marginTop of 200 places
            // the dialog 200 px below the top.
            window.setGravity(Gravity.TOP)
            val lm = window.attributes
            lm.y = marginTop       //设置Y偏移
            // Zero keeps the content behind the dialog undimmed.
            lm.dimAmount = 0f
            window.attributes = lm
            val width = dm.widthPixels
            // Width comes from the display metrics, so the dialog spans the full screen while its
            // height follows the list.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)  //设置宽度
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_business_check_in_popup, container, false)

        val rv = view.findViewById<RecyclerView>(R.id.business_check_in_rv)

        val adapter =
            BusinessCheckInAdapter(R.layout.item_business_check_in_adapter_layout, marketList)

        // The layout manager, footer, listeners and adapter are only attached when a context
        // exists; otherwise the list stays empty.
        if (!EmptyChecker.isNull(context)) {
            rv.layoutManager = CustomLayoutManager(requireContext())

            val footerView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_business_check_in_footer_layout, null)

            // Keeps the footer visible even when there are no markets, so the apply link is always
            // reachable.
            adapter.footerWithEmptyEnable = true
            adapter.setFooterView(footerView)

            footerView.setOnClickListener({
                startActivity(Intent(requireContext(),ApplyOpenMarketFeedbackActivity::class.java))
            })

            adapter.setOnItemClickListener { adapter, view, position ->
                marketList?.let {
                    // The click position indexes marketList directly.
                    val data = it[position]
                    viewModel.selectedMarket.value = data
                    dismiss()
                }
            }

            rv.adapter = adapter
        }


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
