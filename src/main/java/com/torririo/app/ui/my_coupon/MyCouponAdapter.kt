/*
 * Binds each CouponListBean to a coupon row: name, condition text, validity range, a status look
 * chosen by requestType and an optional rules block.
 */
package com.torririo.app.ui.my_coupon

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.CouponListBean
import java.text.SimpleDateFormat
import java.util.Locale

class MyCouponAdapter :
    BaseQuickAdapter<CouponListBean, BaseViewHolder>(R.layout.item_my_coupon_layout) {

    private val dateFormat by lazy { SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA) }

    init {
        // Lets clicks on et_coupon_rules_left reach the adapter's item-child click listener.
        addChildClickViewIds(R.id.et_coupon_rules_left)
    }

    override fun convert(helper: BaseViewHolder, item: CouponListBean) {
        helper.setText(R.id.get_coupon_detail_tv, item.name)
            .setText(
                R.id.get_coupon_conditions_tv,
                context.getString(R.string.couponCondition, item.condition)
            )
            .setText(
                R.id.get_coupon_time,
                dateFormat.format(item.use_start_time.toLong() * 1000) + " - " + dateFormat.format(
                    item.use_end_time.toLong() * 1000
                )
            )

        val getBtn = helper.getView<TextView>(R.id.get_coupon_btn)
        val nameTv = helper.getView<TextView>(R.id.get_coupon_detail_tv)

        // "0" hides the button and shows the name in red, and "1" shows the row as used. Any other
        // value, "2" included, falls to the expired case.
        if (item.requestType == "0") {
            getBtn.visibility = View.GONE
            nameTv.setTextColor(Color.RED)
        } else if (item.requestType == "1") {
            getBtn.visibility = View.VISIBLE
            getBtn.text = "已使用"
            nameTv.setTextColor(Color.parseColor("#999999"))
        } else {
            getBtn.visibility = View.VISIBLE
            getBtn.text = "已过期"
            nameTv.setTextColor(Color.parseColor("#999999"))
        }

        val rulesDetails = helper.getView<TextView>(R.id.get_coupon_rules_detail)
        rulesDetails?.text = item.rule
        // Both branches set visibility because recycled rows keep the previous item's state.
        if (item.ruleCheck) {
            rulesDetails.visibility = View.VISIBLE
        } else {
            rulesDetails.visibility = View.GONE
        }
    }

}
