package com.torririo.app.ui.mine.friend_income

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.CapitalListBean
import kotlin.math.abs

class FriendIncomeAdapter(id: Int) : BaseQuickAdapter<CapitalListBean, BaseViewHolder>(id) {
    override fun convert(helper: BaseViewHolder, item: CapitalListBean) {
        // Every branch prints the absolute value, and a negative amount gets a leading minus
        // sign. For example, -12.5 shows "  -¥12.5".
        val capital = item.user_money.toDouble()
        if (capital > 0) {
            helper.setText(R.id.friend_income_value, "  ¥${abs(capital)}")
        } else if (capital < 0) {
            helper.setText(R.id.friend_income_value, "  -¥${abs(capital)}")
        } else helper.setText(R.id.friend_income_value, "  ¥${abs(capital)}")
        // The name is the part of the description before the full-width colon
        val s = item.desc
        // Without a full-width colon, the whole description is used as the name.
        if (s.contains("：")) {
            val s1 = s.indexOf("：")
            // For "abc：xyz" this yields "abc". A colon at index 0 gives an empty name.
            val substring = s.substring(0, s1)
            helper.setText(R.id.friend_income_name, substring)
        } else helper.setText(R.id.friend_income_name, item.desc)

    }

}
