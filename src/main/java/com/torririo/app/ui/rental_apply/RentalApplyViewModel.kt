package com.torririo.app.ui.rental_apply

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.api.ApiService
import api.await
import app.common.support.Logger
import http.InputStreamRequestBody
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.CorpIdBean
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.RentalApplyParametersBean
import com.torririo.app.bean.APPLY_DESIGN_CORP
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.utils.Utils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RentalApplyViewModel : BaseViewModel() {

  /**
   * The service is built only when apiService is first read, and every later call reuses that same
   * instance.
   */
  private val apiServiceLazy: Lazy<ApiService> = lazy { ApiClient.createService(ApiService::class.java, true) }

  override val apiService: ApiService get() = apiServiceLazy.value

  private val cityCodeLiveData: MutableLiveData<CityCodeBean> = MutableLiveData()

  fun getCityCodeLiveData(): MutableLiveData<CityCodeBean> = cityCodeLiveData

  private val corpIdLiveData: MutableLiveData<String> = MutableLiveData()

  fun corpId(): MutableLiveData<String> = corpIdLiveData

  private val uploadSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()

  fun imagesUploaded(): MutableLiveData<Boolean> = uploadSuccessLiveData

  private val bindSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()

  fun getBindSuccessLiveData(): MutableLiveData<Boolean> = bindSuccessLiveData

  private val parametersLiveData: MutableLiveData<RentalApplyParametersBean> = MutableLiveData()

  fun parameters(): MutableLiveData<RentalApplyParametersBean> = parametersLiveData

  /**
   * 获取corpId
   */
  fun requestCorpId() {
    // The loading flag is raised before the coroutine starts and cleared only after the response
    // has been parsed and published.
    loadingLiveData.value = true
    launch {
      val response = apiService.getCorpId().await()
      val bean = parseResponseSuspend<CorpIdBean>(response, CorpIdBean::class.java)
      // If parsing yields no bean, observers receive null rather than keeping their previous corp
      // id.
      corpId().value = bean?.data
      loadingLiveData.value = false
    }
  }

  /**
   * 获取城市编码
   */
  fun loadCityCode(hashMap: HashMap<String, Any>) {
    loadingLiveData.value = true
    launch {
      val response: ApiResult<List<CityCodeBean>>? = apiService.cityCode(hashMap).await()
      // If unwrapResult returns null, the city code LiveData is set to null.
      val listData = unwrapResult(response)
      // Only the first city code is used. An empty list yields null.
      cityCodeLiveData.value = listData?.firstOrNull()
      loadingLiveData.value = false
    }
  }

  /**
   * 绑定用户和设计院
   */
  fun bindDesignCorp(map: HashMap<String, Any>) {
    loadingLiveData.value = true
    launch {
      val response = apiService.bindDesignCorp(map).await()
      // The anonymous TypeToken subclass captures the full type for parseResponseSuspend, so the
      // body is parsed as NoDataDefaultBean.
      val type = object : TypeToken<NoDataDefaultBean>() {}.type
      val bean = parseResponseSuspend<NoDataDefaultBean>(response, type)
      // The result is true only when a body parsed and its status is 0; any other outcome
      // publishes false, so observers get a result on each call.
      getBindSuccessLiveData().value = bean != null && bean.status == 0
      loadingLiveData.value = false
    }
  }


  /**
   * This is set only by submit, and it holds the outcome of the most recent step sent.
   */
  private val submittedLiveData: MutableLiveData<Boolean> = MutableLiveData()

  fun submitted(): MutableLiveData<Boolean> = submittedLiveData

  /**
   * 提交申请的一步（map 中的 step 指明第几步）
   */
  fun submit(map: HashMap<String, Any>) {
    loadingLiveData.value = true
    launch {
      // The whole map is posted unchanged to the APPLY_DESIGN_CORP path.
      val response = apiService.post(APPLY_DESIGN_CORP, map).await()
      val type = object : TypeToken<NoDataDefaultBean>() {}.type
      val bean = parseResponseSuspend<NoDataDefaultBean>(response, type)
      // Success requires both a parsed body and status 0.
      submitted().value = bean != null && bean.status == 0
      loadingLiveData.value = false
    }
  }

  /**
   * 提交参数和图片
   */
  fun uploadImages(map: HashMap<String, Any>, fileUri: List<Uri>) {
    loadingLiveData.value = true
    launch {
      // buildParts opens content streams and waits on Glide downloads, so it runs on the IO
      // dispatcher; modifyImg is true here, so images are attached.
      val files = withContext(Dispatchers.IO) { buildParts(map, fileUri, true) }
      val response = apiService.uploadImg(files).await()
      val type = object : TypeToken<NoDataDefaultBean>() {}.type
      val bean = parseResponseSuspend<NoDataDefaultBean>(response, type)
      imagesUploaded().value = bean != null && bean.status == 0
      loadingLiveData.value = false
    }
  }


  /**
   * [modifyImg] 为 false 时只上传文本参数，不附带图片；网络图片会先用 Glide 下载
   */
  private fun buildParts(
      map: HashMap<String, Any>,
      fileUri: List<Uri>,
      modifyImg: Boolean
  ): MutableList<MultipartBody.Part> {

    // Text parts for the map come first, then one image part for each readable URI, in fileUri
    // order.
    val files = mutableListOf<MultipartBody.Part>()

    map.keys.forEach {
      // Each value is sent as its toString() form, and each key becomes one text part.
      val body = map[it].toString()
      val stringPart = createStringPart(it, body)
      files.add(stringPart)
    }

    if (modifyImg) {
      for (i in fileUri.indices) {
        try {
          val uriString = fileUri[i].toString()
          if (!uriString.startsWith("http")) {
            Logger.debug("RentalApplyViewModel", "本地图片直接上传")
            //img数组
            val inputStream = Utils.getApp().contentResolver.openInputStream(fileUri[i])
            // available() gives only an estimate of readable bytes; the value is divided by 1024
            // for the log.
            Logger.debug("RentalApplyViewModel", "inputStream size ${inputStream?.available()?.div(1024)}")
            val imgBody = inputStream?.run {
              InputStreamRequestBody.create("multipart/form-data".toMediaType(), this)
            }

            //上传文件名称
            val fileName = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(Date()) + ".png"
            //将要上传的文件转成多媒体格式 createFormData
            val part = imgBody?.run {
              MultipartBody.Part.createFormData("img[]", fileName, this)
            }
            //添加到参数列表
            if (part != null) files.add(part)
          } else {
            Logger.debug("RentalApplyViewModel", "网络图片需要先下载")
            // submit().get() blocks this thread until Glide has the file on disk, which is why
            // buildParts must run off the main thread.
            val file = Glide.with(Utils.getApp())
                .download(uriString)
                .submit()
                .get()
            val imgBody = Utils.getApp().contentResolver.openInputStream(Uri.fromFile(file))?.run {
              InputStreamRequestBody.create("multipart/form-data".toMediaType(), this)
            }
            //上传文件名称
            val fileName = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(Date()) + ".png"
            //将要上传的文件转成多媒体格式 createFormData
            val part = imgBody?.run {
              MultipartBody.Part.createFormData("img[]", fileName, this)
            }
            //添加到参数列表
            if (part != null) files.add(part)
          }

        } catch (e: FileNotFoundException) {
          // Only this URI is skipped; the loop continues with the remaining images.
          e.printStackTrace()
        }
      }
    }

    // The returned list becomes the entire multipart body passed to uploadImg.
    return files
  }
}
