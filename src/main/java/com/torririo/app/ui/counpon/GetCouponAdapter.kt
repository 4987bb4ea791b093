/*
 * Binds each coupon row with its name, condition text, validity period, claimed badge and
 * collapsible rules text. The rules toggle and claim button are registered as child click views,
 * so the activity's listener receives their clicks. The rules text is shown or hidden from the
 * ruleCheck flag that the listener flips.
 */
package com.torririo.app.ui.counpon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.CouponListBean
import java.text.SimpleDateFormat
import java.util.Locale

class GetCouponAdapter : BaseQuickAdapter<CouponListBean, BaseViewHolder>(R.layout.item_get_coupon_layout) {
    private val dateFormat by lazy {
        // Created once per adapter and reused for every row.
        SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
    }

    init {
        addChildClickViewIds(R.id.et_coupon_rules_left, R.id.get_coupon_btn)
    }

    override fun convert(helper: BaseViewHolder, bean: CouponListBean) {
        // Start and end times are numeric strings in seconds, scaled to milliseconds for
        // formatting, and toLong throws if either is not a number.
        helper.setText(R.id.get_coupon_detail_tv, bean.name)
            .setText(R.id.get_coupon_conditions_tv, context.getString(R.string.couponCondition, bean.condition))
            .setText(R.id.get_coupon_time, "${dateFormat.format(bean.use_start_time.toLong() * 1000)} - ${dateFormat.format(bean.use_end_time.toLong() * 1000)}")

        val receivedIv = helper.getView<ImageView>(R.id.get_coupon_received_iv)
        // The badge shows only when isget is exactly 1.
        if (bean.isget == 1) {
            receivedIv.visibility = View.VISIBLE
        } else {
            receivedIv.visibility = View.GONE
        }

        val rulesTv = helper.getView<TextView>(R.id.get_coupon_rules_detail)
        rulesTv?.text = bean.rule
        // ruleCheck is not reset on rebind, so an expanded row stays expanded after it is claimed
        // and redrawn.
        if (bean.ruleCheck) {
            rulesTv.visibility = View.VISIBLE
        } else {
            rulesTv.visibility = View.GONE
        }
    }
}
