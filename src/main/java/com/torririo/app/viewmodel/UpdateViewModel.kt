/*
 * Backs the update and logout screens with three observable results. checkVersion runs in a
 * coroutine, optionally waits, then posts the parsed version response for the "android" platform.
 * logout runs with a progress indicator, clears the stored token and the shared login state when
 * the response parses, and then posts whether it succeeded.
 */
package com.torririo.app.viewmodel

import androidx.lifecycle.MutableLiveData
import api.await
import com.torririo.app.bean.NoDataDefaultBean
import com.torririo.app.bean.VersionBean
import com.torririo.app.bean.LoginInfo
import com.torririo.app.live_data.LoginInfoLiveData
import app.common.support.PrefsStore
import kotlinx.coroutines.delay

class UpdateViewModel : BaseViewModel() {

    val checkLiveData = MutableLiveData<Boolean>()
    val versionLiveData = MutableLiveData<VersionBean>()
    val logoutLiveData = MutableLiveData<Boolean>()

    fun checkVersion(delay: Boolean = true) {
        launch {
            if (delay) {
                // With the default delay = true the request starts 2000 ms after the call; passing
                // false fetches at once.
                delay(2000L)
            }
            // A null unwrap result is posted as null, so observers must handle a missing version.
            versionLiveData.value =
                unwrapResult(apiService.version("android").await()) as VersionBean?
        }
    }

    fun logout() {
        launchWithProgress {
            var responseBodyStr =
                parseResponseBody<NoDataDefaultBean>(apiService.accountLogunt().await())
            // True only when the logout response parsed to a body; a null parse result reports
            // failure. A finished logout forgets the stored session.
            if (responseBodyStr != null) {
                PrefsStore.instance("LoginInfo").putString("token", "")
                // The previous deviceId is kept across logout; if no login value was set, deviceId
                // becomes null.
                LoginInfoLiveData.getInstance().value = LoginInfo("", false, LoginInfoLiveData.getInstance().value?.deviceId)
            }
            logoutLiveData.value = responseBodyStr != null
        }
    }
}
