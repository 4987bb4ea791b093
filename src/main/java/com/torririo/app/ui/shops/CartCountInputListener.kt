/*
 * Handles the confirm button of the cart-count input dialog by reading the typed number, capping
 * it at the stock count and passing it on. When the item was not in the cart before (old count 0),
 * the number goes to addToCart. When the item was in the cart and the new number is zero or
 * changed, the row's cart_num is set first, that row is redrawn, and queryCartItem gets the new
 * count.
 */
package com.torririo.app.ui.shops

import android.widget.EditText
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import app.common.support.EmptyChecker
import app.common.support.ToastUtils

internal class CartCountInputListener(
        private val bean: HotGood,
        private val listener: GoodsItemClickListener,
        private val goods: HotGood,
        private val position: Int
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        val input = dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)?.text?.toString()
        // Blank or non-numeric input becomes 0, so it takes the removal branch when the item is in
        // the cart; when both counts are 0, no branch matches and nothing happens.
        var targetCount = input?.toIntOrNull() ?: 0
        dialog.dismiss()
        val oldCount = bean.cart_num
        val maxCount = bean.store_count.toInt()
        when {
            // 购物车数量为0 & 输入数量不为0
            oldCount == 0 && targetCount != 0 -> {
                // 超过最大库存
                if(targetCount > maxCount){
                    ToastUtils.show("最大数量不能超过$maxCount")
                    // For example, with a stock of 5 and an input of 8, a toast is shown and 5 is
                    // requested.
                    targetCount = maxCount
                }
                // An empty item_id is sent as 0.
                listener.fragment.detailsCartViewModel.addToCart(
                    goods.goods_id.toInt(),
                    targetCount,
                    if(!EmptyChecker.isEmptyText(goods.item_id)) goods.item_id.toInt() else 0)
            }
            // 输入数量为0 & 购物车数量不为0
            targetCount == 0 && oldCount != 0 -> {
                // The row is zeroed on the shared bean before the request, so the list shows the
                // new count at once.
                bean.cart_num = 0
                listener.fragment.rightAdapter?.notifyItemChanged(position)
                listener.fragment.detailsCartViewModel.queryCartItem(goods.goods_id.toInt(), 0)
            }
            // 输入数量不为0 & 购物车数量不为0
            targetCount != 0 && oldCount != 0 -> {
                // 超过最大库存
                if(targetCount > maxCount){
                    ToastUtils.show("最大数量不能超过$maxCount")
                    targetCount = maxCount
                }
                bean.cart_num = targetCount
                listener.fragment.rightAdapter?.notifyItemChanged(position)
                listener.fragment.detailsCartViewModel.queryCartItem(goods.goods_id.toInt(), targetCount)
            }
        }
    }
}
