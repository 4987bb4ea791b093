/*
 * Contract for producing an order listing from request parameters and an order type.
 */
package app.order3

import com.torririo.app.bean.OrderListBean

interface OrderListingSource {
    fun createListing(page: Int, parameters: HashMap<String, Any>, type: OrderType2): OrderListing<OrderListBean>
}
