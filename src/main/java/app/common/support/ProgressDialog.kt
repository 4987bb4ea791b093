package app.common.support

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog

/** The spinning wait indicator that screens show while a request runs. */
class ProgressDialog(context: Context) : AppCompatDialog(context) {
    private val progressBar = ProgressBar(context)

    init {
        setContentView(progressBar)
        // Back and outside touches do not close it; the screen has to dismiss it.
        setCancelable(false)
        // A transparent window background leaves only the spinner showing.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Shown already: starts the indicator over instead of showing a second one. */
    fun refresh() {
        // Turning indeterminate off and on again restarts the animation.
        progressBar.isIndeterminate = false
        progressBar.isIndeterminate = true
    }

    /** Dismisses it for good, when its screen goes away. */
    fun release() {
        if (isShowing) dismiss()
    }
}
