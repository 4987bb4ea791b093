/*
 * Callback for the off-sale confirmation dialog: on a positive answer it calls unsaleGoods with
 * the goods id and its list position.
 */
package com.torririo.app.ui.shops

import com.torririo.app.bean.HotGood
import app.common.support.ConfirmDialog

internal class OffShelfConfirmListener(private val bean: HotGood, private val listener: GoodsItemClickListener, private val position: Int) : ConfirmDialog.ConfirmCallback {
    override fun onResult(isPositive: Boolean) {
        if(isPositive)
            listener.fragment.myShopViewModel.unsaleGoods(bean.goods_id, position)
    }
}
