/*
 * Runs the screen where a shop owner applies to join a market or edits an existing entry. Once the
 * user's id arrives, the view model loads the shop and market record; if the shop profile is
 * incomplete, the user is sent to finish it, and otherwise the record is bound to the views and
 * categories, city codes and markets are requested. The market list comes from the record's city
 * id, or else from the current location through a city-code lookup that passes through
 * CityIdObserver and CityIdLiveData. On submit, the chosen market, stall number, optional category
 * and two photos are checked and sent through the view model. computeCheckInState (0 not joined, 1
 * joined, 2 in review) blocks every edit while in review, and the view fields are re-pointed
 * whenever the edit layout replaces the content view.
 */
package com.torririo.app.ui.business_checkin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.common.support.ToastUtils
import app.dialog.ActionSheetDialog
import app.dialog.ActionSheetListener
import app.image2.ImageLoaders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gyf.immersionbar.ImmersionBar
import com.amap.api.location.AMapLocation
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import com.sl.utakephoto.utils.TUriUtils
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.MarketShopInfoBean
import com.torririo.app.bean.MerchantCatagory
import com.torririo.app.databinding.ActivityBusinessCheckInAuditBinding
import com.torririo.app.databinding.ActivityBusinessCheckInBinding
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.map.AddressActivity
import com.torririo.app.ui.map.ShopsAddressActivity
import com.torririo.app.widget.CustomLayoutManager
import com.yalantis.ucrop.UCrop
import io.reactivex.functions.Consumer
import java.io.File
import java.util.TreeSet
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import helper.BindViewModelHelper

/**
 * 商家进行入驻市场相关事宜
 *
 */
class BusinessCheckInActivity : BaseActivity() {

    private var pendingUserId: String? = null
    private var recyclerView: RecyclerView? = null
    private var marketNameView: TextView? = null
    private var stallNumEdit: EditText? = null
    private var shopNameEdit: EditText? = null
    private var shopPhoneEdit: EditText? = null
    private var confirmButton: TextView? = null
    private var leftImageView: ImageView? = null
    private var rightImageView: ImageView? = null
    private var popupArrow: ImageView? = null
    /**
     * Screen Y of the content area, measured after layout. The market popup is placed at this
     * value minus the status bar height, so it stays 0 until the posted measurement runs.
     */
    private var contentTop: Int = 0
    /**
     * Current application record. Null means not joined (state 0), and both computeCheckInState
     * and onSubmitClick branch on it.
     */
    private var marketInfo: MarketShopInfoBean? = null
    private var editing: Boolean = false
    lateinit var mBinding: ActivityBusinessCheckInBinding
    private var popupDialog: ConfirmDialog? = null
    var photoPicker: ActionSheetDialog? = null

    // 门牌照以及商品照
    var gatePhotoUri: Uri? = null
    var goodsPhotoUri: Uri? = null
    /**
     * Side the picker was last opened for (true is the gate photo). The crop result in
     * onActivityResult is applied to this side, and it is dropped while this is still null.
     */
    var pendingLeft: Boolean? = null
    /**
     * Set only by setImageUri, so it marks a photo picked on this screen, not one loaded from the
     * stored record.
     */
    var leftImageSet: Boolean? = null
    var rightImageSet: Boolean? = null

