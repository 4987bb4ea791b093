package com.torririo.app.live_data

import androidx.lifecycle.MutableLiveData

import com.torririo.app.bean.UserBean

/***
 *  用户信息
 */
class UserBeanLiveData : MutableLiveData<UserBean>() {

    /**
     * Shared user info LiveData; double-checked locking ensures only one sInstance exists even with
     * concurrent first calls.
     */
    companion object {
        @Volatile
        private var sInstance: UserBeanLiveData? = null

        /** The same holder, for callers that read it as a property. */
        val instance: UserBeanLiveData
            @JvmName("instanceValue") get() = getInstance()

        fun getInstance(): UserBeanLiveData {
            if (sInstance != null) {
                return sInstance!!
            }

            return synchronized(this) {
                if (sInstance != null) {
                    sInstance!!
                } else {
                    val page = UserBeanLiveData()
                    sInstance = page
                    page

                }
            }

        }
    }
}
