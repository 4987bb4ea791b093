/*
 * Sends any click to the optional item listener as position 0 with no item, passing the stored
 * view.
 */
package com.torririo.app.paging

import android.view.View
import app.image2.ItemClickListener
import com.torririo.app.bean.HotGood

class RetryClickListener(private val listener: ItemClickListener<HotGood>?, private val view: View) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onItemClick(view, null, 0)
    }
}
