package common

import android.content.DialogInterface

/** Shared pieces of dialogs: [dismissListener] is a button listener that just closes the dialog. */
object AppComponent {
    /**
     * A static field for Java callers: AppComponent.dismissListener.
     */
    @JvmField
    val dismissListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
