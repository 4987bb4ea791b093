/*
 * Builds a new EvaluateListDataSource each time the paging library calls create(), all from the
 * same API service, parameter map, executor and type, and publishes each one through
 * dataSourceLiveData so observers reach the current source's retry() and state LiveData.
 */
package com.torririo.app.ui.evaluation.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.ApiService
import com.torririo.app.bean.EvaluationListBean
import app.evaluation.EvaluationType
import java.util.concurrent.Executor

/**
 * A factory which creates [EvaluateListDataSource]
 */
class EvaluateDataSourceFactory(
    private val homeGoodsApi: ApiService,
    private val parameters: HashMap<String, Any>,
    private val networkExecutor: Executor,
    private val type:EvaluationType
) : DataSource.Factory<String, EvaluationListBean>() {

    val dataSourceLiveData = MutableLiveData<EvaluateListDataSource>()

    override fun create(): androidx.paging.DataSource<String, EvaluationListBean> {
        val source =
            EvaluateListDataSource(
                homeGoodsApi,
                parameters,
                networkExecutor,
                type
            )
        // postValue delivers on the main thread later, so observers may see the source only after
        // create() has returned it.
        dataSourceLiveData.postValue(source)
        return source
    }
}
