/*
 * Uploads a new avatar and updates gender and nickname through an ApiService whose client is built
 * with tokenSer enabled. Each call runs inside launch, awaits the response and reports back
 * through LiveData. The server message goes to toastLiveData. A status of 0 counts as success and
 * sets headUploaded or infoUpdated.
 */
package com.torririo.app.ui.mine

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.ApiService
import api.await
import com.torririo.app.bean.UserBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.utils.Utils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import http.InputStreamRequestBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserInformationViewModel : BaseViewModel() {
    override val service by lazy {
        ApiClient.createService(
            ApiService::class.java, tokenSer = true
        )
    }
    override val apiService: ApiService get() = service

    val user = MutableLiveData<UserBean>()

    val gender = MutableLiveData<String>()


    val infoUpdated = MutableLiveData<Boolean>()

    val headUploaded = MutableLiveData<Boolean>()


    fun uploadHead(uri: Uri) {
        launch {
            // If the resolver returns no stream for the uri, nothing is sent and no LiveData
            // changes.
            Utils.getApp().contentResolver.openInputStream(uri)?.let { stream ->
                val fileBody = InputStreamRequestBody.create("application/octet-stream".toMediaType(), stream)
                // Names the upload after the current time in the form yyyyMMdd-HHmmss.png, sent
                // under the head_pic form field.
                val fileName = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(Date())
                val head = MultipartBody.Part.createFormData("head_pic", "$fileName.png", fileBody)
                val intDataBean = service.uploadHeadImg(head).await()
                // Any status other than 0 sets false. The toast is posted in both cases.
                headUploaded.value = intDataBean.status == 0
                toastLiveData.value = intDataBean.message
            }
        }
    }

    fun updateUserInfo(gender: String, nickName: String) {
        launch {
            // The fields go as name/value pairs: sex with gender, then nickname with nickName.
            val intDataBean = service.updateUserInfo("sex", gender, "nickname", nickName).await()
            toastLiveData.value = intDataBean.message
            if (intDataBean.status == 0) {
                infoUpdated.value = true
            } else {
                toastLiveData.value = intDataBean.message
            }
        }
    }
}
