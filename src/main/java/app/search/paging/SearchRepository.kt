/*
 * A paged search: a page number and request parameters go in, and a ListingHeader of result items
 * comes out.
 */
package app.search.paging

import app.home.paging.ListingHeader
import com.torririo.app.bean.SearchNewItemBean

/**
 * 搜索结果（店铺 + 商品）
 */
interface SearchRepository {
    fun search(page: Int, parameters: HashMap<String, Any>): ListingHeader<SearchNewItemBean>
}
