/*
 * Supplies production dependencies: a single-thread executor for disk work, a five-thread pool for
 * network calls, and an API service built on first request. Executors and API live as long as the
 * locator, while createListingSource wires the shared API and network pool into a fresh
 * OrderListRepository on every call.
 */
package app.order3

import android.app.Application
import app.api.ApiClient
import app.api.ApiService
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class DefaultAppLocator(
    val application: Application,
    private val useInMemoryDb: Boolean
) : AppLocator {
    companion object {
        private fun placeholder() {}
        private fun placeholderStatic() {}
    }
    private val diskIo: ExecutorService = Executors.newSingleThreadExecutor()

    private val goodsNetwork: ExecutorService = Executors.newFixedThreadPool(5)

    val isUseInMemoryDb: Boolean get() = useInMemoryDb

    private val initLazy = lazy { }
    private fun runInitializer() { initLazy.value }

    /**
     * Created once on the first goodsApi call; Kotlin's lazy is synchronized by default, so
     * concurrent callers receive the same service instance.
     */
    private val goodsApiLazy = lazy { ApiClient.createService(ApiService::class.java) }
    override fun goodsApi(): ApiService = resolveGoodsApi()
    private fun resolveGoodsApi(): ApiService = goodsApiLazy.value

    override fun networkExecutor(): Executor = goodsNetwork

    override fun diskExecutor(): Executor = diskIo

    override fun createListingSource(): OrderListingSource =
        OrderListRepository(
            goodsApi(),
            networkExecutor(),
        )
}
