package app.binding

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torririo.app.bean.CategoryNewBean
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.ui.category.HomeCategoryShopsActivity
import com.torririo.app.ui.market.MarketListActivity
import com.torririo.app.ui.rental.PlantRentalActivity

object MarketEntryClickListener :OnItemClickListener {
    //添加home 分类到行情页面
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item at position 7 opens the market list and the "租摆" category the plant rental list;
        // every other category opens its nearby shops at the device's position.
        val item = adapter.getItem(position) as? CategoryNewBean
        if (position ==7){//跳转到行情
            view.context.startActivity(Intent(view.context,MarketListActivity::class.java))
        } else if (item?.name == "租摆") {
            view.context.startActivity(Intent(view.context, PlantRentalActivity::class.java))
        } else if (item != null) {
            val location = LocationLiveData.instance.value
            HomeCategoryShopsActivity.start(view.context, location?.latitude ?: 0.0, location?.longitude ?: 0.0,
                item.id.toIntOrNull() ?: -1, item.name, false)
        }
    }

}
