/*
 * Binds each coupon to one list row: its name, condition text, usable time range, and three pieces
 * of state. One flag decides usable versus greyed-out styling, one shows or hides the rules text,
 * and one picks the checkbox image. The host screen reads these flags and handles row clicks.
 */
package com.torririo.app.ui.available_coupon

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.CouponListBean
import java.text.SimpleDateFormat
import java.util.Locale

class AvailableCouponAdapter :
    BaseQuickAdapter<CouponListBean, BaseViewHolder>(R.layout.item_available_coupon_layout) {
    init {
        // Registers the rules view for child-click callbacks, so the host can react to taps on it
        // through the adapter's child-click listener.
        addChildClickViewIds(R.id.et_coupon_rules_left)
    }

    /**
     * Created on the first bind and then reused for every row.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA) }
    /**
     * Rows are recycled. Each if/else here therefore sets both states, so a row never keeps the
     * visibility, colour or image of the coupon it showed before.
     */
    override fun convert(baseViewHolder: BaseViewHolder, bean: CouponListBean) {
        baseViewHolder.setText(R.id.get_coupon_detail_tv, bean.name)
            .setText(R.id.get_coupon_conditions_tv,context.getString(R.string.couponCondition,bean.condition))
            .setText(R.id.get_coupon_time, "${dateFormat.format((bean.use_start_time.toLong() * 1000))} - ${
                    dateFormat.format(
                        (bean.use_end_time.toLong() * 1000)
                    )
                }")
        val tvCouponBtn = baseViewHolder.getView<TextView>(R.id.get_coupon_btn)
        val tvCouponDetail = baseViewHolder.getView<TextView>(R.id.get_coupon_detail_tv)
        // A usable coupon hides the button and shows its name in red. Otherwise the button shows a
        // fixed label, and the button and name are greyed.
        if(bean.meetConditions) {
            tvCouponBtn.visibility = View.GONE
            tvCouponDetail.setTextColor(Color.RED)
        }else {
            tvCouponBtn.visibility = View.VISIBLE
            tvCouponBtn.text = "不可使用"
            tvCouponBtn.setTextColor(Color.parseColor("#999999"))
            tvCouponDetail.setTextColor(Color.parseColor("#999999"))
        }

        val etCouponDetails = baseViewHolder.getView<TextView>(R.id.get_coupon_rules_detail)
        etCouponDetails?.text = bean.rule
        // The rules text is always filled in, but it is shown only while ruleCheck is true.
        if(bean.ruleCheck){
            etCouponDetails.visibility = View.VISIBLE
        }else{
            etCouponDetails.visibility = View.GONE
        }

        val checkIv = baseViewHolder.getView<ImageView>(R.id.coupon_check_iv)
        if(bean.check){
            checkIv.setImageResource(R.drawable.authsdk_checkbox_checked_bg)
        }else{
            checkIv.setImageResource(R.drawable.authsdk_checkbox_uncheck_bg)
        }
    }
}
