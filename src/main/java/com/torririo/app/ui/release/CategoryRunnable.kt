/*
 * Builds the category adapter from the row lists and attaches it to the category RecyclerView,
 * wiring how flower-category clicks show and preset the flowerpot size choice. It reads the
 * RecyclerView's width in run, so it must run after that view is laid out; before layout the width
 * is 0 and every button width would come out negative.
 */
package com.torririo.app.ui.release

import android.widget.RadioGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torririo.app.R
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.ReleaseCategoryBean
import com.torririo.app.widget.CustomLayoutManager

internal class CategoryRunnable(
    private val data: ArrayList<List<ReleaseCategoryBean>>,
    private val layoutManager: CustomLayoutManager,
    private val activity: ReleaseActivity,
    private val marketInfo: MarketShopInfoBean
) : Runnable {
    override fun run() {
        // This width is split by the adapter into four button columns per row.
        val itemWidth = activity.mBinding.releaseCategoryRv.width
        val categoryAdapter =
            ReleaseCategoryAdapter(
                R.layout.item_business_catagory_layout,
                data,
                itemWidth,
                object : ReleaseCategoryAdapter.OnCategorySelectedListener {
                    // Walks positions 0 until the layout manager's attached-child count and clears
                    // the radio group of each row other than adapterPosition; rows with no view at
                    // a position are passed over through the null-safe calls.
                    // ReleaseCategoryAdapter always passes -1, so no row is excluded.
                    override fun clearOtherChecks(adapterPosition: Int) {
                        val childCount = layoutManager.childCount
                        for (i in 0 until childCount) {
                            if (adapterPosition != i) {
                                val itemView = layoutManager.findViewByPosition(i)
                                val customRadioGroup =
                                    itemView?.findViewById<RadioGroup>(R.id.customRadioGroup)
                                customRadioGroup?.clearCheck()
                            }
                        }
                    }
                })

        // Captured by the click listener, so the flowerpot size is preset only on the first
        // flower-category click after this adapter is built; later clicks keep whatever size is
        // checked then.
        var initVisible = true
        categoryAdapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.Small_flower -> {
                    if (initVisible) {
                        // relGoodsType "2" picks medium, "3" picks small, and any other value
                        // picks big.
                        when (activity.relGoodsType) {
                            "2" -> activity.mBinding.flowerpotRadioGroup.check(R.id.flowerpot_medium_btn)
                            "3" -> activity.mBinding.flowerpotRadioGroup.check(R.id.flowerpot_small_btn)
                            else ->
                                activity.mBinding.flowerpotRadioGroup.check(R.id.flowerpot_big_btn)
                        }
                    }
                    // The flowerpot container is shown for both flower categories and hidden for
                    // categories that are neither flower type.
                    activity.mBinding.releaseFlowerpotContainer.isVisible = true
                    // Cleared after the first flower click so the preset above runs once.
                    initVisible = false
                }
                // Same handling as Small_flower, including the shared one-time preset flag.
                R.id.Big_flower -> {
                    if (initVisible) {
                        when (activity.relGoodsType) {
                            "2" -> activity.mBinding.flowerpotRadioGroup.check(R.id.flowerpot_medium_btn)
                            "3" -> activity.mBinding.flowerpotRadioGroup.check(R.id.flowerpot_small_btn)
                            else ->
                                activity.mBinding.flowerpotRadioGroup.check(R.id.flowerpot_big_btn)
                        }
                    }
                    activity.mBinding.releaseFlowerpotContainer.isVisible = true
                    initVisible = false
                }
                else -> {
                    // Any other child-click id hides the flowerpot choice.
                    activity.mBinding.releaseFlowerpotContainer.isVisible = false
                }
            }

        })
        // The adapter is attached only after its click listener is set, so no click can reach it
        // without one.
        activity.mBinding.releaseCategoryRv.adapter = categoryAdapter
    }
}
