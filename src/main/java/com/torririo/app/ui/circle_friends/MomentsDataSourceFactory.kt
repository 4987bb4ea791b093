/*
 * Builds a new MomentsDataSource each time the Paging library asks for one, reusing the same
 * service, parameters map and executor.
 */
package com.torririo.app.ui.circle_friends

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.ApiService
import com.torririo.app.bean.MomentsBean
import java.util.concurrent.Executor

class MomentsDataSourceFactory(private val serviceApi: ApiService, private val parameters: HashMap<String, Any>, private val networkExecutor: Executor) : DataSource.Factory<String, MomentsBean>() {
    val dataSourceLiveData = MutableLiveData<MomentsDataSource>()

    override fun create(): DataSource<String, MomentsBean> {
        val momentsDataSource = MomentsDataSource(serviceApi, parameters, networkExecutor)
        // postValue publishes the new source even when create runs off the main thread, letting
        // observers reach its state and retryLast.
        dataSourceLiveData.postValue(momentsDataSource)
        return momentsDataSource
    }
}
