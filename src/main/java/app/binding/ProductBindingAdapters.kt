/*
 * Writes product, cart and detail-page values into TextViews, an ImageView and a BannerViewPager
 * through data binding attributes, and many adapters show fixed text or hide the view when the
 * input is null, empty or zero. setPriceSpan has no binding attribute and is called directly to
 * enlarge the integer part of a price. The detail banner is built with the placeholder holder
 * factory on the first binding. Later bindings, where the inner pager already has an adapter,
 * rebuild it with the other factory and indicator colors, and a page click opens
 * PictureShowActivity with every image URL.
 */
package app.binding

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2
import app.common.support.EmptyChecker
import analytics.EventTracker as StatsReporter
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ImagesBean
import com.torririo.app.ui.picture.PictureShowActivity
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.holder.HolderCreator

object ProductBindingAdapters {
    /**
     * 商品详情价格
     * @param view
     * @param price
     */
    @JvmStatic
    @BindingAdapter("price", requireAll = false)
    fun bindPrice(view: TextView, price: String?) {
        // Null shows "¥ 0.0" with one decimal, while a present price is shown exactly as given,
        // e.g. "12.5" gives "¥ 12.5".
        if (price == null) {
            view.text = "¥ 0.0"
        } else {
            view.text = "¥ ${price}"
        }
    }

    /**
     * 商品详情价格
     * @param view
     * @param price
     */
    @JvmStatic
    @BindingAdapter("marketPrice", requireAll = false)
    fun bindMarketPrice(view: TextView?, price: String?) {
        // Assigning the flags replaces the paint's whole flag set with strike-through, so the
        // market price is drawn crossed out.
        view?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        if (EmptyChecker.isEmptyText(price)) {
            view?.text = "¥ 0.00"
        } else {
            view?.text = "¥ ${String.format("%.2f", price!!.toDouble())}"
        }
    }

