/*
 * Supplies ShoppingCartBean items to the paging library as a PageKeyedDataSource with String page
 * keys, fetching them from the CartRepository2 passed in. The paging library calls loadInitial on
 * each refresh, and loadAfter and loadBefore as the list scrolls.
 */
package com.torririo.app.ui.shopping_cart

import androidx.paging.PageKeyedDataSource
import com.torririo.app.bean.ShoppingCartBean
import app.cart.CartRepository2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShoppingCartsDataSource constructor(private val cartsRepository: CartRepository2) :
    PageKeyedDataSource<String, ShoppingCartBean>() {
    // 数据加载，每次刷新或重新创建都会调用
    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, ShoppingCartBean>
    ) {
        // 如果您的数据源不是挂起式的，可以用如下方式在后台线程中加载数据
        GlobalScope.launch() {
            // The fetch runs in a coroutine on GlobalScope, so it is not bound to any lifecycle
            // and loadInitial returns before the fetch finishes.
            val result = cartsRepository.getCarts()

        }
    }

    // 当加载到底部时调用（params对象中会携带之前加载的key）
    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, ShoppingCartBean>
    ) {

        TODO("not implemented")

    }

    // 当滑动到顶部时调用，大多数情况没必要实现，如果需要实现，和loadAfter差不多
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, ShoppingCartBean>
    ) {
        TODO("not implemented")
    }
}
