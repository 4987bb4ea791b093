package app.home.paging

import com.torririo.app.bean.HomeGoodsNewItem
import com.torririo.app.bean.HotGood

/**
 * 首页数据
 */
interface HomeGoodsRepository {
    //店铺数据
    fun loadHomeShops(
        page: Int,
        type: HomeListType,
        parameters: HashMap<String, Any>
    ): ListingHome<HomeGoodsNewItem>

    //商品数据
    fun loadHomeGoods(
        page: Int,
        type: HomeListType,
        parameters: HashMap<String, Any>
    ): ListingHeader<HotGood>
}
