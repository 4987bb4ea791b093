/*
 * Builds a new HomeShopsDataSource whenever the paging library asks, passing along the same API,
 * list type, parameters map and executor. Each new source is also posted to sourceLiveData so
 * observers can reach the current one.
 */
package com.torririo.app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.ApiService
import app.home.paging.HomeListType
import com.torririo.app.bean.HomeGoodsNewItem
import java.util.concurrent.Executor

class HomeShopsDataSourceFactory(
    private val homeGoodsApi: ApiService,
    private val type: HomeListType,
    private val parameters: HashMap<String, Any>,
    private val networkExecutor: Executor
) : DataSource.Factory<String, HomeGoodsNewItem>() {

    val sourceLiveData = MutableLiveData<HomeShopsDataSource>()
    override fun create(): DataSource<String, HomeGoodsNewItem> {
        val source = HomeShopsDataSource(homeGoodsApi, type, parameters, networkExecutor)
        // postValue delivers on the main thread later, so observers may see the source after
        // create returns.
        sourceLiveData.postValue(source)
        return source
    }
}
