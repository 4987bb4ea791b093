/*
 * Binds one Ad into a home banner page using the item_banner_home layout. Glide loads the ad's
 * ad_code into item_banner_iv, applying CenterCrop first and then RoundedCenterCrop built from
 * dp_8.
 */
package app.binding

import android.view.View
import app.image.RoundedCenterCrop
import com.torririo.app.R
import com.torririo.app.bean.Ad
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.zhpan.bannerview.holder.ViewHolder

class HomeBannerHolder : ViewHolder<Ad?> {
    override fun onBind(
        itemView: View?, ad: Ad?, position: Int, size: Int
    ) {
        // A null view or ad leaves the page unchanged.
        if (itemView == null || ad == null) return
        val centerCrop = RoundedCenterCrop(itemView.context, itemView.context.resources.getDimension(R.dimen.dp_8))
        centerCrop.setRoundedCorners(true, true, true, true)
        Glide.with(itemView).load(ad.ad_code).transform(CenterCrop(), centerCrop)
            .into(itemView.findViewById(R.id.item_banner_iv))
    }

    override fun getLayoutId(): Int {
        return R.layout.item_banner_home
    }
}
