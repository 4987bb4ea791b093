/*
 * Binds each credit record to a row, showing its change with an explicit sign, its time and its
 * description.
 */
package com.torririo.app.ui.mine.credibility

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.CreditListBean
import kotlin.math.abs

class CreditAdapter : BaseQuickAdapter<CreditListBean, BaseViewHolder>(R.layout.item_credit_layout) {
    override fun convert(helper: BaseViewHolder, item: CreditListBean) {
        // A positive change gets a plus sign. Zero or less takes the else branch, which puts a
        // minus before the absolute value. For example, 5 shows "+5" and -3 shows "-3".
        val credit = item.re_change.toInt()
        if (credit > 0)
            helper.setText(R.id.item_credit_value, "+${abs(credit)}")
        else helper.setText(R.id.item_credit_value, "-${abs(credit)}")

        helper.setText(R.id.item_credit_time, item.op_time)
                .setText(R.id.item_credit_title, item.op_desc)

    }
}
