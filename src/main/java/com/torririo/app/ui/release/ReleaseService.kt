/*
 * Uploads queued goods-publishing records from a local database as a started service, one record
 * at a time, in a coroutine scope on the main dispatcher. Each start command launches a pass. The
 * pass reads the records, marks each one with status 1 and turns its stored JSON parameters and
 * image list into a multipart request. A record that uploads is deleted; a record that fails keeps
 * its error text and status 3. Progress goes out as local broadcasts with status codes 1 to 4 and
 * as notifications built from builders that notifyForeground keeps in fields. parseBody turns
 * every failed reply into a ServerException, and clears the login state when the message says the
 * user is not logged in.
 */
package com.torririo.app.ui.release

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.ApiClient
import app.api.ApiService
import api.await
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torririo.app.R
import com.torririo.app.bean.ReleaseBean
import com.torririo.app.bean.ReleaseParameterBean
import com.torririo.app.db.ReleaseParameterDatabase
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.mine.myshop.MyShopActivity
import com.torririo.lib_common.bean.ApiResult
import com.torririo.lib_common.net.ServerException
import com.torririo.lib_common.utils.Utils
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.support.Logger
import network.NetworkUtils
import http.InputStreamRequestBody as RequestBodies
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.json.JSONObject

class ReleaseService : Service() {
    private var notificationManager: NotificationManager? = null
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Shared by the startup notification from onCreate and the first record of each pass, so that
     * record's progress replaces the startup notification instead of adding a second one.
     */
    private val notificationId: Int = 456

    /**
     * These two builders are set by notifyForeground and reused by showNotification; onCreate
     * always fills the one for the running API level, which is why showNotification can
     * dereference it with !!.
     */
    private var compatNotificationBuilder: NotificationCompat.Builder? = null
    private var notificationBuilder: Notification.Builder? = null
    private val channelId: String =
        "release"
    /**
     * The pass launched most recently; the next start command joins it before reading the
     * database.
     */
    private var lastPass: Job? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val releaseParameterDao =
            ReleaseParameterDatabase.getInstance().releaseParameterDao()
        // Runs on the main dispatcher. Every start command launches a separate pass over the
        // pending records; a pass waits for the one before it, so no two passes hold the same record.
        val previousPass = lastPass
        // onDestroy cancels this scope, so a running pass stops at its next suspension point, such
        // as the upload or the 500 ms delay.
        lastPass = coroutineScope.launch {
            previousPass?.join()
            val releaseParameterBeans =
                releaseParameterDao.getParametersNotInStatus(1)
            if (releaseParameterBeans.isNotEmpty()) {
                // Status 1 tells local listeners that a batch is starting; nothing is sent when
                // there is no work.
                sendReleaseBroadcast(1)
            }
            val gson = Gson()
            releaseParameterBeans.forEachIndexed { index, releaseParameterBean ->
                // the first item reuses the notification shown in the foreground
                val notifyId = if (index == 0) notificationId else releaseParameterBean.rPId
                val hashMap = gson.fromJson<Map<String, String>>(
                    releaseParameterBean.parameters,
                    Map::class.java
                )
                try {
                    notifyForeground(
                        "商品：${hashMap["goods_name"]}",
                        "发布中，请稍后",
                        notifyId
                    )
                    val images = gson.fromJson<List<String>>(
                        releaseParameterBean.imgs,
                        List::class.java
                    )
                    // Written before the upload, so the record carries the same status value that
                    // each pass passes to getParametersNotInStatus.
                    releaseParameterBean.status = 1
                    releaseParameterDao.updateParameter(releaseParameterBean)
                    // Any failure here, including a ServerException from parseBody or a download
                    // error from buildParts, jumps to the catch block and leaves the record in the
                    // database.
                    val releaseGoods = releaseGoods(hashMap, images, releaseParameterBean.modify)
                    Logger.log("release", releaseParameterBean.rPId.toString() + "发布成功:" + releaseGoods)
                    // Only records that upload are deleted; records that fail stay in the database
                    // with status 3.
                    releaseParameterDao.deleteParameter(releaseParameterBean)
                    sendReleaseBroadcast(2, releaseParameterBean)

                    val userId = UserBeanLiveData.getInstance().value?.user_id
                    val openIntent = Intent(this@ReleaseService, MyShopActivity::class.java)
                    openIntent.putExtra("userId", userId)
                    // Request code 0 with FLAG_UPDATE_CURRENT makes every success notification
                    // share one PendingIntent, whose userId extra is replaced by the latest one.
                    val pendingIntent =
                        PendingIntent.getActivity(
                            applicationContext,
                            0,
                            openIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    showNotification(
                        "商品：${hashMap["goods_name"]}",
                        "发布成功",
                        notifyId,
                        pendingIntent
                    )

                    // Removes foreground status but keeps the finished notification on screen; on
                    // Android O and later, the next record's notifyForeground promotes the service
                    // again.
                    stopForeground(false)

                } catch (e: Exception) {
                    e.printStackTrace()
                    // When the device is offline, the exception text is replaced by a fixed
                    // network-error message, which is stored and shown in the failure
                    // notification.
                    releaseParameterBean.errorMsg =
                        if (NetworkUtils.isConnected()) e.message else "网络异常"
                    releaseParameterBean.status = 3
                    releaseParameterDao.updateParameter(releaseParameterBean)
                    sendReleaseBroadcast(3, releaseParameterBean)
                    val openIntent = Intent("com.torririo.app.releasefailure")
                    val pendingIntent = PendingIntent.getBroadcast(
                        applicationContext,
                        0,
                        openIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    showNotification(
                        "商品：${hashMap["goods_name"]}",
                        "发布失败：${releaseParameterBean.errorMsg}",
                        notifyId,
                        pendingIntent
                    )

                    stopForeground(false)

                }
            }

            val releaseParameterBeans1 = releaseParameterDao.getParametersNotInStatus(
                1
            )
            // Example: a pass over three records where all succeed deletes all three, the second
            // query comes back empty, and status 4 is sent after 500 ms. If one record fails, it
            // stays with status 3 and no 4 is sent. A single-record pass never sends 4.
            if (releaseParameterBeans1.isEmpty() && releaseParameterBeans.size > 1) {
                delay(500)
                sendReleaseBroadcast(4)
            }
            // Stops the service only when no later start command has come in.
            stopSelf(startId)
        }
        // START_STICKY lets the system recreate the service after killing it and call
        // onStartCommand again with a null intent, which starts a new pass over whatever records
        // are left.
        return START_STICKY
    }


    /**
     * Shows a record's final state under notifyId and makes it the foreground notification again,
     * reusing the builder that notifyForeground last created; callers follow it with
     * stopForeground(false).
     */
    private fun showNotification(
        title: String,
        content: String,
        notifyId: Int,
        pendingIntent: PendingIntent
    ) {
        val notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = notificationBuilder!!
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setProgress(0, 0, false)
                .setDefaults(Notification.DEFAULT_ALL)
                .build().apply {
                    // Assigning flags replaces every flag the builder set, leaving auto-cancel
                    // alone.
                    flags = Notification.FLAG_AUTO_CANCEL
                }
        } else {
            notification = compatNotificationBuilder!!.setContentIntent(pendingIntent)
                .setContentTitle(getString(R.string.downloadCompletes))
                .setContentText(getString(R.string.clickOnTheInstall))
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setProgress(0, 0, false)
                .setDefaults(Notification.DEFAULT_ALL)
                .build().apply {
                    flags = Notification.FLAG_AUTO_CANCEL
                }
        }
        // After onDestroy clears the manager, neither notify nor startForeground runs.
        notificationManager?.apply {
            notify(notifyId, notification)
            startForeground(notifyId, notification)
        }
    }

