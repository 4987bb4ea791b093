/*
 * Creates a fresh SearchGoodsDataSource each time paging invalidates the old one. Every source
 * shares the same API, parameter map and executor, and each new one is published through
 * sourceLiveData.
 */
package com.torririo.app.paging.search

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.ApiService
import com.torririo.app.bean.SearchNewItemBean
import java.util.concurrent.Executor

/**
 * 创建搜索数据来源；每次失效后新建一个，并通过 [sourceLiveData] 交给观察者
 */
class SearchGoodsDataSourceFactory(
    private val searchApi: ApiService,
    private val parameters: HashMap<String, Any>,
    private val networkExecutor: Executor
) : DataSource.Factory<String, SearchNewItemBean>() {

    val sourceLiveData = MutableLiveData<SearchGoodsDataSource>()

    override fun create(): DataSource<String, SearchNewItemBean> {
        val source = SearchGoodsDataSource(searchApi, parameters, networkExecutor)
        // Uses postValue because create may run off the main thread.
        sourceLiveData.postValue(source)
        return source
    }
}
