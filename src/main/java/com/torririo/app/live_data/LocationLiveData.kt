package com.torririo.app.live_data

import androidx.lifecycle.MutableLiveData

import com.amap.api.location.AMapLocation

/**
 * One shared LiveData for the latest location, created lazily once with double-checked locking so
 * all observers see the same sInstance.
 */
class LocationLiveData : MutableLiveData<AMapLocation>() {

    companion object {
        @Volatile
        private var sInstance: LocationLiveData? = null

        /** The same holder, for callers that read it as a property. */
        val instance: LocationLiveData
            @JvmName("instanceValue") get() = getInstance()

        fun getInstance(): LocationLiveData {
            if (sInstance != null) {
                return sInstance!!
            }

            return synchronized(this) {
                if (sInstance != null) {
                    sInstance!!
                } else {
                    val page = LocationLiveData()
                    sInstance = page
                    page

                }
            }

        }
    }
}
