package update

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.os.Build
import java.io.File

/** The installed app's version, for the version check and the request headers; installing a downloaded APK. */
object AppUpdateUtils {
    /** The installed version name, or null where it can't be read. */
    @JvmStatic
    fun getVersionName(context: Context): String? =
        try {
            // versionName itself can be null, in which case null is returned as well.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }

    /** The version shown on the about screen: the installed version name, empty where it can't be read. */
    @JvmStatic
    fun getAppCode(context: Context): String = getVersionName(context) ?: ""

    /**
     * Compares dotted versions part by part as numbers ("1.10.0" > "1.9"; missing parts count as 0).
     * Returns the [VersionCheckResult] status of [newVersion] against [currentVersion].
     */
    @JvmStatic
    fun compareVersion(newVersion: String?, currentVersion: String?): Int {
        // Unreadable parts count as 0, so "1.2b" compares like "1.0". Null or empty is version 0.
        val a = newVersion.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
        val b = currentVersion.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
        // Runs to the longer list, so "1.0.0" equals "1" and "1.0.1" is higher.
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            // The first differing part decides: "1.10" against "1.9" compares 10 with 9, giving
            // HIGH.
            if (x != y) return if (x > y) VersionCheckResult.VERSION_HIGH.status else VersionCheckResult.VERSION_LOW.status
        }
        return VersionCheckResult.VERSION_EQUAL.status
    }

    /** Hands a downloaded APK to the system installer through a PackageInstaller session. */
    @JvmStatic
    fun installApk(apk: File, context: Context) {
        val installer = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        val sessionId = installer.createSession(params)
        // Writing, fsync and registering all happen before commit; use closes the session
        // afterwards.
        installer.openSession(sessionId).use { session ->
            apk.inputStream().use { input ->
                session.openWrite("app.apk", 0, apk.length()).use { out ->
                    input.copyTo(out)
                    // Must run before the stream closes, so the bytes are on disk when commit
                    // runs.
                    session.fsync(out)
                }
            }
            val action = "${context.packageName}.INSTALL_RESULT"
            // Registered before commit, so the status broadcast can't arrive with no receiver
            // listening.
            registerInstallResult(context.applicationContext, action)
            // setPackage sends the broadcast only to this app, where the receiver isn't exported.
            val intent = Intent(action).setPackage(context.packageName)
            // The installer writes the status into the intent, so it must stay mutable.
            val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
            // sessionId as the request code keeps the pending intents of different sessions apart.
            session.commit(PendingIntent.getBroadcast(context, sessionId, intent, flags).intentSender)
        }
    }

    /** Shows the system's install confirmation when the session asks for it; then stops listening. */
    private fun registerInstallResult(appContext: Context, action: String) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // The confirmation screen the installer asks to start; absent on final results.
                val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
                // A pending user action keeps the receiver, because the final status comes later
                // on the same action.
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION && confirm != null) {
                    // NEW_TASK, because the receiver's context isn't an activity.
                    c.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } else {
                    // Any other status is final, so the receiver goes now. A missing status counts
                    // as STATUS_FAILURE.
                    appContext.unregisterReceiver(this)
                }
            }
        }
        // The not-exported flag exists from API 33; before that the plain call is used.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(receiver, IntentFilter(action))
        }
    }
}
