/*
 * Binds each CapitalListBean row to the item layout, showing its amount and description as text
 * and turning change_time, a count of seconds, into a "yyyy-MM-dd HH:mm:ss" date string.
 */
package com.torririo.app.ui.mine.capital

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.CapitalListBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CapitalAdapter(layoutId: Int) : BaseQuickAdapter<CapitalListBean,BaseViewHolder>(layoutId) {

    /**
     * One formatter is shared by every row this adapter binds.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)


    override fun convert(helper: BaseViewHolder, item: CapitalListBean) {
        helper.setText(R.id.item_capital_money,item.user_money.toString())
            .setText(R.id.item_capital_title,item.desc.toString())

        val change_time = item .change_time.toLong()

        val date = Date(change_time * 1000) // Convert to milliseconds
        // SimpleDateFormat uses the device's default time zone, so the same change_time can show a
        // different clock time on different devices.
        val formattedDate = dateFormat.format(date)
        helper.setText(R.id.item_capital_money_time, formattedDate)
    }
}
