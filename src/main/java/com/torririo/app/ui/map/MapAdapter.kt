/*
 * Binds each AddressListBean to one list row: the address is the name line, city, district and
 * twon are joined without separators on the detail line, and a check icon shows the selection.
 */
package com.torririo.app.ui.map

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.AddressListBean

class MapAdapter(layoutResId: Int) : BaseQuickAdapter<AddressListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: AddressListBean) {
        helper.setText(R.id.item_map_name, item.address)
                .setText(R.id.item_map_address, "${item.city}${item.district}${item.twon}")
        val checkIv = helper.getView<ImageView>(R.id.item_map_checked)
        // Both branches set visibility, because recycled holders keep the state of the row they
        // showed before.
        if (item.check) {
            checkIv.visibility = View.VISIBLE
        } else {
            checkIv.visibility = View.GONE
        }
    }
}
