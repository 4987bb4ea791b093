/*
 * Every overload ends in show(context, message), which picks the application context and makes the
 * toast on the main thread.
 */
package app.common.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.torririo.lib_common.utils.Utils

/**
 * Short toasts, from any thread; an empty message shows nothing. The several names are the ones
 * the screens call.
 */
object ToastUtils {
    /**
     * Created on first use, which may happen on a background thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(context: Context?, message: CharSequence?) {
        // Null and empty messages both return here.
        if (TextUtils.isEmpty(message)) return
        // Only the application context is kept, so a toast posted for later holds on to no screen.
        val appContext = (context ?: Utils.getApp()).applicationContext
        // A Toast must be made on a looper thread. From any other thread, the same call is posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic fun show(message: CharSequence?) = show(null, message)
    @JvmStatic fun showToast(message: CharSequence?) = show(null, message)
    @JvmStatic fun showToast(context: Context?, message: CharSequence?) = show(context, message)
    @JvmStatic fun showText(message: CharSequence?) = show(null, message)
    @JvmStatic fun showText(context: Context?, message: CharSequence?) = show(context, message)
    @JvmStatic fun showWithContext(context: Context?, message: CharSequence?) = show(context, message)
    @JvmStatic fun showIn(context: Context?, message: CharSequence?) = show(context, message)
    @JvmStatic fun showMessage(message: CharSequence?) = show(null, message)
    @JvmStatic fun showGlobal(message: CharSequence?) = show(null, message)
    @JvmStatic fun toast(message: CharSequence?) = show(null, message)
}
