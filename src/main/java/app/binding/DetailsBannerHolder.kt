/*
 * Banner page holder for product images: each page inflates item_details_banner, and onBind loads
 * that page's ImagesBean image_url into the page's ImageView.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import app.image2.ImageLoaders
import com.torririo.app.R
import com.torririo.app.bean.ImagesBean
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zhpan.bannerview.holder.ViewHolder

//产品图片
class DetailsBannerHolder:ViewHolder<ImagesBean> {
    override fun getLayoutId(): Int = R.layout.item_details_banner

    override fun onBind(itemView: View?, data: ImagesBean?, position: Int, size: Int) {
        itemView?.let { view ->
            data?.let {
                // Nothing loads when the view or data is null; the image is center-cropped and
                // cross-faded in, and a failed load shows the broken-image drawable.
                ImageLoaders.with(view).load(it.image_url).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(view.findViewById<ImageView>(R.id.item_details_banner_iv))
            }
        }
    }

}
