package com.torririo.app.live_data

import androidx.lifecycle.MutableLiveData

import com.amap.api.location.AMapLocation

/**
 * One shared LiveData for the latest location, created lazily once with double-checked locking so
 * all observers see the same instance.
 */
class LocationLiveData : MutableLiveData<AMapLocation>() {

    companion object {
        @Volatile
        private var instance: LocationLiveData? = null

        fun getInstance(): LocationLiveData {
            if (instance != null) {
                return instance!!
            }

            return synchronized(this) {
                if (instance != null) {
                    instance!!
                } else {
                    val page = LocationLiveData()
                    instance = page
                    page

                }
            }

        }
    }
}
