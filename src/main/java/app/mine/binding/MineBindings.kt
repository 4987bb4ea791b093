/*
 * Data binding adapters and static helpers that load images into ImageViews through Glide and
 * format profile fields into TextViews. Image URLs take one of three routes: null or http(s) as
 * given, paths starting with a slash through ApiClient.urlOf, and anything else parsed as a Uri.
 * Functions marked @BindingAdapter are bound from layout attributes; the rest are called directly.
 */
package app.mine.binding

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.api.ApiClient
import app.image2.ImageLoaders as GlideApp
import app.url.UrlHelper
import com.torririo.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Data binding adapters used by the mine pages.
 */
object MineBindings {

    @BindingAdapter(value = ["mineImg"], requireAll = false)
    @JvmStatic
    fun loadMineImage(view: ImageView, url: String?) {
        try {
            if (null == url || url.startsWith("http")) {
                Glide.with(view).load(url).placeholder(R.drawable.mine_placeholder_img).optionalCircleCrop().into(view)
            } else if (url.startsWith("/")) {
                // Relative paths are served from the site host
                Glide.with(view).load(ApiClient.urlOf(url)).placeholder(R.drawable.mine_placeholder_img).optionalCircleCrop().into(view)
            } else {
                Glide.with(view).load(Uri.parse(url)).placeholder(R.drawable.mine_placeholder_img).optionalCircleCrop().into(view)
            }
        } catch (e: Exception) {
            // An exception from building the request is printed, not thrown, so binding goes on.
            e.printStackTrace()
        }
    }

    /**
     * This has no binding annotation, so it is only reached by direct calls. The corners value is
     * passed straight to RoundedCorners.
     */
    @JvmStatic
    fun loadRoundedImage(view: ImageView, url: String?, corners: Int) {
        try {
            GlideApp.with(view).load(UrlHelper.resolve(url))
                .placeholder(R.drawable.mine_placeholder_img)
                .error(R.drawable.mine_placeholder_img)
                .transform(CenterCrop(), RoundedCorners(corners))
                .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setLevelVisibility(view: ImageView?, level: String?) {
        view?.let {
            // The inner let returns Unit, never null, so the run branch runs only when level is
            // null or not an integer: "3" shows the view, "1" or "abc" hides it.
            level?.toIntOrNull()?.let { levelInt ->
                if (levelInt > 1) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } ?: run {
                view.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // Same routing as loadMineImage, but without circle crop or exception handling.
        if (null == url || url.startsWith("http")) {
            Glide.with(view).load(url).placeholder(R.drawable.mine_placeholder_img).into(view)
        } else if (url.startsWith("/")) {
            Glide.with(view).load(ApiClient.urlOf(url)).placeholder(R.drawable.mine_placeholder_img).into(view)
        } else {
            Glide.with(view).load(Uri.parse(url)).placeholder(R.drawable.mine_placeholder_img).into(view)
        }
    }

    @BindingAdapter(value = ["mineNickName"], requireAll = false)
    @JvmStatic
    fun setMineNickName(view: TextView, nickName: String?) {
        // A nickname starting with "null", such as "null" itself, also shows the not-logged-in
        // text.
        if (null == nickName || nickName.startsWith("null")) view.text = "未登录" else view.text = nickName
    }

    @BindingAdapter(value = ["mineGender"], requireAll = false)
    @JvmStatic
    fun setMineGender(view: TextView, gender: String?) {
        // Only "1" gives male; null, "2" or any other value gives female.
        if ("1" == gender) view.text = "男" else view.text = "女"
    }

    @BindingAdapter(value = ["mineMoney"], requireAll = false)
    @JvmStatic
    fun setMineMoney(view: TextView, money: String?) {
        if (money.isNullOrEmpty()) {
            view.text = "¥0.0"
        } else {
            // The text is used as given: "12.5" shows "¥12.5" with no rounding.
            view.text = "¥$money"
        }
    }

    @BindingAdapter(value = ["mineCredit"], requireAll = false)
    @JvmStatic
    fun setMineCredit(view: TextView, money: Int) {
        view.text = money.toString() + "分"
    }

    @JvmStatic
    @BindingAdapter("visible")
    fun View.setVisible(visible: Boolean) {
        // As an extension with @JvmStatic, binding passes the View as the first argument; false
        // gives GONE, so the view takes no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
