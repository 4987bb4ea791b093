package app.binding

/**
 * Each call to a builds a new HomeBannerHolder.
 */
object BannerHolderFactory : ra.a<HomeBannerHolder> {
    override fun a(): HomeBannerHolder {
        //创建首页banner的holder
        return HomeBannerHolder()
    }
}
