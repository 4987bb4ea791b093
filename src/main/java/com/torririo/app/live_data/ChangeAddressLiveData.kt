/*
 * Keeps one process-wide Boolean LiveData that callers share to post and observe a value.
 */
package com.torririo.app.live_data

import androidx.lifecycle.MutableLiveData

class ChangeAddressLiveData : MutableLiveData<Boolean>() {

    companion object {
        @Volatile
        private var instance: ChangeAddressLiveData? = null

        fun getInstance(): ChangeAddressLiveData {
            if (instance != null) {
                return instance!!
            }

            // The lock re-checks instance because another thread may have set it between the
            // unlocked check and entering synchronized.
            return synchronized(this) {
                if (instance != null) {
                    instance!!
                } else {
                    val page = ChangeAddressLiveData()
                    instance = page
                    page

                }
            }

        }
    }
}
