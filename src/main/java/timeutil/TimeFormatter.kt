/*
 * Turns a past moment into the relative text of the comment lists, choosing first by elapsed time
 * in whole minutes and hours, then by calendar day.
 */
package timeutil

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** A past moment [millis] as the comment lists show it: 刚刚, N分钟前, N小时前, 昨天 HH:mm, or the date. */
class TimeFormatter(context: Context?, private val millis: Long) {
    fun format(now: Long = System.currentTimeMillis()): String {
        val elapsed = now - millis
        val minute = 60_000L
        val hour = 60 * minute
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        // One calendar day before now; at 10:00, a moment from 09:00 the day before is 25 hours
        // back, so it falls through the hour cases and reads 昨天 09:00.
        val yesterday = Calendar.getInstance().apply { timeInMillis = now; add(Calendar.DAY_OF_YEAR, -1) }
        return when {
            elapsed < minute -> "刚刚"
            // Division truncates: 150000 ms elapsed is 2 whole minutes, so 2分钟前.
            elapsed < hour -> "${elapsed / minute}分钟前"
            elapsed < 24 * hour -> "${elapsed / hour}小时前"
            then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) ->
                "昨天 " + SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(millis))
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
        }
    }
}
