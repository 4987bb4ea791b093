/*
 * Binds each MarketList to a row by putting its market_name into item_business_check_in_tv. The
 * row layout id and the backing list come from the caller.
 */
package com.torririo.app.ui.business_checkin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MarketList

/**
 * 商机签到 adapter
 */
class BusinessCheckInAdapter(layoutId: Int, listMarket: ArrayList<MarketList>?):
    BaseQuickAdapter<MarketList, BaseViewHolder>(layoutId, listMarket){

    override fun convert(helper: BaseViewHolder, marketList: MarketList) {
        helper.setText(
            R.id.item_business_check_in_tv,
            marketList.market_name
        )
    }
}
