package app.binding

import com.zhpan.bannerview.holder.HolderCreator

/**
 * Each call to createViewHolder builds a new HomeBannerHolder.
 */
object BannerHolderFactory : HolderCreator<HomeBannerHolder> {
    override fun createViewHolder(): HomeBannerHolder {
        //创建首页banner的holder
        return HomeBannerHolder()
    }
}
