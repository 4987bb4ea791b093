package com.torririo.app.live_data

import androidx.lifecycle.MutableLiveData

import com.torririo.app.bean.UserBean

/***
 *  用户信息
 */
class UserBeanLiveData : MutableLiveData<UserBean>() {

    /**
     * Shared user info LiveData; double-checked locking ensures only one instance exists even with
     * concurrent first calls.
     */
    companion object {
        @Volatile
        private var instance: UserBeanLiveData? = null

        fun getInstance(): UserBeanLiveData {
            if (instance != null) {
                return instance!!
            }

            return synchronized(this) {
                if (instance != null) {
                    instance!!
                } else {
                    val page = UserBeanLiveData()
                    instance = page
                    page

                }
            }

        }
    }
}
