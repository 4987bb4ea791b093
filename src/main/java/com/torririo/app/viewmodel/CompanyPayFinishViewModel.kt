/*
 * Loads company info in a coroutine that shows progress, and exposes the result as LiveData for
 * observers.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.CompanyInfoBean
import com.torririo.lib_common.bean.ApiResult

class CompanyPayFinishViewModel : BaseViewModel() {
    private val companyInfo = MutableLiveData<CompanyInfoBean>()

    fun getCompanyInfo() = companyInfo

    fun loadCompanyInfo() {
        launchWithProgress {
            // If parsing yields no result or no data, companyInfo is set to null rather than kept
            // unchanged. Parse failures are reported through exceptionLiveData.
            companyInfo.value = parseResponseBody<ApiResult<CompanyInfoBean>>(service.transInfo().await(), failureLiveData = exceptionLiveData)?.data
        }
    }
}
