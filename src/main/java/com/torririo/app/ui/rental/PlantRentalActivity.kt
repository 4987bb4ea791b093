/*
 * Runs a list screen with two tabs, each a PlantRentalFragment built with index 0 or 1 and hosted
 * in a ViewPager2 that is tied to a title indicator. Whenever the observed city changes to a
 * non-null value, the activity asks its ViewModel for two lists filtered by that city's id, one
 * with sort 1 and one with sort 2. Clicks from the layout go to the inner handler, which either
 * closes the screen or opens a PalantRentalDesFragment dialog.
 */
package com.torririo.app.ui.rental

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.adapter.MainAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.databinding.ActivityPlantRentalBinding
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.lib_common.widget.CaterpillarIndicator2
import listener.CouponActionListener
import com.gyf.immersionbar.ImmersionBar

/**
 * 租摆列表页
 */
class PlantRentalActivity : BaseActivity() {
    private lateinit var mBinding: ActivityPlantRentalBinding
    private lateinit var mViewModel: PlantRentalViewModel

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.plant_rental_cl)
            .init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The ViewModel is scoped to this activity, so it outlives configuration changes.
        mViewModel = ViewModelProvider(this@PlantRentalActivity).get(PlantRentalViewModel::class.java)
        mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_plant_rental
        )
        mBinding.click = RentalActionHandler()
        // The titles are listed in the same order as the pages added below.
        val mutableListOf = arrayListOf<CaterpillarIndicator2.TitleInfo>()
        mutableListOf.add(CaterpillarIndicator2.TitleInfo("综合"))
        mutableListOf.add(CaterpillarIndicator2.TitleInfo("业绩"))
        val plantRentalTitleBar = mBinding.plantRentalTitleBar
        plantRentalTitleBar.init(
            0,
            mutableListOf, mBinding.plantRentalVp2
        )
        // Index 0 and index 1 line up with the first and second titles above.
        val fragments = arrayListOf<Fragment>()
        fragments.add(PlantRentalFragment.newInstance(0))
        fragments.add(PlantRentalFragment.newInstance(1))
        mBinding.plantRentalVp2.adapter =
            MainAdapter(
                fragments,
                supportFragmentManager,
                lifecycle
            )
        // Observation follows this activity's lifecycle, and a null city triggers no load.
        CityIdLiveData.getInstance().observe(this, object : Observer<CityCodeBean?> {
            override fun onChanged(cityBean: CityCodeBean?) {
                cityBean?.let {
                    mViewModel.loadList(HashMap<String, Any>().apply {
                        put("city_id", it.id)
                        put("sort", 1)
                    })
                    mViewModel.loadCropList(HashMap<String, Any>().apply {
                        put("city_id", it.id)
                        put("sort", 2)
                    })
                }
            }
        })
    }

    inner class RentalActionHandler : CouponActionListener {
        override fun onBackClick() {
            finish()
        }

        /**
         * The dialog is created without arguments, so it keeps the texts from its layout.
         */
        fun onRightClick() {
            val zbViewDialog =
                PalantRentalDesFragment()
            zbViewDialog.show(supportFragmentManager, "PalantRentalDesFragment")
        }

        /**
         * 租摆规则
         */
        fun onRuleClick() {
            val zbViewDialog =
                PalantRentalDesFragment.newInstance(
                    "租摆规则",
                    "综合：根据租摆公司在平台采购量排名，标志着公司的购销实力。\n" +
                            "业绩：根据租摆公司通过绿源平台达成合作企业数量的多少排名，合作客户越多排名越靠前。"
                )
            // This tag differs from the one used by the right-hand dialog.
            zbViewDialog.show(supportFragmentManager, "PalantRentalDesFragment1")
        }
    }
}