    /**
     * Sent on the app-local broadcast bus; bean is null for statuses 1 and 4.
     */
    private fun sendReleaseBroadcast(status: Int, bean: ReleaseParameterBean? = null) {
        val openIntent = Intent("com.torririo.app.release")
        openIntent.putExtra("status", status)
        openIntent.putExtra("bean", bean)
        LocalBroadcastManager.getInstance(this).sendBroadcast(openIntent)
    }


    override fun onCreate() {
        super.onCreate()
        // SupervisorJob keeps one failed child from cancelling the scope, and with the Main
        // dispatcher the pass body runs on the main thread except where it switches context.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Posts a generic notification at once and, on Android O and later, promotes the service
        // to the foreground before any record is read.
        notifyForeground("发布中","请稍后",notifyId = notificationId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Building the parts blocks on opening streams and on Glide downloads, so it runs on the IO
     * dispatcher. The reply is then parsed with success status 0, and parseBody's T is taken from
     * the return type as ApiResult<ReleaseBean>.
     */
    suspend fun releaseGoods(
        hashMap: Map<String, Any?>,
        fileUri: List<String>,
        modifyImg: Boolean
    ): ApiResult<ReleaseBean> {
        val apiService = ApiClient.createService(ApiService::class.java, true)

        val parts = withContext(Dispatchers.IO) {
            buildParts(hashMap, fileUri, modifyImg)
        }
        return apiService.releaseGoods(parts)
            .await()
            .parseBody(true, 0)
    }


    /**
     * Every map entry becomes a text part through toString, so a null value is sent as the text
     * null; image parts are added only when modifyImg is true.
     */
    private fun buildParts(
        hashMap: Map<String, Any?>,
        fileUri: List<String>,
        modifyImg: Boolean
    ): MutableList<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()
        for (key in hashMap.keys) {
            parts.add(createPart(key, hashMap[key].toString()))
        }
        if (modifyImg) {
            for (index in fileUri.indices) {
                try {
                    // Strings that do not start with http are treated as content or file URIs and
                    // streamed straight from the content resolver.
                    if (!fileUri[index].startsWith("http")) {
                        Logger.log("ReleaseViewModel", "本地图片")
                        val openInputStream =
                            Utils.getApp().contentResolver.openInputStream(Uri.parse(fileUri[index]))
                                ?: throw FileNotFoundException()
                        val body = RequestBodies.create(
                            "multipart/form-data".toMediaType(),
                            openInputStream
                        )
                        // Every image goes under the field name files[], with a file name made
                        // from the current time to the second plus .png, so two images added in
                        // the same second get the same name.
                        parts.add(
                            MultipartBody.Part.createFormData(
                                "files[]",
                                SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(
                                    Date()
                                ) + ".png",
                                body
                            )
                        )
                    } else {
                        Logger.log("ReleaseViewModel", "网络图片需要先下载")
                        // Remote images are first downloaded through Glide. get() blocks this IO
                        // thread until the file is ready and throws if the download fails. That
                        // exception is not caught here, so it fails the whole record.
                        val submit = Glide.with(Utils.getApp())
                            .download(fileUri[index])
                            .submit()
                        val downloadedFile = submit.get()
                        val openInputStream = Utils.getApp().contentResolver
                            .openInputStream(Uri.fromFile(downloadedFile))
                        // A null stream drops this image without an error.
                        if (openInputStream != null) {
                            val body = RequestBodies.create(
                                "multipart/form-data".toMediaTypeOrNull(),
                                openInputStream
                            )
                            parts.add(
                                MultipartBody.Part.createFormData(
                                    "files[]",
                                    SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(
                                        Date()
                                    ) + ".png",
                                    body
                                )
                            )
                        }

                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        return parts
    }

    private fun createPart(keyStr: String, value: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(keyStr, value)
    }

    /**
     * Reads the body once as text and checks the top-level status field against successStatus.
     * Only then does Gson parse the same text into T, through a TypeToken that keeps T's generic
     * arguments because T is reified.
     */
    inline fun <reified T> ResponseBody.parseBody(
        showToast: Boolean,
        successStatus: Int = 0
    ): T {
        try {
            val json = string()
            Logger.log("parseResponseBody", json)
            val jsonObject =
                JSONObject(json)
            val status = jsonObject.getInt("status")
            if (status != successStatus) {
                //网络状态码错误
                throw ServerException(8888, jsonObject.getString("message"))
            }

            val gson = Gson()
            return gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {

            // Being offline wins over every other cause: a server-status error and a parse error
            // both become code 9999 when the network is down.
            if (!NetworkUtils.isConnected()) {
                throw ServerException(9999, "网络已断开")
            }
            if (e !is ServerException) {
                // Errors that are not ServerException, such as invalid JSON or a missing status
                // field, are wrapped with code 8888 and the original message.
                throw ServerException(8888, e.message)
            }
            // On a not-logged-in message, the token is cleared and login is set false. The value
            // is then reassigned so observers see the change. Code 1001 is set even when no login
            // value exists, and the exception is rethrown.
            if (e.msg.startsWith(Utils.getApp().getString(R.string.yourNotLoginStart))) {
                LoginInfoLiveData.getInstance().value?.apply {
                    token = ""
                    isLogin = false
                    LoginInfoLiveData.getInstance().value = this
                    Logger.print("需要重新登录")
                }
                e.code = 1001
            }
            throw e
        }
    }

    /**
     * Returns the full generic Type of T, built the same way parseBody builds its own.
     */
    inline fun <reified T> resolveType() = object : TypeToken<T>() {}.type


    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
        notificationManager = null
    }


    /**
     * Registers the silent channel release, with no sound, lights or vibration. It is called
     * before every Android O notification, and creating a channel that already exists leaves its
     * settings in place.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createNotificationChannel() {
        val channel = NotificationChannel(
            channelId,
            "发布",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.setSound(null, null)
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.vibrationPattern = longArrayOf(0)
        obtainNotificationManager()?.createNotificationChannel(channel)
    }


    fun getChannelId(): String {
        return channelId
    }

    /**
     * Caches the system manager in the field and fetches it again after onDestroy has cleared it.
     */
    private fun obtainNotificationManager(): NotificationManager? {
        if (notificationManager == null) notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationBuilder(title: String?, content: String?): Notification.Builder? {
        // Stored in the field so that showNotification can later rebuild from the same builder.
        notificationBuilder = Notification.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setContentText(content)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
        return notificationBuilder
    }

    fun createCompatNotificationBuilder(title: String?, content: String?): NotificationCompat.Builder? {
        // Built without a channel id and used only below Android O.
        compatNotificationBuilder = NotificationCompat.Builder(applicationContext)
            .setContentTitle(title)
            .setContentText(content)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
        return compatNotificationBuilder
    }

    /**
     * Only the Android O branch calls startForeground; below O the notification is posted but the
     * service is not promoted here.
     */
    fun notifyForeground(title: String?, content: String?, notifyId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            val notificationCompat = createNotificationBuilder(title, content)?.build()
            obtainNotificationManager()?.notify(notifyId, notificationCompat)
            startForeground(notifyId, notificationCompat)
        } else {
            val notificationCompat = createCompatNotificationBuilder(title, content)?.build()
            obtainNotificationManager()?.notify(notifyId, notificationCompat)
        }
    }
}
