package com.torririo.lib_common

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.torririo.lib_common.utils.Utils

/**
 * The Application: keeps the app-wide ViewModelStore that screens share through [d].
 */
class App : Application(), ViewModelStoreOwner {
    /**
     * Lives as long as the Application object; every view model from d shares it.
     */
    private val appViewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        // Utils works only after this line; code that needs the app before onCreate gets an
        // exception.
        Utils.init(this)
    }

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    /** A ViewModelProvider scoped to the application, for view models that outlive [activity]. */
    fun d(activity: Activity): ViewModelProvider =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))
}
