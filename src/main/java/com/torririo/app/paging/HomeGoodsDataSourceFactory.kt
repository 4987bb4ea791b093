/*
 * Supplies Paging with a fresh HomeGoodsDataSource on each create() call, built from the same API,
 * type, parameters and executor, and publishes the newest one through sourceLiveData.
 */
package com.torririo.app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.ApiService
import app.home.paging.HomeListType
import com.torririo.app.bean.HotGood
import java.util.concurrent.Executor

/**
 * 创建数据来源
 */
class HomeGoodsDataSourceFactory(
        private val homeGoodsApi: ApiService,
        private val type: HomeListType,
        private val parameters: HashMap<String, Any>,
        private val networkExecutor: Executor
) : DataSource.Factory<String, HotGood>() {

    val sourceLiveData = MutableLiveData<HomeGoodsDataSource>()

    override fun create(): DataSource<String, HotGood> {
        val source = HomeGoodsDataSource(homeGoodsApi, type, parameters, networkExecutor)
        // postValue is allowed off the main thread, where create() may run.
        sourceLiveData.postValue(source)
        return source
    }
}
