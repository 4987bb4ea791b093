/*
 * Forwards each binding-adapter call to ClickHelper, TouchAreaExpander or an extension function,
 * converting dp to pixels where a size is given in dp. Many methods are aliases that reach the
 * same target, so a generated binding resolves whichever name it uses. @JvmStatic lets Java
 * callers reach them as static methods.
 */
package app.binding

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickHelper
import app.common.support.ScreenSizeUtils
import app.common.support.TouchAreaExpander
import com.torririo.app.bean.Ad
import com.zhpan.bannerview.BannerViewPager

/**
 * The binding adapters of ViewBindingAdapter.kt as static methods, under the names the generated
 * bindings and the view holders call them by. A third click argument that is true asks for a
 * login first.
 */
object ViewBindingAdapter {
    /**
     * Truncates rather than rounds: at a density of 2.75, 5 dp is 13.75 pixels and becomes 13.
     */
    private fun dp(view: View, value: Int) = ScreenSizeUtils.dp2px(view.context, value).toInt()

    @JvmStatic @JvmOverloads
    fun setOnClick(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) =
        ClickHelper.setOnClickWithDebouncing(view, listener, loginCheck == true)

    @JvmStatic @JvmOverloads
    fun setClickListener(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = setOnClick(view, listener, loginCheck)

    @JvmStatic @JvmOverloads
    fun setOnClickListener(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = setOnClick(view, listener, loginCheck)

    @JvmStatic @JvmOverloads
    fun setOnClickWithDebouncing(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = setOnClick(view, listener, loginCheck)

    @JvmStatic @JvmOverloads
    fun bindClick(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = setOnClick(view, listener, loginCheck)

    @JvmStatic @JvmOverloads
    fun bindOnClick(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = setOnClick(view, listener, loginCheck)

    @JvmStatic @JvmOverloads
    fun onClick(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = setOnClick(view, listener, loginCheck)

    @JvmStatic @JvmOverloads
    fun setClickCommand(view: View?, listener: View.OnClickListener?, loginCheck: Any? = null) = setOnClick(view, listener, loginCheck)

    /**
     * These two names never ask for a login.
     */
    @JvmStatic
    fun bindViewClickListener(view: View?, listener: View.OnClickListener?) = setOnClick(view, listener)

    @JvmStatic
    fun setDebouncedClickListener(view: View?, listener: View.OnClickListener?) = setOnClick(view, listener)

    /** Clips the view to rounded corners of [radius] dp. */
    @JvmStatic
    fun setRadius(view: View, radius: Int) {
        // The radius is converted once, here. The outline reads the view's current width and
        // height each time it is rebuilt, so it follows later size changes.
        val px = dp(view, radius).toFloat()
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, px)
        }
        // Without clipToOutline the outline only shapes the shadow, and the content would not be
        // clipped.
        view.clipToOutline = true
    }

    /** Makes the view [size] dp square. */
    @JvmStatic
    fun setViewSize(view: View, size: Int) {
        // A view with no layout params yet gets a fresh 0-by-0 set. Reassigning the params asks
        // for a new layout.
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(0, 0)).apply {
            width = dp(view, size)
            height = dp(view, size)
        }
    }

    /** Lets the view take touches [size] dp beyond its edges. */
    @JvmStatic
    fun setTouchAreaSize(view: View, size: Int) = TouchAreaExpander.expandTouchArea(view, dp(view, size))

    /**
     * These are other names for setTouchAreaSize, so size is in dp.
     */
    @JvmStatic
    fun setIntValue(view: View, size: Int) = setTouchAreaSize(view, size)

    @JvmStatic
    fun bindCheckBox(view: View, size: Int) = setTouchAreaSize(view, size)

    @JvmStatic
    fun setTouchExpand(view: View?, size: Int) = view.setTouchExpand(size)

    /** Lets the view take touches [pixels] beyond its edges. */
    @JvmStatic
    fun expandTouchArea(view: View, pixels: Int) = TouchAreaExpander.expandTouchArea(view, pixels)

    /**
     * Same as expandTouchArea: the size is in pixels, not dp.
     */
    @JvmStatic
    fun expandClickArea(view: View, pixels: Int) = TouchAreaExpander.expandTouchArea(view, pixels)

    /**
     * Sets only the start margin, in pixels as given, with no dp conversion. A view whose params
     * are not MarginLayoutParams is left unchanged. Reassigning the params makes the new margin
     * take effect.
     */
    @JvmStatic
    fun setMargin(view: View, start: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = start
            view.layoutParams = it
        }
    }

    @JvmStatic
    fun setMaxLength(view: EditText, maxLength: Int?) = view.setMaxLength(maxLength)

    @JvmStatic
    fun setUnderline(view: TextView, visible: Boolean) = view.setUnderline(visible)

    @JvmStatic
    fun setHomePopupTvColor(view: TextView, check: Boolean) = view.setHomePopupTvColor(check)

    @JvmStatic
    fun setHomePopupIv(view: ImageView, check: Boolean) = view.setHomePopupIv(check)

    /**
     * Passes the position on to setRentalBg.
     */
    @JvmStatic
    fun setLevel(view: TextView, position: Int?) = view.setRentalBg(position)

    @JvmStatic
    fun setInvoice(view: TextView, canInvoiced: String?) = view.setInvoiceText(canInvoiced)

    /**
     * The banner list and the autoplay flag go straight to BannerViewPager extension functions.
     */
    @JvmStatic
    fun setBannerData(view: BannerViewPager<Ad, HomeBannerHolder>, list: List<Ad>?) = view.setBannerList(list)

    @JvmStatic
    fun setAutoPlay(view: BannerViewPager<Ad, HomeBannerHolder>, auto: Boolean) = view.setBannerAutoPlay(auto)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeHolder: Drawable?) = view.setImageUrl(url, placeHolder)

    @JvmStatic
    fun loadRoundedImage(view: ImageView, url: String?, placeHolder: Drawable?, radius: Float) =
        view.setRoundedCornerImg(url, placeHolder, radius)

    /** The picture at [path] as an absolute url on the shop's server. */
    @JvmStatic
    fun toAbsoluteUrl(path: String?): String? = path.toAbsoluteUrl()

    /**
     * These five names all return path.toAbsoluteUrl().
     */
    @JvmStatic
    fun imageUrl(path: String?): String? = path.toAbsoluteUrl()

    @JvmStatic
    fun getImageUrl(path: String?): String? = path.toAbsoluteUrl()

    @JvmStatic
    fun fullImageUrl(path: String?): String? = path.toAbsoluteUrl()

    @JvmStatic
    fun realImageUrl(path: String?): String? = path.toAbsoluteUrl()

    @JvmStatic
    fun specImageUrl(path: String?): String? = path.toAbsoluteUrl()

    /**
     * Both flowerpot names pass their three arguments straight to setFlowerpotText.
     */
    @JvmStatic
    fun setFlowerpotStatus(view: TextView?, showpot: String?, flowerpot: String?) = setFlowerpotText(view, showpot, flowerpot)

    @JvmStatic
    fun bindFlowerpotStatus(view: TextView?, showpot: String?, flowerpot: String?) = setFlowerpotText(view, showpot, flowerpot)
}
