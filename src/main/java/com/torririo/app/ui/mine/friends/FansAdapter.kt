/*
 * Binds one FriendListBean to a fans row: nickname as text, head_pic and level handed to
 * MineBindings for the avatar and VIP badge, and reg_time shown as a formatted timestamp.
 */
package com.torririo.app.ui.mine.friends

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.FriendListBean
import app.mine.binding.MineBindings
import android.widget.ImageView
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FansAdapter(layoutId: Int) :
    BaseQuickAdapter<FriendListBean, BaseViewHolder>(layoutId) {

    var selectedPosition = 0

    /**
     * One formatter is kept per adapter and reused for every bound row rather than being built in
     * each convert call.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    override fun convert(holder: BaseViewHolder, item: FriendListBean) {
        val logoImageView = holder.getView<ImageView>(R.id.item_collection_shops_iv)
        val nameTextView = holder.getView<TextView>(R.id.item_collection_shops_nike_name)
        val timeTextView = holder.getView<TextView>(R.id.item_collection_shops_time_tv)
        val levelImageView = holder.getView<ImageView>(R.id.item_vip)

        nameTextView.text = item.nickname

        // Image loading
        MineBindings.loadMineImage(logoImageView, item.head_pic)

        // Time formatting: reg_time is in seconds
        val timestamp: Long = item.reg_time.toLong()
        // Date takes milliseconds while reg_time is in seconds, so it is scaled by 1000, e.g. 90
        // becomes 90000.
        val date = Date(timestamp * 1000)
        timeTextView.text = dateFormat.format(date).toString()

        // VIP level
        MineBindings.setLevelVisibility(levelImageView, item.level)


    }
}
