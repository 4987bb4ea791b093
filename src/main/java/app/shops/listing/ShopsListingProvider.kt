/*
 * Contract for getting a paged shop-goods listing from query parameters.
 */
package app.shops.listing

import com.torririo.app.bean.HotGood
import java.util.HashMap

interface ShopsListingProvider {
    fun getShopGoods(page: Int, parameters: HashMap<String, Any>): ShopsListing<HotGood>
}
