/*
 * Supplies the evaluation repository, two executors and a lazily created API service, all held for
 * the life of one instance; the repository gets the same API and network pool on every call.
 */
package app.evaluation

import android.app.Application
import app.api.ApiClient
import app.api.ApiService
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class DefaultServiceLocator(application: Application, useInMemoryDb: Boolean) :
    ServiceLocator {
    val application: Application = application

    val useInMemoryDb: Boolean = useInMemoryDb

    private val diskIoExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Up to five network calls run at once, and paging fetches for every listing share this pool.
     */
    private val networkIoExecutor: ExecutorService = Executors.newFixedThreadPool(5)

    /**
     * Builds a new repository on each call, though the API and executors beneath it are reused.
     */
    override fun getEvaluationRepository(): ListingFactory {
        return EvaluationListingRepository(getApi(), getNetworkExecutor())
    }

    override fun getNetworkExecutor(): Executor {
        return networkIoExecutor
    }

    override fun getDiskExecutor(): Executor {
        return diskIoExecutor
    }

    open override fun getApi(): ApiService {
        return resolveApi()
    }

    private val unitLazy: Unit by lazy { }

    private val apiLazy: ApiService by lazy {
        ApiClient.createService(
            ApiService::class.java
        )
    }

    private fun noop() {}

    private fun resolveApi(): ApiService {
        return apiLazy
    }

    private fun resolveUnit(): Unit {
        return unitLazy
    }

    private fun noopAlt() {}
}