    /**
     * 价格文本，从第二个字符到小数点之间使用指定字号
     */
    @JvmStatic
     fun setPriceSpan(view: TextView?, price: String?, textSp: Int = 17, check: Boolean = true) {
        // With check on, null or unparseable input becomes 0.0, and Locale.US keeps the separator
        // a ".", which the span step searches for; e.g. "12.5" gives "¥12.50". With check off, the
        // text is used as given.
        val txt = if (check) "¥${String.format(java.util.Locale.US, "%.2f", price?.toDoubleOrNull() ?: 0.0)}" else price
        val span = SpannableString(txt)
        // The span runs from index 1, skipping "¥", up to the dot, so for "¥12.50" only "12" is
        // sized. The true argument makes textSp a dp size.
        span.setSpan(AbsoluteSizeSpan(textSp, true), 1, span.indexOf("."), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        view?.text = span
    }


    /**
     * 距离
     * @param view
     * @param distance
     */
    @JvmStatic
    @BindingAdapter("distance", requireAll = false)
    fun bindDistance(view: TextView, distance: Double?) {
        // The Double is printed with Kotlin's default formatting, e.g. 1.5 gives "1.5km".
        view.text = "${distance}km"
    }

    /**
     * 商品详情规格
     * @param view
     * @param specification
     */
    @JvmStatic
    @BindingAdapter("specification", requireAll = false)
    fun bindSpecification(view: TextView, specification: String?) {
        if (specification == null) {
            view.text = "规格：0CM"
        } else {
            view.text = "规格：${specification}CM"
        }
    }

    /**
     * 商品剩余数量
     * @param view
     * @param remaining
     */
    @JvmStatic
    @BindingAdapter("remaining_nub", requireAll = false)
    fun bindRemainingNum(view: TextView, remaining: String?) {
        if (remaining == null) {
            view.text = "剩余数量：--个"
        } else {
            view.text = "剩余数量：${remaining}个"
        }
    }

    /**
     * 商品已售数量
     * @param view
     * @param salesNub
     */
    @JvmStatic
    @BindingAdapter("salesNub", requireAll = false)
    fun bindSalesNum(view: TextView, salesNub: String?) {
        // Null, empty and "0" all clear the text, so a product with no sales shows nothing; "12"
        // gives "已售12件".
        if (salesNub == null || salesNub.isEmpty() || salesNub == "0") {
            view.text = ""
        } else {
            view.text = "已售${salesNub}件"
        }
    }

    /**
     * 商品售出数量
     * @param view
     * @param soldOut
     */
    @JvmStatic
    @BindingAdapter("soldOutNub", requireAll = false)
    fun bindSoldOutNum(view: TextView, soldOut: String?) {
        // Unlike the sales count, an empty string is not cleared here and goes into the soldOutNum
        // string resource.
        if (soldOut == null || soldOut == "0") {
            view.text = ""
        } else {
            view.text = view.context.getString(R.string.soldOutNum, soldOut)
        }
    }

    /**
     * 商品详情库存
     * @param view
     * @param size
     */
    @JvmStatic
    @BindingAdapter("inventory", requireAll = false)
    fun bindInventory(view: TextView, size: Int?) {
        // Null leaves whatever text the view already had.
        size?.let {
            view.text = "总库存：${it}"
        }
    }

    /**
     * 购物车商品数量
     * @param view
     * @param size
     */
    @JvmStatic
    @BindingAdapter("cartSize", requireAll = false)
    fun bindCartSize(view: TextView, size: Int?) {
        // The badge is hidden for null or non-positive counts and shown with the number otherwise.
        if (size == null || size <= 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = size.toString()
        }
    }

    /**
     * 购物车购物数量
     * @param view tv_goods_size
     * @param size
     */
    @JvmStatic
    @BindingAdapter("cartGoodsSize", requireAll = false)
    fun bindCartGoodsSize(view: TextView, size: Int?) {
        // Null or non-positive shows "0", and the view's visibility is never changed.
        if (size == null || size <= 0) {
            view.text = "0"
        } else {
            view.text = size.toString()
        }
    }

    /**
     * 商品详情描述
     * @param view TextView
     * @param content 商品详情描述
     */
    @JvmStatic
    @BindingAdapter("detailsDescribe", requireAll = false)
    fun bindDetailsDescribe(view: TextView, content: String?) {
        if (content == null || content.isEmpty()) {
            view.text = "暂无商品描述"
        } else {
            // The content is parsed as HTML, so its tags become styled spans instead of literal
            // text.
            view.text = Html.fromHtml(content)
        }
    }

    /**
     * 商品详情是否已经收藏
     * @param view ImageView
     * @param collected 0 为未收藏
     */
    @JvmStatic
    @BindingAdapter("isCollected", requireAll = false)
    fun bindCollected(view: ImageView, collected: Int) {
        // Any value other than 0 counts as collected.
        if (collected == 0) {
            @SuppressLint("UseCompatLoadingForDrawables") val drawableLeft: Drawable? =
                ContextCompat.getDrawable(view.context, R.drawable.details_uncollect)
            // Bounds come from the dp_19 width and dp_17 height dimension resources.
            drawableLeft?.setBounds(
                0,
                0,
                view.resources.getDimensionPixelOffset(R.dimen.dp_19),
                view.resources.getDimensionPixelOffset(R.dimen.dp_17)
            )
            // If the drawable cannot be loaded, the function returns and the previous image stays.
            view.setImageDrawable(drawableLeft ?: return)
        } else {
            @SuppressLint("UseCompatLoadingForDrawables") val drawableLeft: Drawable? =
                ContextCompat.getDrawable(view.context, R.drawable.details_collect_checked)
            drawableLeft?.setBounds(
                0,
                0,
                view.resources.getDimensionPixelOffset(R.dimen.dp_19),
                view.resources.getDimensionPixelOffset(R.dimen.dp_17)
            )
            view.setImageDrawable(drawableLeft ?: return)
        }
    }

    /**
     * 商品详情Banner
     * @param view BannerViewPager
     * @param hotGood
     */
    @JvmStatic
    @BindingAdapter("detailsBannerList", requireAll = false)
    fun bindDetailsBannerList(
        view: BannerViewPager<ImagesBean, DetailsBannerHolder?>, hotGood: HotGood?
    ) {
        // The inner ViewPager2 is found by the library's vp_main id, and whether it has an adapter
        // decides which branch runs.
        val pager = view.findViewById<ViewPager2>(com.zhpan.bannerview.R.id.vp_main)
        // An adapter already set means the banner was filled before, so the first element of the
        // current list is read if there is one and the real holder factory is used.
        if (pager.adapter != null) {
            val firstImage = view.list?.getOrNull(0)
            // A null hotGood on an already filled banner leaves it as it is.
            if (hotGood != null) {
                view
                    .setAutoPlay(true)
                    .setCanLoop(true)
                    .setIndicatorSliderColor(
                        ContextCompat.getColor(view.context, R.color.white),
                        ContextCompat.getColor(view.context, R.color.color_88BE4C)
                    )
                    .setIndicatorSlideMode(2)
                    .setIndicatorVisibility(0)
                    .setHolderCreator(DetailsBannerHolderFactory)
                    .create(
                        if (EmptyChecker.isEmptyList(hotGood.goodsMasterImages)) hotGood.images else hotGood.goodsMasterImages
                    )
            }
        } else if (hotGood != null) {
            // The first fill uses the placeholder factory and sets no indicator slider colors.
            view
                .setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorSlideMode(2)
                .setIndicatorVisibility(0)
                .setHolderCreator(DetailsBannerPlaceholderFactory)
                .create(
                    if (EmptyChecker.isEmptyList(hotGood.goodsMasterImages)) hotGood.images else hotGood.goodsMasterImages
                )
        }

        // The listener is attached on every binding, even when hotGood is null. It reads view.list
        // at click time, so it follows the most recent create.
        view.setOnPageClickListener { position ->
            val videoImgList = ArrayList<String>()
            // Every page's image_url is collected so the picture screen can page through all of
            // them, starting at the clicked position.
            view.list?.forEach {
                videoImgList.add(it.image_url)
            }
            // The event records the goods_id of the clicked page.
            StatsReporter.onEvent(
                view.context,
                "thumbnailScroll",
                "good_id",
                view.list[position].goods_id
            )
            PictureShowActivity.launch(
                view.context,
                videoImgList,
                position,
                view.list[position].goods_id
            )
        }

    }


    /**
     * 商品详情Banner自动轮播开关
     * @param view BannerViewPager
     * @param auto
     */
    @JvmStatic
    @BindingAdapter("detailsBannerAutoPlay", requireAll = false)
    fun bindDetailsBannerAutoPlay(
        view: BannerViewPager<ImagesBean, DetailsBannerHolder?>, auto: Boolean
    ) {
        // True resumes automatic page turning and false halts it.
        if (auto) view.startLoop() else view.stopLoop()
    }

    /**
     * Each call returns a new DetailsBannerHolder. This factory is passed only when the pager
     * already had an adapter.
     */
    object DetailsBannerHolderFactory : HolderCreator<DetailsBannerHolder?> {
        override fun createViewHolder(): DetailsBannerHolder {
            return DetailsBannerHolder()
        }
    }

    /**
     * This factory produces the same holder type as DetailsBannerHolderFactory and is passed only
     * on the first fill.
     */
    object DetailsBannerPlaceholderFactory : HolderCreator<DetailsBannerHolder?> {
        override fun createViewHolder(): DetailsBannerHolder {
            return DetailsBannerHolder()
        }
    }
}
