package app.binding

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torririo.app.ui.market.MarketListActivity

object MarketEntryClickListener :OnItemClickListener {
    //添加home 分类到行情页面
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the item at position 7 opens the market list; clicks at other positions do nothing.
        if (position ==7){//跳转到行情
            view.context.startActivity(Intent(view.context,MarketListActivity::class.java))
        }
    }

}
