/*
 * Builds a fresh ShopsDataSource each time the paging library asks, sharing one service, parameter
 * map and executor, and publishes each new instance through sourceLiveData so observers can reach
 * the current source's states and retry.
 */
package com.torririo.app.ui.shops

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.ApiService
import com.torririo.app.bean.HotGood
import java.util.concurrent.Executor

class ShopsDataSourceFactory(
    private val homeGoodsApi: ApiService,
    private val parameters: HashMap<String, Any>,
    private val networkExecutor: Executor
) : DataSource.Factory<String, HotGood>() {

    val sourceLiveData =
        MutableLiveData<ShopsDataSource>()
    override fun create(): DataSource<String, HotGood> {
        val source = ShopsDataSource(
            homeGoodsApi, parameters,
            networkExecutor
        )
        sourceLiveData.postValue(source)
        return source
    }
}
