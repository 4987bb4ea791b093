/*
 * Downloads one file at a time for a bound client. startDownload enqueues an OkHttp request whose
 * worker thread streams the body to a file. Every callback is posted through a main-looper
 * Handler. The field call is the only shared state: it is set when a request is enqueued and
 * cleared by finish just before the final onSuccess or onFail.
 */
package com.torririo.app.ui.update

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Bound service that downloads the new APK. The settings screen binds it and calls
 * [startDownload]; the callback hears every step on the main thread.
 */
class DownloadService : Service() {

    /**
     * All four methods are called on the main thread, and onProgress only receives values from 0
     * to 100 when the server sends a content length.
     */
    interface DownloadCallback {
        fun onPrepare()
        fun onProgress(progress: Int)
        fun onSuccess(file: File?)
        fun onFail(msg: String?)
    }

    inner class DownloadBinder : Binder() {
        fun getService(): DownloadService = this@DownloadService
    }

    private val binder = DownloadBinder()
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var call: Call? = null

    override fun onBind(intent: Intent?): IBinder = binder

    /** Downloads [url] into the app's download folder; a download already running is kept. */
    fun startDownload(url: String, callback: DownloadCallback) {
        // While a call is still held, a second start is dropped, and its callback hears nothing at
        // all.
        if (call != null) return
        callback.onPrepare()
        // getExternalFilesDir returns null when shared storage is unavailable, so the file then
        // goes to the cache folder.
        val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: cacheDir
        // The file is named after the url's last path segment, and a url ending in '/' gives
        // update.apk; an existing file with that name is overwritten.
        val target = File(dir, url.substringAfterLast('/').ifEmpty { "update.apk" })
        val newCall = client.newCall(Request.Builder().url(url).build())
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                finish { callback.onFail(e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        val body = it.body
                        if (!it.isSuccessful || body == null) {
                            finish { callback.onFail("HTTP ${it.code}") }
                            return
                        }
                        // contentLength is -1 when the length is unknown, which skips every
                        // progress report.
                        val total = body.contentLength()
                        var done = 0L
                        var lastProgress = -1
                        body.byteStream().use { input ->
                            target.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    if (total > 0) {
                                        // For example, 3,000,000 of 4,000,000 bytes gives 75, and
                                        // later chunks that still round to 75 are not posted
                                        // again.
                                        val progress = (done * 100 / total).toInt()
                                        if (progress != lastProgress) {
                                            lastProgress = progress
                                            mainHandler.post { callback.onProgress(progress) }
                                        }
                                    }
                                }
                            }
                        }
                        finish { callback.onSuccess(target) }
                    }
                } catch (e: IOException) {
                    // The partial file is removed, so a failed download leaves nothing behind to
                    // install.
                    target.delete()
                    finish { callback.onFail(e.message) }
                }
            }
        })
    }

    private fun finish(report: () -> Unit) {
        mainHandler.post {
            // call is cleared on the main thread before the report runs, so the report itself may
            // start a new download.
            call = null
            report()
        }
    }

    override fun onDestroy() {
        // Cancelling makes OkHttp fail the call, so an onFail may still be posted after this.
        call?.cancel()
        super.onDestroy()
    }
}