    private val viewModel: BusinessCheckInViewModel by viewModels()

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).titleBar(R.id.business_checkin_container).init()
    }

    /**
     * Requests the record only when a user with a non-null user_id is present. Everything else
     * waits for shopTotal, so the form is filled only after that load answers.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_business_check_in)
        UserBeanLiveData.getInstance().observe(this, Observer {
            // 获取市场和商店信息
            if (it != null) {
                val userId = it.user_id
                if (userId != null) {
                    viewModel.loadMarketAndShops(userId)
                }
            }
        })
        viewModel.shopTotal.observe(this, Observer {
            if (it == null) return@Observer
            val marketInfoBean = it.marketShopInfoBean

            // An incomplete profile shows the blocking dialog instead of binding. A later complete
            // value dismisses that dialog and binds, which is how the screen recovers after the
            // user returns from the profile screen.
            if (it.noPerfectShopInfo()) {
                showIncompleteDialog()
            } else {
                // 信息确保完整之后
                popupDialog?.dismiss()
                applyMarketInfo(marketInfoBean)
            }
        })
    }

    /**
     * Sets marketInfo first, because computeCheckInState and bindMarketInfo both read the field.
     * Each call registers its observers again. Example: shop_status "1" shows 已入驻, any other
     * status shows 审核中, and a null record shows 未入驻.
     */
    private fun applyMarketInfo(info: MarketShopInfoBean?) {
        marketInfo = info

        // 请求市场成功，则确定文字
        when (computeCheckInState()) {
            0 -> {
                // 未入驻
                mBinding.marketStatus.text = "未入驻"
            }

            2 -> {
                // 审核中
                mBinding.marketStatus.text = "审核中"
            }

            1 -> {
                // 已入驻
                mBinding.marketStatus.text = "已入驻"
            }
        }

        // 入驻申请的状态
        mBinding.marketStatus.setOnClickListener { marketInfo?.let { startActivity(Intent(this, BusinessStatusActivity::class.java).putExtra("data", it)) } }

        // Must run before bindMarketInfo, which writes through the view fields that are null until
        // bindViews assigns them.
        bindViews()

        // 定位信息，作为市场搜索的条件
        if (marketInfo != null) {
            bindMarketInfo(marketInfo!!)
        } else {
            // With no record there is no city_id, so the market list has to come from the location
            // and city-code path.
            observeCityLocation()
        }


        // 获取商品大类
        viewModel.loadMerchantCategories()

        // Copies each city code the view model resolves into CityIdLiveData, whose observer in
        // observeCityLocation then requests that city's markets.
        viewModel.cityCode.observe(this, CityIdObserver)
        viewModel.merchantCategories.observe(this, Observer {
            if (it != null) {
                val layoutManager = CustomLayoutManager(this)
                recyclerView?.layoutManager = layoutManager
                val data = groupMerchantCategories(it)
                Logger.log("data : ${data}")
                // Deferred until the list is laid out, because the adapter is built with the
                // RecyclerView's measured width, which is 0 before layout.
                recyclerView?.post {
                    val adapter = BusinessCategoryAdapter(R.layout.item_business_catagory_layout, data, recyclerView!!.width, object : BusinessCategoryAdapter.CategorySelectListener {
                        override fun onCategorySelected(position: Int) {
                            // 取消其他选择的RadioBt
                            val itemCount = layoutManager.childCount
                            // Clears the radio group in every other attached row, so only one
                            // category across all groups stays checked. findCheckedCategory relies
                            // on this to return a single choice.
                            for (i in 0 until itemCount) {
                                if (position != i) {
                                    val root = layoutManager.findViewByPosition(i)
                                    val group = root?.findViewById<RadioGroup>(R.id.customRadioGroup)
                                    group?.clearCheck()
                                }
                            }
                        }

                    }, true)

                    recyclerView?.adapter = adapter
                }
            }
        })

        // 监听市场数据改变
        viewModel.selectedMarket.observe(this, Observer {
            if (it != null) {
                marketNameView?.text = it.market_name
            }
        })
        // A non-empty message is taken as the new market name after a switch. It is written to the
        // view and to marketInfo.shop_address, so a later submit compares against the new name.
        viewModel.message.observe(this, Observer {
            if (!EmptyChecker.isEmptyText(it)) {
                setResult(RESULT_OK)
                marketNameView?.text = it
                marketInfo?.shop_address = it
                ToastUtils.show("市场切换成功")
            }
        })
        // Result code 2 tells the caller that the application or edit was saved, as distinct from
        // the RESULT_OK sent after a market switch.
        viewModel.submitSuccess.observe(this, Observer {
            if (it) {
                // 提示成功结果
                setResult(2)
                finish()
            }
        })
        // 绑定ViewModel的通用状态
        BindViewModelHelper.observeToast(viewModel, this)
        BindViewModelHelper.observeErrors(viewModel, this)
        BindViewModelHelper.observeLoading(viewModel, this, this)
    }

    /**
     * 信息不完善提示框
     */
    private fun showIncompleteDialog() {
        // Not cancelable. Confirming opens the profile screen and keeps the dialog, while refusing
        // closes the whole screen, because the form cannot work without a complete profile.
        popupDialog = ConfirmDialog(
            this, "温馨提示",
            "您尚未完善个人店铺信息，是否前往?", "确定", "取消",
            false, object : ConfirmDialog.ConfirmCallback {
                override fun onResult(result: Boolean) {
                    if (result) {
                        val intent = Intent(this@BusinessCheckInActivity, ShopsAddressActivity::class.java)
                        intent.putExtra("fromType", 1)
                        // Request code 18 is matched in onActivityResult, which reloads the record
                        // when the profile screen returns RESULT_OK.
                        startActivityForResult(intent, 18) // 请求码
                    } else {
                        popupDialog?.dismiss()
                        finish()
                    }
                }
            }, false)
        popupDialog?.show()
    }

    //  根据城市id查询商家列表
    private fun observeCityLocation() {
        // Runs twice in the normal flow. First, with no city yet, it starts the city-code lookup.
        // Then CityIdObserver stores the result, the value turns non-null, and the markets for
        // that city id are loaded.
        CityIdLiveData.getInstance().observe(this, Observer {
            if (it == null) {
                // 获取当前城市
                val locationSample: AMapLocation? = LocationLiveData.getInstance().value
                if (locationSample != null) {
                    val queryMap = HashMap<String, Any>()
                    queryMap["city_name"] = locationSample.city // 城市名
                    queryMap["province"] = locationSample.province

                    viewModel.loadCityCodes(queryMap)
                }

            } else {
                // 请求市场商家列表
                viewModel.loadMerchantList(it.id)
            }
        })
    }

    private fun bindViews() {
        // 绑定点击事件
        mBinding.click = ClickHandler()
        // 获得内容区域的坐标
        mBinding.businessCheckInView.post(Runnable {
            val ints = IntArray(2)
            mBinding.businessCheckInView.getLocationOnScreen(ints)
            contentTop = ints[1]
        })

        recyclerView = mBinding.businessCategoryRv
        marketNameView = mBinding.tvChooseMarket
        stallNumEdit = mBinding.etPos
        shopNameEdit = mBinding.etContact
        shopPhoneEdit = mBinding.etPhone
        confirmButton = mBinding.btnSubmit
        leftImageView = mBinding.ivLeft
        rightImageView = mBinding.ivRight
        popupArrow = mBinding.ivChooseMarket
    }

    /**
     * Fills the form from the record; a null record leaves the views untouched. Each call adds
     * another merchantList observer, and the edit layout relies on it to re-point the preselection
     * at its new views.
     */
    private fun bindMarketInfo(info: MarketShopInfoBean?) {
        info?.run {
            // A city_id of "0" or empty is treated as unknown, so the location path is used
            // instead.
            if (city_id == "0" || EmptyChecker.isEmptyText(city_id)) {
                observeCityLocation()
            } else {
                // 主动获取市场
                viewModel.loadMerchantList(city_id)
            }

            // 市场数据出现后，才生成默认的市场名称
            viewModel.merchantList.observe(this@BusinessCheckInActivity, Observer { list ->
                if (list != null) {
                    // Preselects the market whose name equals the stored shop_address. If none
                    // matches, selectedMarket becomes null, and submit then asks the user to
                    // choose one.
                    val find = list.firstOrNull { market ->
                        market.market_name == info.shop_address
                    }
                    viewModel.selectedMarket.value = find
                }
            })

            // 加载商品图也
            leftImageView?.let {
                if (salesroom_img != null) {
                    // The stored photo URLs become the current photo Uris, so submit passes even
                    // when the user does not pick new photos.
                    gatePhotoUri = Uri.parse(salesroom_img)
                    ImageLoaders.with(this@BusinessCheckInActivity)
                            .load(gatePhotoUri)
                            .error(R.drawable.image_default)
                            .into(it)
                }
            }
            rightImageView?.let {
                if (goods_img != null) {
                    goodsPhotoUri = Uri.parse(goods_img)
                    ImageLoaders.with(this@BusinessCheckInActivity)
                            .load(goodsPhotoUri)
                            .error(R.drawable.image_default)
                            .into(it)
                }
            }

            stallNumEdit?.setText(stall_num)
            // 联系人的地方输入的是店铺的名称
            shopNameEdit?.setText(shop_name)
            shopPhoneEdit?.setText(shop_phone)

            confirmButton?.text = getString(R.string.confirm)
        }

    }

    /**
     * 加载图片，网络图片先下载为文件并记录其Uri
     *
     * @param uri   图片的地址
     *
     * @param isLeft 是否是左边的图片（门牌照）
     */
    private fun loadImage(uri: String, isLeft: Boolean) {
        // Turns an http address into a local file, so the stored Uri points to a file, not to the
        // network. Other strings are only displayed, with disk and memory caches skipped and a 10%
        // thumbnail shown first.
        if (uri.startsWith("http")) {
            Observable.create(ObservableOnSubscribe<File> { emitter ->
                val futureTarget = Glide.with(this@BusinessCheckInActivity).download(uri).submit()
                // Blocks until Glide finishes the download, which is why the work is subscribed on
                // the io scheduler and the result handled on the main thread.
                val file = futureTarget.get()
                emitter.onNext(file)
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<File> { file ->
                                if (isLeft) {
                                    this.gatePhotoUri = Uri.fromFile(file)
                                    leftImageView?.let {
                                        Glide.with(this)
                                                .load(file)
                                                .into(it)
                                    }
                                } else {
                                    this.goodsPhotoUri = Uri.fromFile(file)
                                    rightImageView?.let {
                                        Glide.with(this)
                                                .load(file)
                                                .into(it)
                                    }
                                }
                            })
        } else {
            val builder = Glide.with(this)
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(uri)
                    .thumbnail(0.1f)

            if (isLeft) {
                leftImageView?.let { builder.into(it) }
            } else {
                rightImageView?.let { builder.into(it) }
            }
        }
    }

    /**
     * 对其进行遍历，将该区域的类型按照多层循环的办法拆取出来
     *
     * @param list  中传入的数据
     * @return 分好的类型 list
     */
    private fun groupMerchantCategories(list: ArrayList<MerchantCatagory>): ArrayList<List<MerchantCatagory>> {
        // Collects every relcate value once, in sorted order, so the groups come out in
        // alphabetical key order.
        val relcateSet = TreeSet<String>()
        for (shop in list) {
            for (category in shop.relcate) {
                relcateSet.add(category)
            }
        }
        Logger.logTagged("relcate", relcateSet)
        val result = arrayListOf<List<MerchantCatagory>>()
        // When the record names a categroup, only the group with that exact key is built. If no
        // key matches, the result is empty. Without a record or a categroup, one group is built
        // per key.
        if (marketInfo != null) {
            if (!EmptyChecker.isEmptyText(marketInfo!!.categroup)) {
                for (key in relcateSet) {
                    if (marketInfo!!.categroup == key) {
                        val sameCategoryList = arrayListOf<MerchantCatagory>()
                        for (merchant in list) {
                            if (merchant.relcate.contains(key)) {
                                merchant.tempGroup = key
                                sameCategoryList.add(merchant)
                            }
                        }
                        result.add(sameCategoryList)
                    }
                }
            } else {
                // 商家未进行选择
                for (key in relcateSet) {
                    val sameCategoryList = arrayListOf<MerchantCatagory>()
                    for (merchant in list) {
                        if (merchant.relcate.contains(key)) {
                            merchant.tempGroup = key
                            sameCategoryList.add(merchant)
                        }
                    }
                    result.add(sameCategoryList)
                }
            }
        } else {
            for (key in relcateSet) {
                val sameCategoryList = arrayListOf<MerchantCatagory>()
                for (merchant in list) {
                    if (merchant.relcate.contains(key)) {
                        merchant.tempGroup = key
                        sameCategoryList.add(merchant)
                    }
                }
                result.add(sameCategoryList)
            }
        }
        // A merchant listed under several keys appears in each of those groups, and tempGroup
        // keeps the last key in sorted order. Example: A has ["x","y"] and B has ["y"], which
        // gives [[A],[A,B]], and A.tempGroup ends as "y".
        return result
    }

    /**
     * 获得已经选择的商店目录
     *
     * @return MerchantCategory
     */
    private fun findCheckedCategory(): MerchantCatagory? {
        // Precondition: the list's layout manager must be a LinearLayoutManager, or the cast
        // throws. It scans positions 0 to childCount-1 and returns the tag of the first checked
        // button. It returns null when nothing is checked or the tag is not a MerchantCatagory.
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
        val itemCount = layoutManager?.childCount ?: 0
        for (i2 in 0 until itemCount) {
            val group = layoutManager?.findViewByPosition(i2)?.findViewById<RadioGroup>(R.id.customRadioGroup)
            if (group != null) {
                for (i3 in 0 until group.childCount) {
                    // Every child of the row's radio group must be a RadioButton, or this cast
                    // throws.
                    val mButton = group.getChildAt(i3) as RadioButton
                    if (mButton.isChecked) {
                        val tag = group.getChildAt(i3).tag
                        if (tag is MerchantCatagory) {
                            return tag
                        }
                    }
                }
            }
        }
        return null
    }

    /*-------------------------------- 图片选择器 相关内容 ---------------------------------*/
    /**
     * 左右两侧的图片地址进行图片选择器弹窗
     *
     * @param isLeft true为左边图片（门牌照）；false为右边图片（商品照）
     */

    private fun openPhotoPickerSide(isLeft: Boolean) {
        // Recorded before the picker opens, because the photo comes back later through
        // onActivityResult, where the side would otherwise be unknown.
        pendingLeft = isLeft

        // 动作选择器
        photoPicker = ActionSheetDialog.ActionSheetBuilder(this)
                .setVisible(false)
                .setItemHeight(50)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.color_333333)
                .setItemTextSize(16)
                .setCancelText(getString(R.string.cancle))
                .setItemListener(object : ActionSheetListener {
                    override fun onItemClick(actionSheet: Button?, which: Int) {
                        when (which) {
                            // Item 0 is 拍照 and item 1 is 本地相册, matching the order of setItems
                            // below.
                            0 -> {
                                // 关闭选择器
                                photoPicker?.dismiss2()

                                val configOptions = CompressConfig.Builder().setLeastCompressSize(500).create()
                                UTakePhoto.with(this@BusinessCheckInActivity)
                                        .openCamera() // 通过相机拍照
                                        .setCompressConfig(configOptions)
                                        .build(object : ITakePhotoResult {
                                            override fun takeSuccess(uriList: List<Uri>) {
                                                // 设置裁剪参数
                                                val options = UCrop.Options().apply {
                                                    setFreeStyleCropEnabled(true) // 是否可以自由缩放视图
                                                    setHideBottomControls(true) // 是否隐藏底部工具栏
                                                }

                                                var destinationUri: Uri? = null
                                                // The crop writes into a temporary file; UCrop
                                                // returns that file's Uri to onActivityResult under
                                                // REQUEST_CROP.
                                                destinationUri = TUriUtils.getTempSchemeFileUri(this@BusinessCheckInActivity)

                                                // 裁剪界面
                                                UCrop.of(uriList[0], destinationUri).apply {
                                                    useSourceImageAspectRatio()  // 是否保持图片源比例
                                                    withOptions(options)  // 加载选项
                                                    start(this@BusinessCheckInActivity)
                                                }
                                            }

                                            override fun takeFailure(ex: TakeException) {
                                                // 照片将不会被处理
                                            }

                                            override fun takeCancel() {
                                            }

                                        })
                            }
                            1 -> {
                                // 关闭选择器
                                photoPicker?.dismiss2()

                                val configOptions = CompressConfig.Builder().setLeastCompressSize(500).create()
                                UTakePhoto.with(this@BusinessCheckInActivity)
                                        .openAlbum() // 在图库中选取图片
                                        .setCompressConfig(configOptions)
                                        .build(object : ITakePhotoResult {
                                            override fun takeSuccess(uriList: List<Uri>) {
                                                // 设置裁剪参数
                                                val options = UCrop.Options().apply {
                                                    setFreeStyleCropEnabled(true) // 是否可以自由缩放视图
                                                    setHideBottomControls(true) // 是否隐藏底部工具栏
                                                }

                                                var destinationUri: Uri? = null
                                                destinationUri = TUriUtils.getTempSchemeFileUri(this@BusinessCheckInActivity)

                                                // 裁剪界面
                                                UCrop.of(uriList[0], destinationUri!!).apply {
                                                    useSourceImageAspectRatio()  // 是否保持图片源比例
                                                    withOptions(options)  // 加载选项
                                                    start(this@BusinessCheckInActivity)
                                                }
                                            }

                                            override fun takeFailure(ex: TakeException) {
                                                // 照片将不会被处理
                                            }

                                            override fun takeCancel() {
                                            }

                                        })
                            }
                        }
                    }
                })
                .setTouchOutside(true)
                .build()

        // 设置图片选择器选项
        photoPicker?.setItems(arrayListOf("拍照", "本地相册"))
        // 展示图片选择器
        photoPicker?.show()
    }


    /**
     * Stores and shows the cropped photo for one side. The stored Uri is what onSubmitClick sends,
     * so the preview and the upload stay in step.
     */
    private fun setImageUri(isLeft: Boolean, uri: Uri) {
        if (isLeft) {
            this.gatePhotoUri = uri
            leftImageSet = true
            leftImageView?.let {
                ImageLoaders.with(this@BusinessCheckInActivity)
                        .load(gatePhotoUri)
                        .into(it)
            }
        } else {
            rightImageSet = true
            this.goodsPhotoUri = uri
            rightImageView?.let {
                ImageLoaders.with(this@BusinessCheckInActivity)
                        .load(goodsPhotoUri)
                        .into(it)
            }
        }
    }


    /**
     * 判断当前商家市场状态，0表示未入驻，1表示已经入驻；2表示审核中
     */
    private fun computeCheckInState(): Int {
        // Example: with no record the result is 0. A record with shop_status "1" gives 1, and "0"
        // or any other value gives 2.
        if (isMarketMissing()) {
            return 0
        }
        return if (marketInfo!!.shop_status == "1") {
            1
        } else {
            2
        }
    }

    private fun isMarketMissing(): Boolean {
        return marketInfo == null
    }

    /**
     * Handles three cases in order: a successful crop, a crop error, and a return from the profile
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 图片选择的结果回调
        if (RESULT_OK == resultCode && requestCode == UCrop.REQUEST_CROP) {
            data?.let {
                val output = UCrop.getOutput(it)
                output?.let {
                    pendingLeft?.let { pending ->
                        setImageUri(pending, output)
                    }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            data?.let {
                val error = UCrop.getError(it)
                error?.let {
                    ToastUtils.show(it.message)
                }
            }
        } else if (requestCode == 18 && resultCode == RESULT_OK) {
            // 更新个人数据
            val userBean = UserBeanLiveData.getInstance().value
            // Reloads the record after the profile is completed. The shopTotal observer then
            // dismisses the dialog and binds the form.
            viewModel.loadMarketAndShops(userBean?.user_id)
        }
    }

    inner class ClickHandler {

        /*------------------------------- 图片选择器 -----------------------------------*/

        fun onLeftPhotoClick() {
            // State 2 (in review) blocks every editing action on both layouts.
            if (computeCheckInState() == 2) {
                ToastUtils.show("审核中不能修改")
                return
            }
            openPhotoPickerSide(true)
        }

        fun onRightPhotoClick() {
            if (computeCheckInState() == 2) {
                ToastUtils.show("审核中不能修改")
                return
            }
            openPhotoPickerSide(false)
        }

        fun onBackClick() {
            finish()
        }

        // the names the edit layout (activity_business_check_in_audit) calls these three by
        fun onLeftClick() = onLeftPhotoClick()

        fun onRightClick() = onRightPhotoClick()

        fun onChooseMarketClick() = onMarketSelectClick()

        /**
         * 点击选择市场按钮
         */
        fun onMarketSelectClick() {
            if (computeCheckInState() == 2) {
                ToastUtils.show("审核中不能修改")
                return
            }
            // 获取市场列表
            val merchantList = viewModel.merchantList.value
            // With no list yet, a reload is requested if a city code is known, and a message is
            // shown. The popup below still opens with the null list.
            if (merchantList == null) {
                // 请求一次重新获取
                val cityCodeValue = viewModel.cityCode.value
                cityCodeValue?.let {
                    viewModel.loadMerchantList(cityCodeValue.id)
                }
                ToastUtils.show("暂未获取到市场信息，请稍后重试")
            }

            popupArrow?.run {
                ImageLoaders.with(this@BusinessCheckInActivity)
                        .load(R.drawable.ic_up_check_in)
                        .into(this)
            }
            // The popup offset is contentTop minus the status bar height. Example: 300 px minus a
            // 60 px bar gives 240.
            val fragment = BusinessCheckInPopupFragment.newInstance(merchantList, contentTop - ImmersionBar.getStatusBarHeight(this@BusinessCheckInActivity))
            fragment.show(supportFragmentManager, "BusinessCheckInPopupFragment")
            fragment.dismissListener = object : BaseDialogFragment.DismissListener {
                override fun onDismiss() {
                    // Restores the down arrow when the popup closes, undoing the up arrow set when
                    // it opened.
                    popupArrow?.run {
                        // 切换箭头方向
                        ImageLoaders.with(this@BusinessCheckInActivity)
                                .load(R.drawable.ic_down_check_in)
                                .into(this)
                    }

                }
            }
        }

        /**
         * 点击地址选择
         */
        fun onAddressClick() {
            startActivityForResult(Intent(this@BusinessCheckInActivity, AddressActivity::class.java), 1)
        }

        /**
         * 点击确定按钮
         */
        fun onSubmitClick() {
            // Checks run in this order: review state, market chosen, both photos, then stall
            // number. The first failure shows a message and stops the submit.
            if (computeCheckInState() == 2) {
                ToastUtils.show("审核中不能修改")
                return
            }
            val selectedMerchant = viewModel.selectedMarket.value
            // Read once here because the branches below depend on whether a record already exists.
            val state = computeCheckInState()

            if (selectedMerchant == null) {
                ToastUtils.show("请选择市场")
                return
            }
            if (gatePhotoUri == null) {
                ToastUtils.show("门牌照为空")
                return
            }
            if (goodsPhotoUri == null) {
                ToastUtils.show("商品照为空")
                return
            }

            // 获取具体位置
            val addressInfo = stallNumEdit?.text.toString()
            if (addressInfo.isEmpty()) {
                ToastUtils.show("请输入具体位置")
                return
            }
            // A new application sends the market id. The category is sent only when one is
            // checked, and the photos are forced non-null because they were checked above.
            if (state == 0) {
                // 没有进行入驻操作
                val params = HashMap<String, Any>()
                params["market_id"] = selectedMerchant.market_id
                params["stall_num"] = addressInfo
                findCheckedCategory()?.let { params["shop_cate_id"] = it.category_id; params["categroup"] = it.tempGroup }

                // 提交保存数据
                viewModel.saveNewMarket(params, gatePhotoUri!!, goodsPhotoUri!!)
            } else {
                // 已经入驻，可进行更改信息
                val params = HashMap<String, Any>()
                params["stall_num"] = addressInfo
                findCheckedCategory()?.let { params["shop_cate_id"] = it.category_id; params["categroup"] = it.tempGroup }
                // An existing entry whose chosen market name differs from the stored shop_address
                // is moved to the new market; otherwise only the stall, category and photos are
                // saved.
                if (marketInfo?.shop_address != selectedMerchant.market_name) {
                    // 发生了改变操作
                    viewModel.changeMarket(selectedMerchant.market_id, selectedMerchant.market_name, params, gatePhotoUri, goodsPhotoUri)
                } else {
                    viewModel.saveEditedMarket(params, gatePhotoUri, goodsPhotoUri)
                }
            }
        }

        /**
         * 点击修改按钮
         */
        fun onEditClick() {
            if (computeCheckInState() == 2) {
                ToastUtils.show("审核中不能修改")
                return
            }
            // Replaces the whole content view, so every cached view field below must be
            // re-pointed. Otherwise the other methods would keep writing to views that are no
            // longer shown.
            val reviseBinding = DataBindingUtil.setContentView<ActivityBusinessCheckInAuditBinding>(this@BusinessCheckInActivity, R.layout.activity_business_check_in_audit)
            // The new layout has its own title bar view, so the status bar has to be set up again
            // for it.
            ImmersionBar.with(this@BusinessCheckInActivity).statusBarColor(R.color.colorPrimary).titleBar(R.id.business_checkin_container).init()
            reviseBinding.click = ClickHandler()
            // 获得内容区域的坐标
            reviseBinding.businessCheckInView.post {
                val ints = IntArray(2)
                reviseBinding.businessCheckInView.getLocationOnScreen(ints)
                contentTop = ints[1]
            }
            reviseBinding.businessTitleTv.setText("修改")

            recyclerView = reviseBinding.businessCategoryRv
            marketNameView = reviseBinding.tvChooseMarket
            stallNumEdit = reviseBinding.etPos
            shopNameEdit = reviseBinding.etContact
            shopPhoneEdit = reviseBinding.etPhone
            confirmButton = reviseBinding.btnSubmit
            leftImageView = reviseBinding.ivLeft
            rightImageView = reviseBinding.ivRight
            popupArrow = reviseBinding.ivChooseMarket

            editing = true
            // 获取商品大类
            viewModel.loadMerchantCategories()
            // Refills the new views from the same record and registers another merchantList
            // observer for the preselection.
            bindMarketInfo(marketInfo)
        }
    }
}
