package app.api

import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import com.torririo.app.bean.BASE_URL
import java.util.concurrent.TimeUnit

/**
 * Retrofit 客户端管理
 *
 *
 * 负责创建和管理 Retrofit 实例及 API 服务
 */
object ApiClient {
    /** The server's address: BASE_URL, unless the setting shop.base.url names another. */
    val baseUrl: String
        get() = System.getProperty("shop.base.url") ?: BASE_URL

    /** A path on the server ("/public/upload/...") as its address there. */
    fun urlOf(path: String): String = baseUrl + path.removePrefix("/")

    /**
     * 创建带日志拦截器的 HTTP 客户端
     */
    private val loggingHttpClient: OkHttpClient.Builder by lazy {
        OkHttpClient.Builder().protocols(listOf(Protocol.HTTP_1_1))
            .addNetworkInterceptor(
                okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY),
            )
            .addInterceptor(RequestInterceptor())
            .addNetworkInterceptor(StethoInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS) // 超时时间60秒
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
    }

    /**
     * 创建没有日志拦截器的 HTTP 客户端
     */
    private val plainHttpClient: OkHttpClient.Builder by lazy {
        OkHttpClient.Builder().protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptor(RequestInterceptor())
            .addNetworkInterceptor(StethoInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS) // 超时时间60秒
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
    }

    /**
     * 创建带日志的 Retrofit 构建器
     */
    private val loggingRetrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(loggingHttpClient.build())
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())

    /**
     * 创建带日志的 Retrofit 实例
     */
    private val loggingRetrofit: Retrofit = loggingRetrofitBuilder.build()

    /**
     * 创建不带日志的 Retrofit 实例构建器
     */
    private val plainRetrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(plainHttpClient.build())
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())

    /**
     * 创建不带日志的 Retrofit 实例
     */
    private val plainRetrofit: Retrofit = plainRetrofitBuilder.build()

    /**
     * 创建类的 API 服务
     *
     * @param serviceClass API 服务类
     * @param tokenSer 是否禁止拦截器
     * @return API 服务实例
     */
    fun <T> createService(serviceClass: Class<T>, tokenSer: Boolean = false): T {
        return if (!tokenSer) loggingRetrofit.create(serviceClass)
        else plainRetrofit.create(serviceClass)
    }
}
