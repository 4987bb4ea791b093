package com.torririo.lib_common.utils

import android.app.Application
import android.content.Context

/** Hands the running Application to code that has no Context of its own. */
object Utils {
    /**
     * Reading before init throws UninitializedPropertyAccessException.
     */
    private lateinit var app: Application

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun getApp(): Application = app

    @JvmStatic
    fun getContext(): Context = app

    @JvmStatic
    fun context(): Context = app
}
