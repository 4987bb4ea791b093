/*
 * Clears the fragment's detailsFragment reference when the goods details dialog is dismissed.
 */
package com.torririo.app.ui.shops

import com.torririo.app.base.BaseDialogFragment

internal class DetailsDismissListener(private val listener: GoodsItemClickListener) : BaseDialogFragment.DismissListener {
    override fun onDismiss() {
        listener.fragment.detailsFragment = null
    }
}
