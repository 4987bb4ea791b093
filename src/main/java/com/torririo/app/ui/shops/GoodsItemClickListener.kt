/*
 * Dispatches clicks from goods rows on the shop screen to actions on ShopGoodsFragment, chosen by
 * the id of the clicked view. Each branch reads or writes the shared HotGood row object, then
 * refreshes that row through rightAdapter, calls one of the fragment's view models
 * (detailsCartViewModel, myShopViewModel or shopsViewModel), or opens a screen or dialog. Dialog
 * branches hand their work to the small listener classes of this package, which call back through
 * the fragment field. Most branches skip their work when goods is null.
 */
package com.torririo.app.ui.shops

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image2.ItemClickListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.details.DetailsGoodsFragment
import com.torririo.app.ui.details.ShoppingCartDetailsActivity
import com.torririo.app.ui.release.ReleaseNewActivity
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import app.common.support.ToastUtils
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.QMUISkinHelper
import util.DensityUtils

class GoodsItemClickListener(val fragment: ShopGoodsFragment) : ItemClickListener<HotGood> {
    override fun onItemClick(view: View, goods: HotGood?, position: Int) {
        when (view?.id) {
            R.id.retry_button -> {
                val intent = Intent(fragment.context, ReleaseNewActivity::class.java)
                intent.putExtra("userId", UserBeanLiveData.getInstance().value?.user_id)
                // Request code 8 is also used by the edit branch, so results from both screens
                // come back under the same code.
                fragment.startActivityForResult(intent, 8)
            }
            R.id.shop_goods_master_iv, R.id.shop_goods_name_tv -> {
                goods?.let {
                    val intent = ShoppingCartDetailsActivity.createGoodsIntent(
                        fragment.requireContext(),
                        it.goods_id,
                        it.user_id,
                        false
                    )
                    fragment.startActivity(intent)
                }
            }
            R.id.shop_goods_choose_specification_tv -> {
                val detailsCartViewModel = fragment.detailsCartViewModel
                // The apply block changes the list's own HotGood in place, copying the shop logo,
                // name, id and activity type from shopInfo; when shopInfo is null, toString on the
                // null gives the text "null" in these fields.
                detailsCartViewModel.goodsDetail.value = goods?.apply {
                    head_pic = fragment.shopsViewModel.shopInfo.value?.shop_logo_img.toString()
                    shop_name = fragment.shopsViewModel.shopInfo.value?.shop_name.toString()
                    user_id = fragment.shopsViewModel.shopInfo.value?.shop_id.toString()
                    activity_type = fragment.shopsViewModel.shopInfo.value?.activity_type.toString()
                }
                detailsCartViewModel.currentCartItem.value = null
                fragment.detailsFragment = DetailsGoodsFragment.newInstance(2, true)
                fragment.detailsFragment?.show(fragment.childFragmentManager, "DetailsGoodsFragment")
                // The dismiss listener sets detailsFragment back to null, so the field holds a
                // dialog only while one is shown.
                fragment.detailsFragment?.setDismissListener(DetailsDismissListener(this))
            }
            R.id.shop_goods_add_iv -> {
                goods?.let { goods ->
                    val cart_num = goods.cart_num
                    val maxCount = goods.store_count.toInt()

                    // For example, cart_num 5 with store_count 5 shows a toast and stops, while
                    // cart_num 4 becomes 5.
                    if (cart_num >= maxCount) {
                        ToastUtils.show("超过最大库存！")
                        // This return leaves onItemClick itself, because the lambda passed to let
                        // is inline.
                        return
                    }
                    // The count is raised here, so a second tap during the flight counts on from it;
                    // the new count is also handed to the fly animation.
                    goods.cart_num = cart_num + 1
                    // Unlike the minus branch, this branch makes no row refresh and no
                    // queryCartItem call; those are left to flyGoodsToCart.
                    fragment.flyGoodsToCart(view, goods, cart_num + 1, position, fragment.goodsContainer)
                }
            }

            R.id.shop_goods_minus_iv -> {
                goods?.let { goods ->
                    val cart_num = goods.cart_num
                    val newCount = cart_num - 1
                    // newCount is computed before the check but used only when cart_num is at
                    // least 1, so this branch never sets a count below 0.
                    if (cart_num <= 0) {
                        ToastUtils.show("不能再少了！")
                        return
                    }
                    goods.cart_num = newCount
                    fragment.rightAdapter?.notifyItemChanged(position)
                    fragment.detailsCartViewModel.queryCartItem(goods.goods_id.toInt(), newCount)
                }
            }
            // 删除商品
            R.id.item_rg_delete_tv -> {
                goods?.let {
                    ConfirmDialog(
                        fragment.requireContext(),
                        "确认删除该宝贝吗？", "宝贝删除后，数据将无法恢复哦", "确认删除", "再等等", DeleteConfirmListener(it, this, position)
                    ).show()
                }
            }
            // 下架商品
            R.id.item_off_shelf_tv -> {
                goods?.let {
                    // Only an is_on_sale value of "1" asks for confirmation and then leads to
                    // unsaleGoods; any other value calls saleGoods at once, without the position.
                    if(it.is_on_sale == "1") {
                        ConfirmDialog(
                            fragment.requireContext(),
                            "确认下架该宝贝吗？", "宝贝下架后，将不再被买家看到，需要您重新上架才能交易哦", "确认下架", "再等等", OffShelfConfirmListener(it, this, position)
                        ).show()
                    }else{
                        fragment.myShopViewModel.saleGoods(it.goods_id)
                    }
                }
            }
            // 编辑我的宝贝
            R.id.shop_goods_editor_iv -> {
                goods?.let {
                    // fragment.context is null while the fragment is not attached to a host, and
                    // then nothing is started.
                    if (EmptyChecker.isNull(fragment.context))
                        return
                    val intent2 = Intent(fragment.context, ReleaseNewActivity::class.java).apply {
                        // The whole HotGood goes into the dataBean extra, so it must be of a type
                        // that one of the putExtra overloads accepts, such as Parcelable or
                        // Serializable.
                        putExtra("dataBean", it)
                        putExtra("userId", it.user_id)
                    }
                    fragment.startActivityForResult(intent2, 8)
                }
            }
            // 显示拒绝原因
            R.id.item_shops_my_status -> {
                goods?.let { data ->
                    if (data.is_verfied == "2") {
                        val showPopupWindow = TextView(fragment.context)
                        // The text gets 4dp of extra line spacing and 20dp of padding on every
                        // side, and the popup below is 250dp wide with 20dp edge protection and a
                        // 0.6 dim.
                        showPopupWindow.setLineSpacing(DensityUtils.dp2px(fragment.context, 4).toFloat(), 1f)
                        val widthOffset = DensityUtils.dp2px(fragment.context, 20)
                        showPopupWindow.setPadding(widthOffset, widthOffset, widthOffset, widthOffset)
                        showPopupWindow.text = data.verfied_reason.toString()
                        showPopupWindow.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_333333))
                        // An empty skin value builder is acquired, applied to the TextView and
                        // then released back to its pool.
                        val builder = QMUISkinValueBuilder.acquire()
                        QMUISkinHelper.setSkinValue(showPopupWindow, builder)
                        builder.release()
                        // show(view) anchors the popup to the clicked status view, and its dismiss
                        // goes to the no-op listener.
                        QMUIPopups.popup(fragment.context, DensityUtils.dp2px(fragment.context, 250)).preferredDirection(1).view(showPopupWindow).edgeProtection(DensityUtils.dp2px(fragment.context, 20))
                            .dimAmount(0.6f).animStyle(3).skinManager(QMUISkinManager.defaultInstance(fragment.context)).onDismiss(NoOpDismissListener).show(view)
                    }
                }
            }
            R.id.shop_goods_num_tv -> {
                // inputDialogShowing is set before the null check, so it becomes true even when
                // goods is null.
                fragment.shopsViewModel.inputDialogShowing.value = true
                goods?.let {
                    // Input type 2 is InputType.TYPE_CLASS_NUMBER, which asks for a number
                    // keyboard, and the field starts with the current count.
                    val builder =
                        QMUIDialog.EditTextDialogBuilder(fragment.requireContext()).setPlaceholder("请输入你的内容").setDefaultText(it.cart_num.toString()).setInputType(2).addAction("取消", CancelDialogListener).addAction(
                                "确认",
                                CartCountInputListener(it, this, goods, position)
                            ).create()
                    // The cursor is placed after the default text, for example after both digits
                    // of "12".
                    builder.findViewById<EditText>(R.id.qmui_dialog_edit_input)?.setSelection(it.cart_num.toString().length)
                    builder.showWithImmersiveCheck()
                }
            }
            R.id.item_shops_old_water -> {
                goods?.let {
                    fragment.shopsViewModel.submitWater(it.goods_id)
                }
            }
            // 重新加载
            R.id.network_status_ll -> {
                // Reloads shop info for the logged-in user; with no user or no user_id, the click
                // does nothing.
                UserBeanLiveData.getInstance().value?.let {
                    it.user_id?.let { it1 -> fragment.shopsViewModel.loadShopInfo(it1) }
                }
            }
        }
    }
}
