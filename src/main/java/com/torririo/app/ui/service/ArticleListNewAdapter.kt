/*
 * Binds a mixed service list with three view types. Types 1 and 2 are title rows with fixed
 * layouts. Type 3 is an article row that expands or collapses according to its status and is the
 * only type convert binds data to. Taps on the content container are registered as child clicks
 * for the base adapter's listener.
 */
package com.torririo.app.ui.service

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import listener.ItemSelectListener
import app.common.support.EmptyChecker
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.ArticleBean

/**
 *service-list
 */
class ArticleListNewAdapter(val list: ArrayList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    private var itemListener: ItemSelectListener<MultiItemEntity>? = null

    init {
        addItemType(1, R.layout.item_service_title_personal_layout)
        addItemType(2, R.layout.item_service_title_enterprise_layout)
        addItemType(3, R.layout.item_service_content_layout)
        // Registering this id sends taps on a row's content container to the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.item_service_content_ll)
    }

    fun setItemListener(listener: ItemSelectListener<MultiItemEntity>) {
        itemListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            3 -> {
                // The cast requires every type-3 item to be an ArticleBean. Any other entity with
                // type 3 throws ClassCastException.
                val bean = item as ArticleBean
                holder.setText(R.id.item_service_content_tv, bean.title)

                val detailTv = holder.getView<TextView>(R.id.item_service_detail_tv)
                val iv = holder.getView<ImageView>(R.id.item_shop_arrow_iv)
                val bottomView = holder.getView<View>(R.id.item_service_bottom_view)
                // Status 0 means collapsed: the detail is hidden, the bottom view is shown and the
                // arrow sits at 0°. Any other status expands the row and rotates the arrow 90°.
                // The text is cleared when collapsed so a recycled holder drops the previous row's
                // detail.
                if (bean.status == 0) {
                    detailTv.visibility = View.GONE
                    bottomView.visibility = View.VISIBLE
                    iv.rotation = 0F
                    detailTv.text = ""
                } else {
                    detailTv.visibility = View.VISIBLE
                    bottomView.visibility = View.GONE
                    iv.rotation = 90F

                    if (!EmptyChecker.isEmptyText(bean.content)) {
                        // The escaped angle brackets are turned back into real tags so
                        // Html.fromHtml renders the markup, and non-breaking spaces are removed
                        // rather than converted. Example: "&lt;b&gt;Hi&nbsp;there&lt;/b&gt;"
                        // becomes "<b>Hithere</b>", shown as bold "Hithere".
                        val content = bean.content?.replace("&lt;", "<")
                            ?.replace("&gt;", ">")
                            ?.replace("&nbsp;", "")
                        detailTv.text = Html.fromHtml(content)
                    }
                }
            }

        }

    }
}
