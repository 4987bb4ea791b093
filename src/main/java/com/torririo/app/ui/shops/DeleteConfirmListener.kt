/*
 * Callback for the delete confirmation dialog: on a positive answer it asks myShopViewModel to
 * delete the goods, passing its list position.
 */
package com.torririo.app.ui.shops

import com.torririo.app.bean.HotGood
import app.common.support.ConfirmDialog

internal class DeleteConfirmListener(private val bean: HotGood, private val listener: GoodsItemClickListener, private val position: Int) : ConfirmDialog.ConfirmCallback {
    override fun onResult(isPositive: Boolean) {
        if(isPositive)
            listener.fragment.myShopViewModel.deleteGoods(bean.goods_id, position)
    }
}
