/*
 * Supplies the grid of menu entries on the mine screen, with an optional count badge on two fixed
 * positions. MenuItem2.createItems builds the list of icon and label pairs passed to the
 * constructor. setOrderCount and setInviteCount store a count and rebind only their own position,
 * and convert then shows the badge at position 2 for pending orders or at position 0 for invites
 * when that count is positive.
 */
package com.torririo.app.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import app.image2.ImageLoaders

class MineAdapter(
    list: ArrayList<MenuItem2>
) : BaseQuickAdapter<MineAdapter.MenuItem2, BaseViewHolder>(R.layout.item_mime_layout, list) {
    /**
     * Starts at -1; any value of zero or less keeps the badge hidden.
     */
    private var pendingOrderCount = -1
    private var inviteCount = -1

    class MenuItem2(
        val iconRes: Int = 0,
        val name: String = ""
    ) {
        companion object {
            /**
             * Index-aligned with userTitles: five icons and five labels.
             */
            val userIcons = listOf(
                R.drawable.mine_gouwuche,
                R.drawable.mine_youhui,
                R.drawable.mine_dizhi,
                R.drawable.mine_dingdan,
                R.drawable.mine_qianbao
            )
            val userTitles = listOf("我的花友", "优惠券", "地址", "我的收藏", "钱包")

            /**
             * Holds six icons against five merchantTitles, so only the first five are read.
             */
            val merchantIcons = listOf(
                R.drawable.mine_baobei,
                R.drawable.mine_gouwuche,
                R.drawable.mine_youhui,
                R.drawable.mine_dizhi,
                R.drawable.mine_dingdan,
                R.drawable.mine_qianbao
            )
            val merchantTitles = listOf("买入宝贝", "我的花友", "优惠券", "地址", "我的收藏")

            /**
             * A true argument picks the user lists and false picks the merchant lists; both loops
             * run five times.
             */
            fun createItems(merchantType: Boolean): ArrayList<MenuItem2> {
                return ArrayList<MenuItem2>().apply {
                    // both branches use the size of userIcons
                    if (merchantType) {
                        for (i in 0 until userIcons.size) {
                            this.add(
                                MenuItem2(
                                    userIcons[i],
                                    userTitles[i]
                                )
                            )
                        }
                    } else {
                        for (i in 0 until userIcons.size) {
                            this.add(
                                MenuItem2(
                                    merchantIcons[i],
                                    merchantTitles[i]
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, itemCreator: MenuItem2) {
        holder.setText(R.id.mine_grid_text, itemCreator.name)
        val orderNub = holder.getView<TextView>(R.id.mine_sell_order_nub)
        // The branches are tried in order, but each is tied to a different position, so at most
        // one badge count applies to a row.
        when {
            pendingOrderCount > 0 && holder.adapterPosition == 2 -> {
                orderNub?.visibility = View.VISIBLE
                // Counts above 99 are capped for display: 42 shows "42" and 150 shows "99+".
                when (pendingOrderCount) {
                    in 0..99 -> orderNub?.text = pendingOrderCount.toString()
                    else -> orderNub?.text = "99+"
                }
            }
            inviteCount > 0 && holder.adapterPosition == 0 -> {
                orderNub?.visibility = View.VISIBLE
                when (inviteCount) {
                    in 0..99 -> orderNub?.text = inviteCount.toString()
                    else -> orderNub?.text = "99+"
                }
            }
            else -> orderNub?.visibility = View.GONE
        }


        // The icon is loaded from its drawable resource id through the app's image loader.
        ImageLoaders.with(context)
            .load(itemCreator.iconRes)
            .into(holder.getView<ImageView>(R.id.mine_grid_img))
    }

    fun setOrderCount(orderNub: Int) {
        pendingOrderCount = orderNub
        // Position 2 is the only row that shows the order count, so only that row is rebound.
        notifyItemChanged(2)
    }

    fun setInviteCount(inviteNub: Int) {
        inviteCount = inviteNub
        // Position 0 shows the invite count, so only that row is rebound.
        notifyItemChanged(0)
    }
}
