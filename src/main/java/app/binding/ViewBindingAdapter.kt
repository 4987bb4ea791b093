/*
 * Data binding adapters that map XML attributes onto views: debounced clicks, Glide image loading
 * with placeholders and rounded corners, text and background for flowerpot, invoice and rental
 * labels, refresh and drawer state, banner and category list setup, and WebView loading. Because
 * every adapter uses requireAll = false, it runs when any one of its attributes is set, and the
 * unset ones arrive as null, false or 0. Image paths that begin with "/" are turned into full
 * addresses by ApiClient.urlOf before loading.
 */
package app.binding

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.InputFilter
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.BindingAdapter
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.click.ClickHelper
import app.common.support.ScreenSizeUtils
import app.common.support.TouchAreaExpander
import app.common.support.EmptyChecker
import app.image2.ImageLoaders
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torririo.app.R
import com.torririo.app.adapter.HomeTopCategoryAdapter
import com.torririo.app.bean.Ad
import com.torririo.app.bean.HomeCategoryBean
import com.torririo.app.ui.web.WebActivity
import com.zhpan.bannerview.BannerViewPager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * When the loginCheck attribute is missing, binding passes null rather than the Kotlin default, so
 * the next line maps it to false.
 */
@BindingAdapter(value = ["onClickWithDebouncing", "loginCheck"], requireAll = false)
fun View?.setOnClickWithDebouncing(clickListener: View.OnClickListener?, loginCheck: Boolean? = false) {
    // Debouncing and the login check are both handled by ClickHelper; this adapter only forwards
    // the listener and the flag.
    ClickHelper.setOnClickWithDebouncing(this, clickListener, loginCheck ?: false)
}
//异步加载Url地址
@BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
fun ImageView.setImageUrl(url: String?, placeHolder: Drawable?) {
    // A null url shows the placeholder directly and starts no Glide request; a non-null url that
    // fails to load shows the broken-image drawable.
    if (url == null) {
        setImageDrawable(placeHolder)
    } else {
        Glide.with(this).load(url).placeholder(placeHolder).error(R.drawable.__picker_ic_broken_image_black_48dp).into(this)
    }
}

/**
 * TouchArea 扩展
 */
@BindingAdapter(value = ["onTouchExpand"], requireAll = false)
fun View?.setTouchExpand(width: Int) {
    // width is passed through ScreenSizeUtils.dp2px and truncated to Int before expanding; a null
    // view does nothing.
    this?.let { TouchAreaExpander.expand(it, ScreenSizeUtils.dp2px(it.context, width).toInt()) }
}

/**
 * This has no binding annotation and is called directly; showpot "0" hides the view, and any other
 * value, null included, shows it with the label for flowerpot1.
 */
fun setFlowerpotText(flowerpot: TextView?, showpot:String?,flowerpot1: String?) {
    flowerpot?.run {
        if (showpot == "0"){
            visibility = View.GONE
        }else{
            visibility = View.VISIBLE
            text = getFlowerpotLabel(flowerpot1)
        }
    }
}

/**
 * Only "2" and "1" have their own labels; any other value, including null and "", gets the default
 * label.
 */
fun getFlowerpotLabel(flowerpot: String?):String{
    return when(flowerpot){
        "2" -> "裸根不含盆"
        "1" -> "含原塑料盆"
        else -> "含图中花盆"
    }
}

/**
 * 格式化价格，如果后两位为00或0则不显示
 */
fun formatPrice(price: String?): String {
    // 判断price是否为空
    if (EmptyChecker.isEmpty(price) || price == "0.00") {
        // 如果是空或者0.00，显示"0.00"
        return "0.00"
    } else if (price!!.endsWith(".00")) {
        // 如果后两位是00，不显示
        return price.substring(0, price.length - 3)
    } else if (price.endsWith(".0")) {
        // 如果后一位是0，不显示
        return price.substring(0, price.length - 2)
    } else {
        // 其他情况直接显示
        return price
    }
}

/**
 * 设置背景资源
 */
