/*
 * Builds paged order-list data sources, each made from the same API service, parameter map,
 * executor and order type. Every create call also publishes the new source through
 * dataSourceLiveData, so observers can reach the current source.
 */
package com.torririo.app.ui.mine.order.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.torririo.app.bean.OrderListBean

import app.api.ApiService
import app.order3.OrderType2 as OrderType

import java.util.concurrent.Executor

class OrderDataSourceFactory(
    private val homeGoodsApi: ApiService,
    private val parameters: HashMap<String, Any>,
    private val networkExecutor: Executor,
    private val type: OrderType
) :
    DataSource.Factory<String, OrderListBean>() {

    private val dataSourceLiveData = MutableLiveData<OrderListDataSource>()

    fun getDataSourceLiveData() = dataSourceLiveData

    override fun create(): DataSource<String, OrderListBean> {

        val mOrderListDataSource = OrderListDataSource(homeGoodsApi, parameters, networkExecutor, type)

        // postValue hands the value over to the main thread, so create can run off it; if sources
        // are posted in quick succession, observers may see only the latest.
        dataSourceLiveData.postValue(mOrderListDataSource)

        return mOrderListDataSource

    }
}
