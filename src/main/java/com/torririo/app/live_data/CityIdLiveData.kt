package com.torririo.app.live_data

import androidx.lifecycle.MutableLiveData

import com.torririo.app.bean.CityCodeBean

/**
 * Process-wide single LiveData for the city code; every observer shares the same value through
 * getInstance().
 */
class CityIdLiveData : MutableLiveData<CityCodeBean>() {

    companion object {
        @Volatile
        private var instance: CityIdLiveData? = null

        fun getInstance(): CityIdLiveData {
            if (instance != null) {
                return instance!!
            }

            return synchronized(this) {
                if (instance != null) {
                    instance!!
                } else {
                    val page = CityIdLiveData()
                    instance = page
                    page

                }
            }

        }
    }
}