@BindingAdapter(value = ["drawableBg"], requireAll = false)
fun View.setDrawableBg(id: Int?) {
    // A null id leaves the current background as it is.
    if (id != null) {
        setBackgroundResource(id)
    }
}
/**
 * 显示数字文本
 */
@BindingAdapter(value = ["nubText"], requireAll = false)
fun TextView.setNubText(value: Int?) {
    // A null value keeps the existing text; 5 becomes "5".
    if (value != null) {
        text = value.toString()
    }
}

/**
 * 是否支持开发票
 */
@BindingAdapter(value = ["invoiceText"], requireAll = false)
fun TextView.setInvoiceText(canCnvoiced: String?) {
    // An empty value or "0" shows the "no" text; any other value, such as "1", shows the "yes"
    // text.
    text = if (EmptyChecker.isEmpty(canCnvoiced) || canCnvoiced == "0") "是否支持开发票：否" else "是否支持开发票：是"
}
/**
 * 设置文本加下划线
 */
@BindingAdapter(value = ["underline"], requireAll = false)
fun TextView.setUnderline(visible: Boolean) {
    // true sets the paint flags to exactly UNDERLINE_TEXT_FLAG; false changes nothing, so an
    // underline set earlier stays.
    if (visible)paint.flags = Paint.UNDERLINE_TEXT_FLAG
}

/**
 * 设置refresh是否刷新中的状态
 */
@BindingAdapter(value = ["refreshFinish"], requireAll = false)
fun SmartRefreshLayout?.setRefreshFinish(isFinished: Boolean?) {
    // null means no state has been given yet and leaves the layout untouched.
    if (isFinished ==null) return
    if (isFinished){
        // true ends the refresh animation.
        this?.finishRefresh()
    }else{
        // false plays the refresh animation through autoRefreshAnimationOnly.
        this?.autoRefreshAnimationOnly()
    }
}

/**
 * 添加banner的数据
 */
@BindingAdapter(value = ["bannerList"], requireAll = false)
fun BannerViewPager<Ad,HomeBannerHolder>.setBannerList(list: List<Ad>?) {
    // A null list skips setup; each non-null list configures auto play and looping again and
    // rebuilds the pages through create(list), with pages made by BannerHolderFactory.
    if (list == null) return
    this.setAutoPlay(true)
        .setCanLoop(true)
        .setIndicatorSlideMode(2)
        .setIndicatorVisibility(0)
        .setHolderCreator(BannerHolderFactory)
        .setOnPageClickListener { position ->
            // A banner with a link opens its page.
            list[position].ad_link.takeIf { it.isNotEmpty() }?.let {
                // The click position indexes into the list captured by this binding; only a
                // non-empty ad_link opens WebActivity, passed as the "url" extra.
                context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", it))
            }
        }
        .create(list)
}
/**
 * 首页分类数据
 */
@BindingAdapter(value = ["homeCategory"], requireAll = false)
fun RecyclerView?.setHomeCategory(list: List<HomeCategoryBean>?) {
    // Each binding installs a new four-column GridLayoutManager and a new HomeTopCategoryAdapter;
    // item clicks go to MarketEntryClickListener.
    this?.apply {
        layoutManager = GridLayoutManager(context,4)
        val categoryAdapter = HomeTopCategoryAdapter()
        adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener(MarketEntryClickListener)
    }

}



@BindingAdapter(value = ["bannerAutoPlay"], requireAll = false)
fun BannerViewPager<Ad, HomeBannerHolder>.setBannerAutoPlay(auto: Boolean) {
    // true starts the banner loop and false stops it, so the binding value can follow page
    // visibility.
    if (auto){
        this.startLoop()
    }else{
        this.stopLoop()
    }
}
//具体的页面每个的标题高亮改变
@BindingAdapter(value = ["homePopupTvColor"], requireAll = false)
fun TextView.setHomePopupTvColor(check: Boolean) {
    // A checked title uses color_88BE4C and an unchecked one color_333333.
    if (check) this.setTextColor(ContextCompat.getColor(this.context,R.color.color_88BE4C))
    else this.setTextColor(ContextCompat.getColor(this.context,R.color.color_333333))
}
/**
 * 根据状态切换上下箭头图标
 */
