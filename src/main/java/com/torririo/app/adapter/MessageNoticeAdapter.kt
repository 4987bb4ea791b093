/*
 * Binds platform notices, showing an unread dot, a title, the content and a shortened send time.
 */
package com.torririo.app.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.NoticeItemBean
import app.common.support.EmptyChecker

//平台公告
class MessageNoticeAdapter : BaseQuickAdapter<NoticeItemBean, BaseViewHolder>(R.layout.item_message_notice_layout, null) {
    override fun convert(holder: BaseViewHolder, bean: NoticeItemBean) {
        val redView = holder.getView<View>(R.id.red_view)
        // Only an is_see value of exactly "0" shows the red dot; any other value, including an
        // empty one, hides it.
        when (bean.is_see) {
           "0" -> redView.visibility = View.VISIBLE
            else -> redView.visibility = View.GONE
        }
        // Texts longer than 18 characters lose their first five; a 19-character text becomes 14.
        // The result is written back into the bean, so a later bind trims again only if the stored
        // text is still longer than 18.
        if (!EmptyChecker.isEmptyText(bean.send_time_text)&&bean.send_time_text.length>18){
            bean.send_time_text = bean.send_time_text.substring(5,bean.send_time_text.length)

        }
        val messageNotice = bean.message_notice
        holder.setText(R.id.item_message_title, messageNotice.message_title)
                .setText(R.id.item_message_des, messageNotice.message_content)
                .setText(R.id.item_message_time, bean.send_time_text)
    }


}
