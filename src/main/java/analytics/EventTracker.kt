package analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** Reports a user action with one attribute to the analytics service (AppComponent in some screens). */
object EventTracker {
    /**
     * A null value is sent as an empty string, because the attribute map holds only non-null
     * values.
     */
    @JvmStatic
    fun onEvent(context: Context, event: String, key: String, value: Any?) =
        MobclickAgent.onEventObject(context, event, mapOf<String, Any>(key to (value ?: "")))

    /**
     * This and the next two do exactly what onEvent does.
     */
    @JvmStatic
    fun track(context: Context, event: String, key: String, value: Any?) = onEvent(context, event, key, value)

    @JvmStatic
    fun trackEvent(context: Context, event: String, key: String, value: Any?) = onEvent(context, event, key, value)

    @JvmStatic
    fun reportEvent(context: Context, event: String, key: String, value: Any?) = onEvent(context, event, key, value)
}
