/*
 * Collects one goods listing and hands it to ReleaseViewModel for publishing. initViews wires the
 * photo grid and observes the two view models. Size and share-money values fill their text fields
 * when set. The market info and the categories are loaded in parallel and together build the
 * category list. canPublish and publishDone react to the server. onSubmitClick checks the form and
 * builds the parameter map. After publishDone the activity starts ReleaseService and finishes.
 */
package com.torririo.app.ui.release

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.support.EmptyChecker
import app.common.support.ToastUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.ReleaseCategoryBean
import com.torririo.app.databinding.ActivityReleaseBinding
import com.torririo.app.ui.map.ShopsAddressActivity
import com.torririo.app.widget.CustomLayoutManager
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The older release screen (layout activity_release): one goods with photos, name, size, price,
 * stock, share money, an optional sale window, a category and the shop's address. Submitting
 * stores the release, and ReleaseService uploads it in the background.
 */
class ReleaseActivity : BaseActivity() {
    /**
     * Inflating lazily means the first access, at the top of initViews, sets the content view.
     */
    val mBinding: ActivityReleaseBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_release)
    }

    /** The goods type the release starts from ("2" medium, "3" small, else big flowerpots). */
    var relGoodsType: String = "1"

    private val releaseViewModel by lazy { ViewModelProvider(this)[ReleaseViewModel::class.java] }
    private val shareMoneyViewModel by lazy { ViewModelProvider(this)[ShareMoneyViewModel::class.java] }
    /**
     * Shared by reference with PhotoAdapter. Every add or remove here is followed by
     * notifyDataSetChanged so the grid matches it.
     */
    private val photoUris = ArrayList<Uri>()
    private lateinit var photoAdapter: PhotoAdapter
    private var marketInfo: MarketShopInfoBean? = null
    /**
     * Filled from the shop info; while cityId is empty, submitting is refused.
     */
    private var cityId = ""
    private var lat = ""
    private var lng = ""

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.click = ClickHandler()
        relGoodsType = intent.getStringExtra("relGoodsType") ?: "1"
        photoAdapter = PhotoAdapter(this, photoUris)
        mBinding.releaseRv.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        mBinding.releaseRv.adapter = photoAdapter
        photoAdapter.setListener(object : PhotoAdapter.OnItemClickListener2 {
            override fun onItemClick(view: View, position: Int) {
                if (view.id == R.id.iv_selected) {
                    // The adapter position is used directly as an index into photoUris, so
                    // removing a photo moves each later photo down by one.
                    photoUris.removeAt(position)
                    photoAdapter.notifyDataSetChanged()
                } else if (view.id == R.id.release_add_iv) {
                    pickPhoto()
                }
            }
        })
        releaseViewModel.total.observe(this, Observer {
            // e.g. a total of 30 shows as "30厘米"; onSubmitClick sends the same value as the height
            // parameter.
            if (it != null) mBinding.rsSizeEt.text = "${it}厘米"
        })
        shareMoneyViewModel.selectedOption.observe(this, Observer {
            if (it != null) mBinding.rsShareMoneyEt.text = it
        })
        releaseViewModel.shopTotal.observe(this, Observer {
            marketInfo = it?.marketShopInfoBean
            val loadedMarket = marketInfo
            val loadedCategories = releaseViewModel.categories.value
            // Either observer may run last. This one builds the list only if the categories have
            // already arrived and no list exists yet, so a shop reload after the address screen
            // does not rebuild it.
            if (loadedMarket != null && loadedCategories != null && mBinding.releaseCategoryRv.layoutManager == null) {
                val categoryLayoutManager = CustomLayoutManager(this)
                mBinding.releaseCategoryRv.layoutManager = categoryLayoutManager
                mBinding.releaseCategoryRv.post(
                    CategoryRunnable(arrayListOf(loadedCategories.filter { bean -> bean.name != "" }), categoryLayoutManager, this, loadedMarket)
                )
            }
            // The category step above runs even when the shop part is missing; without shop data
            // cityId and the coordinates keep their earlier values.
            val shop = it?.shopsInfoBean ?: return@Observer
            cityId = shop.city_id
            lat = shop.latitude
            lng = shop.longitude
            mBinding.rsLocTv.text = shop.addressDetailResult()
        })
        releaseViewModel.categories.observe(this, Observer {
            val market = marketInfo
            // Returns until the market info is known, and shopTotal's observer then builds the
            // list. Every later emission, such as the one onCategoryClick triggers, replaces the
            // layout manager and builds the list again.
            if (it == null || market == null) return@Observer
            val layoutManager = CustomLayoutManager(this)
            mBinding.releaseCategoryRv.layoutManager = layoutManager
            mBinding.releaseCategoryRv.post(
                CategoryRunnable(arrayListOf(it.filter { bean -> bean.name != "" }), layoutManager, this, market)
            )
        })
        releaseViewModel.canPublish.observe(this, Observer {
            // Only an explicit false shows the credit alert; null does nothing.
            if (it != null && !it) {
                ReleaseCreditAlertFragment().show(supportFragmentManager, "ReleaseCreditAlertFragment")
            }
        })
        releaseViewModel.publishDone.observe(this, Observer {
            if (it) {
                // The service is started before finish, so its work is not tied to this screen.
                startService(Intent(this, ReleaseService::class.java))
                finish()
            }
        })
        registerViewModel(releaseViewModel)
        releaseViewModel.loadMarketShopAndShop(intent.getStringExtra("userId"))
        releaseViewModel.loadCategories(intent.getStringExtra("userId"))
    }

    private fun pickPhoto() {
        // Every returned Uri is appended, so repeated picks add up in the grid.
        UTakePhoto.with(this)
            .openAlbum()
            .setCompressConfig(CompressConfig.Builder().setLeastCompressSize(1500).create())
            .build(object : ITakePhotoResult {
                override fun takeSuccess(uriList: List<Uri>) {
                    photoUris.addAll(uriList)
                    photoAdapter.notifyDataSetChanged()
                }

                override fun takeFailure(ex: TakeException) {
                }

                override fun takeCancel() {
                }
            })
    }

    /** The category whose radio button is checked in the category list, if any. */
    private fun checkedCategory(): ReleaseCategoryBean? {
        // Reads the choice from the row views, not from a model. It checks adapter positions from
        // 0 up to the attached child count and returns the first checked button whose tag is a
        // ReleaseCategoryBean; it returns null when the list has no layout manager yet.
        val layoutManager = mBinding.releaseCategoryRv.layoutManager as? LinearLayoutManager ?: return null
        for (i in 0 until layoutManager.childCount) {
            val group = layoutManager.findViewByPosition(i)?.findViewById<RadioGroup>(R.id.customRadioGroup) ?: continue
            for (j in 0 until group.childCount) {
                val button = group.getChildAt(j) as RadioButton
                if (button.isChecked && button.tag is ReleaseCategoryBean) return button.tag as ReleaseCategoryBean
            }
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 41 is the code onAddressClick uses; a saved shop address reloads the shop data, which
        // refreshes the address text, city and coordinates.
        if (requestCode == 41 && resultCode == Activity.RESULT_OK) {
            releaseViewModel.loadMarketShopAndShop(intent.getStringExtra("userId"))
        }
    }

    inner class ClickHandler {
        fun onBackClick() {
            finish()
        }

        fun onAddressClick() {
            startActivityForResult(Intent(this@ReleaseActivity, ShopsAddressActivity::class.java), 41)
        }

        fun onCategoryClick() {
            // The new list arrives through the categories observer, which builds the category list
            // again.
            releaseViewModel.loadCategories(intent.getStringExtra("userId"))
        }

        fun onStartTimeClick() {
            // The chosen day is written into the text view as yyyy-MM-dd; onSubmitClick reads
            // these texts back as the sale window.
            TimePickerBuilder(this@ReleaseActivity, OnTimeSelectListener { date, _ ->
                mBinding.startTime.text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
            }).build().show()
        }

        fun onEndTimeClick() {
            TimePickerBuilder(this@ReleaseActivity, OnTimeSelectListener { date, _ ->
                mBinding.endTime.text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
            }).build().show()
        }

        fun onShareMoneyAlertClick() {
            ShareMoneyAlertFragment().show(supportFragmentManager, "ShareMoneyAlertFragment")
        }

        fun onShareMoneyFragmentClick() {
            ShareMoneyFragment().show(supportFragmentManager, "ShareMoneyFragment")
        }

        fun onSizeClick() {
            ReleaseSizeFragment().show(supportFragmentManager, "ReleaseSizeFragment")
        }

        fun onSubmitClick() {
            val name = mBinding.rsNameEt.text.toString().trim()
            val price = mBinding.rsPriceEt.text.toString().trim()
            val size = releaseViewModel.total.value
            val category = checkedCategory()
            // Checks run top to bottom and only the first failure shows a toast, e.g. with no
            // photos the photo error appears whatever else is missing.
            when {
                photoUris.isEmpty() -> ToastUtils.show("请选择商品图片")
                EmptyChecker.isEmptyText(name) -> ToastUtils.show("请输入商品名称")
                EmptyChecker.isEmptyText(price) -> ToastUtils.show("请输入商品价格")
                size == null -> ToastUtils.show("请选择商品规格")
                category == null -> ToastUtils.show("请选择商品分类")
                // cityId is empty until shop info with a city has arrived.
                EmptyChecker.isEmptyText(cityId) -> ToastUtils.show("获取地址信息失败，请稍后重试")
                else -> {
                    val limited = mBinding.rsTypeSelect.isChecked
                    // An empty stock becomes 99 and an unset share money becomes 0. The flowerpot
                    // value is the checked radio button's String tag, or 0 when no button is
                    // checked or its tag is not a String.
                    val params = hashMapOf<String, Any>(
                        "goods_name" to name,
                        "shop_price" to price,
                        "store_count" to mBinding.rsNubEt.text.toString().trim().ifEmpty { "99" },
                        "height" to size.toString(),
                        "cat_id" to category.id,
                        "is_limited" to if (limited) "1" else "0",
                        "shared_percent" to (shareMoneyViewModel.selectedOption.value ?: "0"),
                        "goods_content" to mBinding.rsIntroduceEt.text.toString().trim(),
                        "city_id" to cityId,
                        "lat" to lat,
                        "lng" to lng,
                        "address_info" to mBinding.rsLocTv.text.toString(),
                        "goods_type" to "0",
                        "flowerpot" to (mBinding.flowerpotRadioGroup.findViewById<RadioButton>(
                            mBinding.flowerpotRadioGroup.checkedRadioButtonId
                        )?.tag as? String ?: "0"),
                        "editimg" to "1"
                    )
                    // The window keys are sent only with the limited switch on, and carry whatever
                    // the two time texts show at that moment.
                    if (limited) {
                        params["limit_start"] = mBinding.startTime.text.toString()
                        params["limit_time"] = mBinding.endTime.text.toString()
                    }
                    // Success comes back through publishDone, whose observer starts the background
                    // service.
                    releaseViewModel.publishGoods(name, params, photoUris, true)
                }
            }
        }
    }
}
