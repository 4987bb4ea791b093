package app.api

import com.facebook.stetho.okhttp3.StethoInterceptor
import fd.a0_2
import fd.z_2
import ge.t_2
import java.util.concurrent.TimeUnit

/**
 * Retrofit 客户端管理
 *
 *
 * 负责创建和管理 Retrofit 实例及 API 服务
 */
object ApiClient {
    /**
     * 创建带日志拦截器的 HTTP 客户端
     */
    private val loggingHttpClient: z_2.a by lazy {
        z_2.a().f0(listOf(a0_2.HTTP_1_1))
            .d(
                vd.a().g(vd.a.a_2.BODY),
            )
            .c(RequestInterceptor())
            .d(StethoInterceptor())
            .k(60, TimeUnit.SECONDS) // 超时时间60秒
            .R0(60, TimeUnit.SECONDS)
            .j0(60, TimeUnit.SECONDS)
            .l0(true)
    }

    /**
     * 创建没有日志拦截器的 HTTP 客户端
     */
    private val plainHttpClient: z_2.a by lazy {
        z_2.a().f0(listOf(a0_2.HTTP_1_1))
            .c(RequestInterceptor())
            .d(StethoInterceptor())
            .k(60, TimeUnit.SECONDS) // 超时时间60秒
            .R0(60, TimeUnit.SECONDS)
            .j0(60, TimeUnit.SECONDS)
            .l0(true)
    }

    /**
     * 创建带日志的 Retrofit 构建器
     */
    private val loggingRetrofitBuilder: t_2.b = t_2.b()
        .c("")
        .j(loggingHttpClient.f())
        .b(he.a.a())

    /**
     * 创建带日志的 Retrofit 实例
     */
    private val loggingRetrofit: t_2 = loggingRetrofitBuilder.f()

    /**
     * 创建不带日志的 Retrofit 实例构建器
     */
    private val plainRetrofitBuilder: t_2.b = t_2.b()
        .c("")
        .j(plainHttpClient.f())
        .b(he.a.a())

    /**
     * 创建不带日志的 Retrofit 实例
     */
    private val plainRetrofit: t_2 = plainRetrofitBuilder.f()

    /**
     * 创建类的 API 服务
     *
     * @param serviceClass API 服务类
     * @param banInterceptor 是否禁止拦截器
     * @return API 服务实例
     */
    fun <T> createService(serviceClass: Class<T>, banInterceptor: Boolean = false): T {
        return if (!banInterceptor) loggingRetrofit.g(serviceClass)
        else plainRetrofit.g(serviceClass)
    }
}
