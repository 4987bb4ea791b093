package com.torririo.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import helper.SpUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration

/**
 * The start command's host (README, "Starting the app"): Robolectric plays the device. It starts the stand-in shop
 * server, opens the launcher activity that the manifest names, agrees to the privacy consent as a new user would,
 * follows each screen the app opens, and leaves a PNG of every one under target/screens with its visible text
 * printed. Everything shown comes from the app's own classes. Not a test: run it by name.
 */
@RunWith(ShopTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartApp {
    /**
     * A path relative to the directory the run starts in.
     */
    private val out = File("target/screens").apply { mkdirs() }
    /**
     * Numbers the shots, so the files sort in the order the screens were seen.
     */
    private var shot = 0

    @Test
    fun start() {
        // Touching server starts it lazily and points the settings at it before the app reads
        // them.
        TestShop.server
        val app = RuntimeEnvironment.getApplication()
        // -Dstart.seller=true: the stored flag that VerificationCodeActivity and MineFragment keep says "seller".
        if (System.getProperty("start.seller") == "true") SpUtils(app, "merchantType").put("merchantType", false)
        // Null when the manifest names no launcher activity, which stops the run at once.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        var activity: Activity = open(launch)
        show(activity)
        // A new user is asked to agree first.
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach { dialog ->
            dialog.dialog?.window?.decorView?.let { show(it, activity.javaClass.simpleName + "-" + dialog.javaClass.simpleName) }
            // A dialog without this button is only shown, not answered.
            dialog.view?.findViewById<View>(R.id.agreement_agree)?.performClick()
            settle()
        }
        // Follows at most MAX_SCREENS more screens, and stops early when nothing new was started.
        repeat(MAX_SCREENS) {
            // Four seconds of main-looper time, so starts posted with a delay come due.
            settle(Duration.ofSeconds(4))
            // Each started activity is handed out once, so the loop moves from screen to screen.
            val next = shadowOf(app).nextStartedActivity ?: return
            activity = open(next)
            show(activity)
        }
    }

    private fun open(intent: Intent): Activity {
        // An intent with no component stops the run here.
        val component = intent.component ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        // setup takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    private fun settle(time: Duration = Duration.ofMillis(500)) {
        // Moves the paused looper's clock forward, running whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(time)
        // Network answers come back on other threads; give them a moment, then run what they posted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(activity: Activity) = show(activity.window.decorView, activity.javaClass.simpleName)

    private fun show(root: View, name: String) {
        // A fixed 1080×1920 pixels whatever the configured screen, so shots compare across runs.
        val width = 1080
        val height = 1920
        // A forced measure and layout at that size, so the drawing doesn't wait on a layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // %02d keeps two digits, so "03-" sorts before "10-".
        val file = File(out, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (${file.path})")
        texts(root).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view is skipped along with all its children.
        !view.isShown -> emptyList()
        // Depth-first in child order, which mostly follows the layout's top-to-bottom order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    companion object {
        /**
         * Screens followed after the first one.
         */
        const val MAX_SCREENS = 3
    }
}
