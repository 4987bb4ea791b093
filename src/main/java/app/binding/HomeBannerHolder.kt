package app.binding

import android.view.View
import app.image.RoundedCenterCrop
import com.torririo.app.R
import com.torririo.app.bean.Ad
import o1.l_2

class HomeBannerHolder : ra.b<Ad?> {
    override fun b(
        itemView: View?, ad: Ad?, position: Int, size: Int
    ) {
        // Either argument being null skips the bind and leaves the item as it was.
        if (itemView == null || ad == null) return
        // The same corner radius is applied to all four corners.
        val centerCrop = RoundedCenterCrop(itemView.context, itemView.context.resources.getDimension(R.dimen.dp_8))
        centerCrop.setRoundedCorners(true, true, true, true)
        x0.c.E(itemView).q(ad.ad_code).Q0(l_2(), centerCrop)
            .k1(itemView.findViewById(R.id.item_banner_iv))
    }

    override fun a(): Int {
        return R.layout.item_banner_home
    }
}
