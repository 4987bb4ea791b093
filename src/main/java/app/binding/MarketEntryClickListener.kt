package app.binding

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torririo.app.bean.CategoryNewBean
import com.torririo.app.ui.market.MarketListActivity
import com.torririo.app.ui.rental.PlantRentalActivity

object MarketEntryClickListener :OnItemClickListener {
    //添加home 分类到行情页面
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item at position 7 opens the market list and the "租摆" category the plant rental list;
        // clicks on other items do nothing.
        if (position ==7){//跳转到行情
            view.context.startActivity(Intent(view.context,MarketListActivity::class.java))
        } else if ((adapter.getItem(position) as? CategoryNewBean)?.name == "租摆") {
            view.context.startActivity(Intent(view.context, PlantRentalActivity::class.java))
        }
    }

}
