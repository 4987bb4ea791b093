/*
 * Serves as the cancel action of the cart-count input dialog: it closes the dialog and changes
 * nothing.
 */
package com.torririo.app.ui.shops

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

internal object CancelDialogListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }
