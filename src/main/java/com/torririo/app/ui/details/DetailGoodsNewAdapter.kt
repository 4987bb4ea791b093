/*
 * Binds a mixed list of goods-detail entries to rows chosen by item type: the product header, the
 * review count header, reviews with pictures, second-level comments, the shop title and
 * recommended goods. The init block maps each type number to a layout and registers the views
 * whose clicks go to the child click listener. For types 0, 4, 5 and 6, onItemViewHolderCreated
 * attaches a data binding, and convert later fetches it with getBinding; types 1 and 3 look up
 * views on the holder instead. The like count and like icon of types 3 and 6 go through one helper
 * that compares against the user id read when the adapter is built.
 */
package com.torririo.app.ui.details

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import app.binding.ProductBindingAdapters
import app.binding.ViewBindingAdapter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.ChildComment
import com.torririo.app.bean.DetailShopTile
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.bean.EvaluationSizeBean
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.RecommedBean
import com.torririo.app.databinding.ItemDetailSecondCommentNewLayoutBinding
import com.torririo.app.databinding.ItemGoodDetailShopTitleLayoutBinding
import com.torririo.app.databinding.ItemGoodsDetailLayoutBinding
import com.torririo.app.databinding.ItemShopsDetailsRecommendLayoutBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.picture.PictureShowActivity
import com.torririo.app.widget.PointsView
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.torririo.lib_common.widget.picture_view.MultiPictureView
import app.image2.ImageLoaders
import app.mine.binding.MineBindings

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list passed in is the same object handed to the base adapter and returned by getItems, so
 * the adapter and its callers share one backing list.
 */
