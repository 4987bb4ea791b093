/*
 * Supplies the moments repository and its dependencies: a lazily created API service, a
 * single-thread executor for disk work and a five-thread pool for network work. Each
 * createPagerSource call builds a new MomentsPager that shares the same API service and network
 * pool.
 */
package app.moments.repo

import android.app.Application
import app.api.ApiClient
import app.api.ApiService
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class DefaultRepositoryProvider(
    val app: Application,
    val useInMemoryDb: Boolean
) : RepositoryProvider {

    /**
     * Created on the first getGoodsApi call and reused afterwards.
     */
    private val api by lazy {
        ApiClient.createService(ApiService::class.java)
    }

    private val diskIoExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val networkIoExecutor: ExecutorService = Executors.newFixedThreadPool(5)

    private val unit by lazy {
    }

    override fun createPagerSource(): MomentsRepository {
        return MomentsPager(getGoodsApi(), getNetworkExecutor())
    }

    override fun getNetworkExecutor(): Executor {
        return networkIoExecutor
    }

    override fun getDiskExecutor(): Executor {
        return diskIoExecutor
    }

    override fun getGoodsApi(): ApiService {
        return api
    }
}
