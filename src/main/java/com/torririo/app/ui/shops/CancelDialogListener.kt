package com.torririo.app.ui.shops

import dialogs.DialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * Stateless and shared; only closes the dialog, with no side effect.
 */
internal object CancelDialogListener : DialogAction.DialogActionCallback {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }
