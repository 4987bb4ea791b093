/*
 * Shares one CityCodeBean LiveData across the process; the instance property and getInstance
 * return the same lazily created object, and @JvmName keeps the property getter from clashing with
 * getInstance on the JVM.
 */
package com.torririo.app.live_data

import androidx.lifecycle.MutableLiveData

import com.torririo.app.bean.CityCodeBean

class CityIdLiveData : MutableLiveData<CityCodeBean>() {

    companion object {
        /**
         * Volatile so a thread on the unlocked fast path sees a fully published instance.
         */
        @Volatile
        private var sInstance: CityIdLiveData? = null

        /** The same holder, for callers that read it as a property. */
        val instance: CityIdLiveData
            @JvmName("instanceValue") get() = getInstance()

        fun getInstance(): CityIdLiveData {
            if (sInstance != null) {
                return sInstance!!
            }

            return synchronized(this) {
                if (sInstance != null) {
                    sInstance!!
                } else {
                    val page = CityIdLiveData()
                    sInstance = page
                    page

                }
            }

        }
    }
}
