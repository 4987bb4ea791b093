/*
 * Downloads the agreement image through Glide on a worker thread and publishes the local file's
 * Uri through agreementUri. It sets the inherited loading flag before the download starts and
 * clears it when the download finishes.
 */
package com.torririo.app.ui.rental_apply

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.RequestManager
import com.torririo.app.viewmodel.BaseViewModel

class PromntionAgreementViewModel :BaseViewModel(){

    val  agreementUri= MutableLiveData<Uri>()

    fun  downloadAgreement(requestManager: RequestManager,agreementUrl:String)
    {
        // This is set directly rather than posted, so callers must be on the main thread.
        loadingLiveData.value = true

        // Download on a background thread, then post the local file's Uri
        Thread {
            try {
            val file =requestManager.download(agreementUrl).submit()
            agreementUri.postValue(Uri.fromFile(file.get())
            )
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
            loadingLiveData.postValue(false)
            }
        }.start()
    }
}
