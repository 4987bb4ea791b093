/*
 * Fills each friend-list row with the join time, the inviting user's nickname, the avatar and a
 * level badge, drawing every value from one FriendListBean.
 */
package com.torririo.app.ui.mine.friends

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.FriendListBean
import app.mine.binding.MineBindings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FriendsAdapter(layoutId: Int) :
    BaseQuickAdapter<FriendListBean, BaseViewHolder>(layoutId) {
    /**
     * One formatter is reused for every row, and it formats in the device's default time zone.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    override fun convert(helper: BaseViewHolder, item: FriendListBean) {

        // reg_time is read as seconds since the epoch and multiplied by 1000 to get milliseconds,
        // so 1600000000 becomes 1600000000000. Converting to Long before multiplying keeps the
        // product from overflowing Int.
        helper
            .setText(R.id.item_friend_time, "\u52a0\u5165\u65f6\u95f4" + dateFormat.format(Date(item.reg_time.toLong() * 1000)))
            .setText(R.id.item_friend_name, "\u9080\u8bf7\u7528\u6237\uff1a" + item.nickname)
        MineBindings.loadMineImage(helper.getView<ImageView>(R.id.item_friend_iv), item.head_pic)
        MineBindings.setLevelVisibility(helper.getView<ImageView>(R.id.item_vip), item.level)
    }
}
