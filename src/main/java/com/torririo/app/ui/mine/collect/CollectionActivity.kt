/*
 * Hosts the collection screen: a two-tab indicator over a ViewPager. Its two pages are a goods
 * fragment and a shops fragment, both built with the userId passed in the launching intent.
 */
package com.torririo.app.ui.mine.collect

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityCollectBinding
import com.torririo.app.ui.mine.order.BuyVpAdapter
import com.torririo.lib_common.widget.CaterpillarIndicator

class CollectionActivity : BaseActivity() {
    val viewModel by lazy {
        ViewModelProvider(this)[CollectViewModel::class.java]
    }
    val binding by lazy {
        // Lazy, so setContentView runs the first time binding is read, which is the first line of
        // initViews.
        DataBindingUtil.setContentView<ActivityCollectBinding>(this, R.layout.activity_collect)
    }
    val userId: String?
        get() = intent.getStringExtra("userId")

    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = FinishClickHandler()
        val titles = ArrayList<CaterpillarIndicator.TitleItem>()
        titles.add(CaterpillarIndicator.TitleItem("收藏商品"))
        titles.add(CaterpillarIndicator.TitleItem("关注店铺"))
        binding.collectTitleBar.setUp(0, titles, binding.collectVp)
        val fragments = ArrayList<Fragment>()
        // Without a userId extra, no fragments are created and the ViewPager gets no adapter, even
        // though the indicator is already set up.
        userId?.let {
            fragments.add(CollectMerchandiseFragment.newInstance(it))
            fragments.add(CollectShopsFragment.newInstance(it))
            binding.collectVp.adapter = BuyVpAdapter(supportFragmentManager, fragments)
        }
    }

    /**
     * Assigned to binding.click so the layout can call finishActivity to close the screen.
     */
    inner class FinishClickHandler {
        fun finishActivity() {
            finish()
        }
    }
}