@BindingAdapter(value = ["homePopupIv"], requireAll = false)
fun ImageView.setHomePopupIv(check: Boolean) {
    // Checked shows the up arrow and unchecked the down arrow, both loaded through ImageLoaders.
    if (check) ImageLoaders.with(this).load(R.drawable.ic_small_up).into(this)
    else ImageLoaders.with(this).load(R.drawable.ic_small_down).into(this)

}


/**
 * 圆角图片
 */
@BindingAdapter(
    value = ["roundedCornerImg", "rcPlaceHolder", "roundedCorner"],
    requireAll = false
)
/**
 * roundedCorner is a pixel radius truncated to Int, so 8.7 becomes 8; a missing attribute arrives
 * as 0.
 */
fun ImageView.setRoundedCornerImg(url: String?, placeHolder: Drawable?, roundedCorner: Float) {
    try {
        when {
            // 情况1：非绝对路径，相对路径，例如：/xxx/xx.png
            url?.startsWith("http") == false -> {
                // 拼接成绝对路径
                if (url.startsWith("/")) {
                    // Each branch uses the same placeholder and CenterCrop then RoundedCorners, so
                    // only the load source differs.
                    Glide.with(this)
                        .load(ApiClient.urlOf(url))
                        .placeholder(placeHolder)
                        .transform(CenterCrop(), RoundedCorners(roundedCorner.toInt()))
                        .into(this)
                } else {
                    // 其他地址按Uri加载
                    Glide.with(this)
                        .load(Uri.parse(url))
                        .placeholder(placeHolder)
                        .transform(CenterCrop(), RoundedCorners(roundedCorner.toInt()))
                        .into(this)
                }
            }
            else -> {
                // 情况2：绝对路径或为空，直接加载
                Glide.with(this)
                    .load(url)
                    .placeholder(placeHolder)
                    .transform(CenterCrop(), RoundedCorners(roundedCorner.toInt()))
                    .into(this)
            }
        }
    } catch (e: Exception) {
        // An exception while building the request is printed and the view keeps its current image.
        e.printStackTrace()
    }
}
/**
 * 固定圆角(dp_6)图片
 */
@BindingAdapter(value = ["checkUrlImg", "placeHolder"], requireAll = false)
fun ImageView.setCheckUrlImg(url: String?, placeHolder: Drawable?) {
    // Paths resolve the same way as in setRoundedCornerImg; only the radius differs, read from
    // R.dimen.dp_6 as whole pixels.
    try {
        when {
            // 情况1：非绝对路径，相对路径，例如：/xxx/xx.png
            url?.startsWith("http") == false -> {
                // 拼接成绝对路径
                if (url.startsWith("/")) {
                    Glide.with(this)
                        .load(ApiClient.urlOf(url))
                        .placeholder(placeHolder)
                        .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(
                            R.dimen.dp_6)))
                        .into(this)
                } else {
                    // 其他地址按Uri加载
                    Glide.with(this)
                        .load(Uri.parse(url))
                        .placeholder(placeHolder)
                        .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(
                            R.dimen.dp_6)))
                        .into(this)
                }
            }
            // 情况2：绝对路径或为空，直接加载
            else -> Glide.with(this)
                .load(url)
                .placeholder(placeHolder)
                .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(
                    R.dimen.dp_6)))
                .into(this)
        }
    } catch (e: Exception) {
        // A failure is printed and leaves the view unchanged.
        e.printStackTrace()
    }
}


/**
 * 转换为绝对路径
 */
fun String?.toAbsoluteUrl() = when {
    // "http..." is returned unchanged, "/a.png" gets the ApiClient prefix, and anything else, such
    // as null, "" or "a.png", gives null.
    this?.startsWith("http") == true -> this
    // 拼接成绝对路径
    this?.startsWith("/") == true -> ApiClient.urlOf(this)
    // 地址错误
    else -> null
}

fun String?.toAbsoluteUri() = when {
    this == null -> null
    // 拼接成绝对路径
    this.startsWith("/") -> Uri.parse(ApiClient.urlOf(this))
    // http: contentUri， 注意：不包括null
    else -> Uri.parse(this)
}


