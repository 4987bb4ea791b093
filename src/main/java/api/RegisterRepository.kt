package api

import app.api.ApiService
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.SendSms

/** What registering talks to: the SMS code and the sign-up request. */
class RegisterRepository(private val service: ApiService) {
    suspend fun sendSmsCode(parameters: HashMap<String, Any>): SendSms = service.sendSms(parameters).await()

    suspend fun register(parameters: HashMap<String, Any?>): NoDataDefaultBean = service.register(parameters).await()
}