class DetailGoodsNewAdapter(private val list: ArrayList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {
    /**
     * One formatter serves both types 3 and 6. Timestamps arrive in seconds and are multiplied by
     * 1000 before formatting; for example, add_time "60" becomes 60000 ms.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    /**
     * Read only once, in init, so likes are always compared against the user present when the
     * adapter was created.
     */
    private var currentUserId: String? = ""
    /**
     * Holds the picture view of the most recently bound review row and is overwritten on every
     * type-3 bind.
     */
    private var pictureView: MultiPictureView? = null

    init {
        // Each entity's itemType must be one of these numbers. Types 2 and 7 only inflate their
        // layout, because convert has no branch for them.
        addItemType(0, R.layout.item_goods_detail_layout)
        addItemType(1, R.layout.item_evaluation_header_layout)
        addItemType(2, R.layout.network_state_item)
        addItemType(3, R.layout.item_evaluate_new_layout)
        addItemType(6, R.layout.item_detail_second_comment_new_layout)
        addItemType(7, R.layout.item_evaluate_line_layout)
        addItemType(4, R.layout.item_good_detail_shop_title_layout)
        addItemType(5, R.layout.item_shops_details_recommend_layout)

        // A click on any of these ids, in a row whose layout contains it, goes to the adapter's
        // child click listener rather than the item click listener.
        addChildClickViewIds(
            R.id.shop_goods_spec_ll,
            R.id.details_head_img,
            R.id.details_nick_name,
            R.id.good_details_recommded,
            R.id.evaluation_see_more,
            R.id.item_evaluate_second_child_container,
            R.id.item_second_comment_like_ll,
            R.id.item_evaluate_like_ll,
            R.id.item_evaluate_cl,
            R.id.details_recommend_cl,
            R.id.item_second_comment_headImg,
            R.id.item_evaluate_headImg_iv,
            R.id.details_distance,
        )

        // If no user is stored, currentUserId stays null and bindLikeState never shows the
        // selected icon.
        val user = UserBeanLiveData.getInstance().value
        currentUserId = user?.user_id
    }


    /**
     * Returns the live backing list rather than a copy, so edits to it change the adapter data
     * without any notify call.
     */
    fun getItems(): ArrayList<MultiItemEntity> {
        return list
    }

    /**
     * Dispatches on the holder's view type and casts the item to the bean for that type. If an
     * entity reports a type that doesn't match its class, the cast throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                val info = item as HotGood
                // This binding exists only because onItemViewHolderCreated bound type 0; if that
                // step were missing it would be null and every binding?. call below would do
                // nothing.
                val binding = DataBindingUtil.getBinding<ItemGoodsDetailLayoutBinding>(holder.itemView)
                binding?.hotGood = info

                ViewBindingAdapter.setFlowerpotStatus(
                    binding?.itemScFlowerpotStatus,
                    info.showpot,
                    info.flowerpot,
                )

                bindShopGoodsTags(info, binding?.shopGoodsFloatlayout)
                // A null or non-numeric exemption counts as 0 and hides the row. With "3" and no
                // exemption_distance, the string is formatted with 3 and the fallback "50".
                var exemption = info.exemption?.toIntOrNull() ?: 0
                if (exemption > 0) {
                    binding?.exemptionTv?.text = "活动：${
                    context.getString(
                        R.string.freeDeliveryNew,
                        exemption,
                        info.exemption_distance ?: "50"
                    )
                    }"
                    binding?.exemptionLl?.visibility = View.VISIBLE
                } else {
                    binding?.exemptionLl?.visibility = View.GONE
                }
            }
            1 -> {
                val size = item as EvaluationSizeBean
                val nubs = holder.getView<TextView>(R.id.evaluation_nubs)
                val seeMore = holder.getView<TextView>(R.id.evaluation_see_more)
                val nub = size.total_size
                // With a total_size of 0, "see more" is hidden and the label reads 宝贝评论（0）.
                if (nub > 0) {
                    seeMore.visibility = View.VISIBLE
                } else {
                    seeMore.visibility = View.GONE
                }

                val string = "宝贝评论（${nub}）"
                nubs.text = string
            }
            3 -> {
                val evaluateBean = item as EvaluationListBean
                val headImg = holder.getView<ImageView>(R.id.item_evaluate_headImg_iv)
                val name = holder.getView<TextView>(R.id.item_evaluate_name_tv)
                val content = holder.getView<TextView>(R.id.item_evaluate_content_tv)
                val cl = holder.getView<ConstraintLayout>(R.id.item_evaluate_cl)
                val time = holder.getView<TextView>(R.id.item_evaluate_time_tv)
                val nb = holder.getView<TextView>(R.id.item_evaluate_tv)
                val iv = holder.getView<LinearLayout>(R.id.item_evaluate_like_ll)
                val container = holder.getView<LinearLayout>(R.id.item_evaluate_content_ll)
                val likeTv = holder.getView<TextView>(R.id.item_evaluate_like_tv)
                val likeIv = holder.getView<ImageView>(R.id.item_evaluate_like_iv)
                val pointsView = holder.getView<PointsView>(R.id.evaluate_points)
                pictureView = holder.getView<MultiPictureView>(R.id.moments_multi_image_view)
                // The listener is attached again on every bind because the field points at
                // whichever holder was bound last.
                pictureView?.setOnItemClick(ImageClickListener())




                name.text = evaluateBean.username
                content.text = evaluateBean.content
                MineBindings.loadMineImage(headImg, evaluateBean.head_pic)
                // add_time must hold a whole number of seconds; a non-numeric string makes toLong
                // throw NumberFormatException.
                val mm_dd_hh_mm = dateFormat.format(Date(evaluateBean.add_time.toLong() * 1000))
                time.text = mm_dd_hh_mm

                val secondaryComment = evaluateBean.child_comment_count
                // A count of 3 shows "评论3". Zero or a negative count shows the bare text "0".
                if (secondaryComment > 0) {
                    nb.text = "评论$secondaryComment"
                } else {
                    nb.text = "0"
                }
                bindLikeState(evaluateBean.zan_num, evaluateBean.zan_userid, likeTv, likeIv)

                pointsView.setPoints(evaluateBean.points)

                // Anything that is not an ArrayList hides the picture view, so a recycled holder
                // does not keep showing the images of an earlier row.
                val img = evaluateBean.img
                if (img is ArrayList<*>) {
                    // The cast is unchecked, so each element is only treated as a String when it
                    // is read in the loop. A list holding just "" is treated as having no images.
                    val imgs = img as ArrayList<String>
                    if (imgs.size == 0) {
                        pictureView?.visibility = View.GONE
                    } else if (imgs.size == 1 && imgs[0].isEmpty()) {
                        pictureView?.visibility = View.GONE
                    } else {
                        val s = ArrayList<Uri>()
                        for (s1 in imgs) {
                            s.add(Uri.parse(s1))
                        }

                        pictureView?.visibility = View.VISIBLE
                        pictureView?.setList(s)
                    }
                } else {
                    pictureView?.visibility = View.GONE
                }
            }
            6 -> {
                val secondaryComment = item as ChildComment
                val binding = DataBindingUtil.getBinding<ItemDetailSecondCommentNewLayoutBinding>(holder.itemView)
                // The comment bean, the formatted time and the "total" string are all handed to
                // the layout through binding variables rather than set on views directly.
                binding?.comment = secondaryComment

                bindLikeState(
                    secondaryComment.zan_num,
                    secondaryComment.zan_userid,
                    binding?.itemSecondCommentLikeTv,
                    binding?.itemSecondCommentLikeIv
                )

                binding?.time = dateFormat.format(Date(secondaryComment.add_time.toLong() * 1000))
                binding?.count =
                    context.resources.getString(R.string.totalSecondSize, secondaryComment.total)
            }
            4 -> {
                val shopTile = item as DetailShopTile
                val binding = DataBindingUtil.getBinding<ItemGoodDetailShopTitleLayoutBinding>(holder.itemView)
                binding?.shopTile = shopTile

                // The shop's sale_points drive the level view, just as points do for the review
                // PointsView.
                binding?.detailsLevelView?.setPoints(shopTile.sale_points)
            }
            5 -> {
                val recommedBean = item as RecommedBean
                val binding = DataBindingUtil.getBinding<ItemShopsDetailsRecommendLayoutBinding>(holder.itemView)

                // The prices are compared as numbers, so "10" and "10.00" match. An unparsable or
                // null VIP price shows the shop price alone.
                // When the two differ, the VIP and market labels appear, with the shop price as
                // the market price.
                val vipPrice = recommedBean.vip_price?.toDoubleOrNull()
                // With vip "9.9" and shop "12", the main price shows 9.9 and the market label
                // shows 12. With vip "12.0" and shop "12", only 12 is shown.
                if (vipPrice == null || vipPrice == recommedBean.shop_price.toDoubleOrNull()) {
                    binding?.vipPriceTv?.visibility = View.GONE
                    binding?.marketPriceTv?.visibility = View.GONE
                    ProductBindingAdapters.setPriceSpan(
                        binding?.priceTv,
                        recommedBean.shop_price,
                        15
                    )
                } else {
                    binding?.vipPriceTv?.visibility = View.VISIBLE
                    binding?.marketPriceTv?.visibility = View.VISIBLE
                    ProductBindingAdapters.bindMarketPrice(
                        binding?.marketPriceTv,
                        recommedBean.shop_price
                    )

                    ProductBindingAdapters.setPriceSpan(
                        binding?.priceTv,
                        recommedBean.vip_price,
                        15
                    )
                }

                binding?.recommendBean = recommedBean

            }
        }
    }

    /**
     * Shared by review rows and second-level comment rows. When zan_num is null, the count text is
     * left as it was. A count of "0" or a non-numeric count clears the text. When zan_userid is
     * null, the icon is left untouched.
     */
    private fun bindLikeState(
        zan_num: String?,
        zan_userid: String?,
        likeTv: TextView?,
        likeIv: ImageView?
    ) {
        //点赞数
        if (zan_num != null) {
            val likeNub = zan_num.toIntOrNull()
            if (likeNub != null && likeNub > 0) {
                likeTv?.text = likeNub.toString()
            } else {
                likeTv?.text = ""
            }
        }
        if (zan_userid != null) {
            // The raw id string is split into whole ids, so id "12" does not match "112". With no
            // logged-in user or an empty user id nothing matches.
            if (!currentUserId.isNullOrEmpty() &&
                zan_userid.split(Regex("[^A-Za-z0-9_]+")).contains(currentUserId)
            ) {
                // For example, zan_userid "5,12,40" splits into 5, 12 and 40, so user "12" gets
                // the selected icon and user "1" gets the default one.
                if (likeIv != null) {
                    ImageLoaders.with(likeIv).load(R.drawable.ic_comment_like_select).into(
                        likeIv
                    )
                }
            } else {
                if (likeIv != null) {
                    ImageLoaders.with(likeIv).load(R.drawable.ic_comment_like_default).into(
                        likeIv
                    )
                }
            }
        }
    }

    /**
     * 动态创建商品及规格图片
     */
    private fun bindShopGoodsTags(hotGood: HotGood, labLl: LinearLayout?) {
        // The spacing is read in pixels from the dp dimension resources, so the gaps scale with
        // screen density.
        val horizontalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.dp_1)
        val verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.dp_2)
        // The container is emptied on every bind before a new float layout is added. Without this,
        // a recycled row would stack image strips from earlier goods.
        labLl?.removeAllViews()
        val floatLayout = QMUIFloatLayout(context)
        floatLayout.setChildHorizontalSpacing(horizontalSpacing)
        floatLayout.setChildVerticalSpacing(verticalSpacing)
        // At most 15 images across at most 2 lines are shown: the master image first, then one
        // image per spec, and any beyond these limits are not displayed.
        floatLayout.setMaxNumber(15)
        floatLayout.setMaxLines(2)
        floatLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The master image is always added, even when there are no specs, so the strip never
        // starts empty.
        floatLayout.addView(createSpecImageView(hotGood.realMasterImg()))

        val specGoodsPrice = hotGood.specGoodsPrice
        if (specGoodsPrice != null) {
            for (spec in specGoodsPrice) {
                floatLayout.addView(createSpecImageView(spec.spec_img))
            }
        }

        labLl?.addView(floatLayout)
    }

    /**
     * 创建图片ImageView
     */
    private fun createSpecImageView(path: String): ImageView {
        // Builds a fixed 20dp square, centre-cropped image. The raw path goes through getImageUrl
        // before loading, so relative paths and full URLs are both passed through that one helper.
        val imageView = ImageView(context)
        val layoutParams = ViewGroup.LayoutParams(
            context.resources.getDimensionPixelOffset(R.dimen.dp_20),
            context.resources.getDimensionPixelOffset(R.dimen.dp_20)
        )
        imageView.layoutParams = layoutParams
        ImageLoaders.with(imageView).load(ViewBindingAdapter.getImageUrl(path)).centerCrop().into(
            imageView
        )
        return imageView
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Data binding is attached once per holder here, for the four types that use bindings.
        // Convert's getBinding calls rely on this having run first.
        super.onItemViewHolderCreated(viewHolder, viewType)
        when (viewType) {
            0 -> {
                DataBindingUtil.bind<ItemGoodsDetailLayoutBinding>(viewHolder.itemView)
            }
            4 -> {
                DataBindingUtil.bind<ItemGoodDetailShopTitleLayoutBinding>(viewHolder.itemView)
            }
            5 -> {
                DataBindingUtil.bind<ItemShopsDetailsRecommendLayoutBinding>(viewHolder.itemView)
            }
            6 -> {
                DataBindingUtil.bind<ItemDetailSecondCommentNewLayoutBinding>(viewHolder.itemView)
            }
        }
    }

    /**
     * A nested class that holds no reference to the adapter. It turns the Uri list back into
     * strings and opens the picture viewer at the tapped index, passing an empty string as the
     * last argument.
     */
    class ImageClickListener : MultiPictureView.OnPictureClickListener {
        override fun onPictureClick(view: View, index: Int, uris: ArrayList<Uri>) {
            val list = ArrayList<String>()
            for (url in uris) {
                list.add(url.toString())
            }
            PictureShowActivity.launch(view.context, list, index, "")
        }
    }
}
