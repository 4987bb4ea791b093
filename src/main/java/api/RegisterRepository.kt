package api

import app.api.ApiService
import com.google.gson.Gson
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.SendSms

/** What registering talks to: the SMS code and the sign-up request. */
class RegisterRepository(private val service: ApiService) {
    /**
     * This reply is parsed by Gson from the raw body text rather than by the service's converter.
     */
    suspend fun sendSmsCode(parameters: HashMap<String, Any>): SendSms =
        Gson().fromJson(service.sendSms(parameters).await().string(), SendSms::class.java)

    suspend fun register(parameters: HashMap<String, Any?>): NoDataDefaultBean = service.register(parameters).await()
}