/**
 * 租金背景区分
 */
@BindingAdapter(value = ["rentalBg"], requireAll = false)
fun TextView.setRentalBg(position: Int?) {
    // A null position leaves the text and background unchanged.
    if (position != null){
        when(position){
            // Positions 0, 1 and 2 clear the text and show the rental1, rental2 and rental3
            // backgrounds.
            0->{this.text = ""
                this.setBackgroundResource(R.drawable.rental1)}
            1->{this.text = ""
                this.setBackgroundResource(R.drawable.rental2)}
            2->{this.text = ""
                this.setBackgroundResource(R.drawable.rental3)}
            else -> {
                // Other positions show a one-based number on bg_rental_level: 3 shows "4", and -1
                // shows "0".
                this.text = (1 + position).toString()
                this.setBackgroundResource(R.drawable.bg_rental_level)
            }
        }
    }
}
/**
 * 设置exditText 最大长度
 */
@BindingAdapter(value = ["maxLength"], requireAll = false)
fun EditText.setMaxLength(maxLength: Int?) {
    // A non-null value replaces every existing input filter with a single LengthFilter; null keeps
    // the current filters.
    if (maxLength != null){
        val inputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        this.filters = inputFilters
    }
}

/**
 * 根据条件显示drawable
 */
@BindingAdapter(value = ["showDrawable","drawableShowed"], requireAll = false)
fun ImageView.setShowDrawable(showDrawable: Boolean, drawableShowed: Int) {
    // When showDrawable is false, the transparent color resource is set as the image instead of
    // drawableShowed.
    this.setImageResource(if (showDrawable) drawableShowed else R.color.transparent)
}

/**
 * TextColor扩展
 */
@BindingAdapter(value = ["textColor"], requireAll = false)
fun TextView.setTextColor(textColorRes: Int) {
    // textColorRes must be a color resource id, which is resolved through resources before it is
    // applied.
    setTextColor(resources.getColor(textColorRes))
}

/**
 * ImageRes扩展
 */
@BindingAdapter(value = ["imageRes"], requireAll = false)
fun ImageView.setImageRes(imageRes: Int){
    this.setImageResource(imageRes)
}

/**
 * 选中扩展
 */
@BindingAdapter(value = ["selected"], requireAll = false)
fun View.setSelected(select: Boolean) {
    this.isSelected = select
}
/**
 * 是否打开抽屉
 */
@BindingAdapter(value = ["isOpenDrawer"], requireAll = false)
fun DrawerLayout.setIsOpenDrawer(isOpenDrawer: Boolean) {
    // Opening is skipped when the start drawer is already open; closing is requested on every
    // false value.
    if (isOpenDrawer) { if (!this.isDrawerOpen(GravityCompat.START)) this.openDrawer(GravityCompat.START) }
    else this.closeDrawer(GravityCompat.START)
}
/**
 * 设置抽屉是否可以侧边划出
 */
@BindingAdapter(value = ["allowDrawerOpen"], requireAll = false)
fun DrawerLayout.setAllowDrawerOpen(allowDrawerOpen: Boolean) {
     // false locks the start drawer closed so it cannot be swiped open; true unlocks it.
     this.setDrawerLockMode(if (!allowDrawerOpen)DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
}

/**
 * 加载web页面
 */
@BindingAdapter(value = ["loadPage"], requireAll = false)
fun WebView.setLoadPage(loadPage: String?) {
    // All settings are applied again on every binding, before loadUrl.
    this.apply {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webViewClient = WebViewClient() // 使用本地游览器，不调用三方
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)// WebView 滚动条的显示位置
        val webSettings = settings
        webSettings.javaScriptEnabled = true //支持JavaScript
        webSettings.defaultTextEncodingName = "UTF-8"
        // Zoom is enabled with pinch gestures while the on-screen zoom buttons stay hidden.
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.builtInZoomControls = true //出现缩放工具
        webSettings.displayZoomControls = false //不显示webView缩放按钮
        // A wide viewport together with overview mode scales the page out to fit the view width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        loadUrl(loadPage)
    }
}
