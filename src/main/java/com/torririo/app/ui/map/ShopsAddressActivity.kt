/*
 * Drives a screen that edits an existing shop profile or creates a new one, covering the logo,
 * name, contact, invoice flag, free-shipping threshold and distance, and the business address. On
 * start it binds the optional ShopsInfoBean from the intent and observes the view model. Each user
 * emission calls loadShopInfo, and the resulting shopTotalLiveData fills the form. A map pick sets
 * addressListLiveData and starts a city-code lookup through putCityAndProvince. Saving validates
 * the form, builds a params map and calls updateShop when shopInfo is present or saveShop
 * otherwise. A shopsInfoLiveData emission or a true successLiveData ends the screen with
 * RESULT_OK.
 */
package com.torririo.app.ui.map

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.dialog.ActionSheetDialog
import app.dialog.ActionSheetListener
import com.sl.utakephoto.compress.CompressConfig
import com.sl.utakephoto.crop.CropOptions
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.AddressListBean
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.databinding.ActivityShopAddressBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.ui.business_checkin.BusinessCheckInActivity
import app.common.support.ConfirmDialog
import app.common.support.EmptyChecker
import app.common.support.ToastUtils as ToastUtil
import app.image2.ImageLoaders as GlideApp
import app.binding.toAbsoluteUri as getUrl
import keyboard.KeyboardUtils
import util.FileUtil
import filter.MoneyInputFilter
import java.io.File
import java.util.HashMap
import com.bumptech.glide.request.target.ViewTarget

class ShopsAddressActivity : BaseActivity() {

    /**
     * The layout is inflated and set as the content view on first access, which happens in
     * initViews when shopsInfo is bound.
     */
    val mBinding by lazy {
        DataBindingUtil.setContentView<ActivityShopAddressBinding>(
            this,
            R.layout.activity_shop_address
        )
    }
    /**
     * Request code for MapActivity, matched in onActivityResult; the check-in screen uses the
     * literal code 2 instead.
     */
    val mapRequestCode = 0x01
    val viewModel :ShopAddressViewModel by lazy {
        ViewModelProvider(this).get(ShopAddressViewModel::class.java)
    }
    /**
     * Holds 1 or 0 from the invoice checkbox and is sent as a string under can_invoiced.
     */
    var canInvoiced = 0
    /**
     * Decides between update and create in onSaveClick. It is replaced by every shopTotalLiveData
     * emission, so it can become null after a load that has no shopsInfoBean.
     */
    private var shopInfo :ShopsInfoBean ?= null
    /**
     * Set only in loadShopLogo, with either the server logo path or the picked photo's URI string.
     * onSaveClick refuses to save while it is empty.
     */
    var logoUrl :String ?= null
    /**
     * Cached from the user live data so the retry dialog can reload with the same id.
     */
    var userId :String? = null

    companion object{
        const val SHOP_INFO_KEY = "shopInfo"
    }

    override fun initViews(savedInstanceState: Bundle?) {
        shopInfo = intent.getParcelableExtra(SHOP_INFO_KEY)
        mBinding.shopsInfo = shopInfo
        setupShippingFilter()
        mBinding.addressClick = ClickHandler()
        // Setting isChecked in code also fires this listener when the state changes, so loading a
        // shop with can_invoiced "1" sets canInvoiced to 1.
        mBinding.invoiceCheckBox.setOnCheckedChangeListener { _, isChecked ->
            canInvoiced = if (isChecked) 1 else 0
        }
        // When unchecked, the plain text views are shown and cleared, but the edit fields keep
        // their text. onSaveClick reads those edit fields only while the box is checked.
        mBinding.shippingCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                mBinding.shippingEdit.visibility = View.VISIBLE
                mBinding.deliveryDistanceEdit.visibility = View.VISIBLE
                mBinding.shippingText.visibility = View.GONE
                mBinding.deliveryDistanceText.visibility = View.GONE
            }else{
                mBinding.shippingEdit.visibility = View.GONE
                mBinding.deliveryDistanceEdit.visibility = View.GONE
                mBinding.shippingText.visibility = View.VISIBLE
                mBinding.deliveryDistanceText.visibility = View.VISIBLE
                mBinding.shippingText.text = ""
                mBinding.deliveryDistanceText.text = ""
            }
        }
        //地址选择返回
        viewModel.addressListLiveData.observe(this) {
            it?.run {
                mBinding.regionEdit.text = addressResultShops()
                mBinding.addressInputEdit.setText(address)
            }
        }
        //更新修改店铺返回
        viewModel.shopsInfoLiveData.observe(this) {
            it?.run {
                val intent = Intent()
                intent.putExtra(SHOP_INFO_KEY,it)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }

        viewModel.successLiveData.observe(this){
            if (it){
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        intent.getIntExtra("fromType",-1)

        //店铺信息返回
        viewModel.shopTotalLiveData.observe(this){
            it?.run {
                if (marketed()){
                    //市场店铺(vip)
                    marketShopInfoBean?.run {
                        mBinding.regionEdit.text = shop_address        //地址
                        mBinding.addressInputEdit.setText(stall_num)   //摊位
                    }
                }else {
                    //普通店铺
                    mBinding.regionEdit.text = shopsInfoBean?.addressResult()
                    mBinding.addressInputEdit.setText(shopsInfoBean?.shop_address)
                }
            }
            //店铺logo
            it?.shopsInfoBean?.shop_logo_img?.run {
                loadShopLogo(this)
            }
            shopInfo = it?.shopsInfoBean
            // The box is checked only for the exact string "1". Null or any other value leaves it
            // unchecked.
            mBinding.invoiceCheckBox.isChecked = "1" == it?.shopsInfoBean?.can_invoiced
            //免运费
            it?.shopsInfoBean?.exemption?.run {
                this.toIntOrNull()?.run {
                    mBinding.shippingCheckBox.isChecked = this > 0
                }
            }
            mBinding.shopsInfo = shopInfo
        }

        // Every user emission triggers a fresh shop load, including the first value delivered when
        // observation starts.
        UserBeanLiveData.getInstance().observe(this){
            userId = it?.user_id
            viewModel.loadShopInfo(userId)
        }
        observeViewModel(viewModel)
    }

    /**
     * logoUrl is stored before the image request starts, so a failed load still counts as having a
     * logo. The placeholder is shown both while loading and on error.
     */
    private fun loadShopLogo(data:String):ViewTarget<ImageView, Drawable> {
        logoUrl = data
        return GlideApp.with(this@ShopsAddressActivity)
            .load(data.getUrl())
            .placeholder(R.drawable.shape_circle_place_holder)
            .error(R.drawable.shape_circle_place_holder)
            .circleCrop().into(mBinding.logoImage)
    }

    /**
     * Only the shipping amount field gets the money filter; the delivery distance field has none.
     */
    private fun setupShippingFilter() {
        val filter = MoneyInputFilter()
        filter.setDecimalLength(1)
        mBinding.shippingEdit.filters = arrayOf(filter)
    }

    var dialog :ConfirmDialog ?= null
    /**
     * The left button ("再等等") dismisses the dialog and closes the screen. The right button
     * dismisses it and retries loadShopInfo with the cached userId.
     */
    private fun showRetryDialog(content:String){
        dialog = ConfirmDialog(this@ShopsAddressActivity,null,content,"再等等","确定",false
                ,object :ConfirmDialog.ConfirmCallback{
                    override fun onResult(isRight: Boolean) {
                        if (!isRight){
                            dialog?.dismiss()
                            finish()
                        }else{
                            dialog?.dismiss()
                            viewModel.loadShopInfo(userId)
                        }
                    }
                },false)
        dialog?.show()
    }

    /**
     * Bound to the layout as addressClick, so its methods are called from view bindings.
     */
    inner class ClickHandler {

        fun onBackClick() {
            finish()
        }

        fun onLogoClick () {
            showPhotoPicker()
        }

        /**
         * If the keyboard is open, the first tap only hides it and the map opens on a later tap.
         */
        fun onSelectClick() {
            if (KeyboardUtils.isSoftInputVisible(this@ShopsAddressActivity)) {
                KeyboardUtils.hideSoftInput(this@ShopsAddressActivity)
            } else {
                val intent = Intent(this@ShopsAddressActivity, MapActivity::class.java)
                startActivityForResult(intent, mapRequestCode)
            }
        }

        /**
         * Does nothing until shop data has loaded and marks the shop as marketed. Confirming opens
         * the check-in screen with request code 2, and onActivityResult reloads shop data on
         * return.
         */
        fun onMarketClick() {
            viewModel.shopTotalLiveData.value?.run {
                if (marketed()){
                    ConfirmDialog(this@ShopsAddressActivity, "温馨提示",
                            "您是VIP商家，更换经营地址需要前往市场入驻界面进行修改，是否前往?"
                            , "确定", "取消",
                            object : ConfirmDialog.ConfirmCallback {
                                override fun onResult(isPositive: Boolean) {
                                    if (isPositive) {
                                        val intent = Intent(this@ShopsAddressActivity,
                                                BusinessCheckInActivity::class.java)
                                        intent.putExtra("userId", shopInfo?.user_id)
                                        startActivityForResult(intent, 2)
                                    }
                                }
                            }).show()
                }
            }
        }

        fun onExemptionClick() {
            ToastUtil.show("请先勾选")
        }

        /**
         * Checks run in a fixed order and each failure shows one toast and returns before any
         * request is made.
         */
        fun onSaveClick() {

            if (EmptyChecker.isEmptyText(logoUrl)) {
                ToastUtil.show("请上传店铺logo")
                return
            }
            val shopName = mBinding.shopNameEdit.text.toString().trim()
            if (EmptyChecker.isEmptyText(shopName)) {
                ToastUtil.show("请输入店铺名称")
                return
            }

            val shopUserName = mBinding.consigneeEdit.text.toString().trim()
            if (shopUserName.isEmpty()) {
                ToastUtil.show("请输入联系人姓名")
                return
            }

            val shopPhone = mBinding.phoneEdit.text.toString().trim()

            if (shopPhone.isEmpty()) {
                ToastUtil.show("联系电话不能为空")
                return
            }

            val region = mBinding.regionEdit.text.toString().trim()
            // Region and street address are required only when there is no shopInfo or its
            // category_id is null.
            if (region.isEmpty() && shopInfo?.category_id == null) {
                ToastUtil.show("请选择所在位置")
                return
            }

            val shopLocation = mBinding.addressInputEdit.text.toString().trim()
            if (shopLocation.isEmpty() && shopInfo?.category_id == null) {
                ToastUtil.show("请选填写具体地址")
                return
            }
            val shopAnnouncement = mBinding.shopAnnouncementEdit.text.toString().trim()

            val params = HashMap<String,Any>()
            params["user_name"] = shopUserName
            params["shop_phone"] = shopPhone
            if (!EmptyChecker.isEmptyText(shopAnnouncement)){
                params["notice"] = shopAnnouncement
            }
            params["notice"] = shopAnnouncement
            params["shop_name"] = shopName
            params["can_invoiced"] = canInvoiced.toString()
            // With free shipping checked, both the amount and the distance must be filled. Neither
            // value is trimmed, unlike the other fields.
            if (mBinding.shippingCheckBox.isChecked){
                val shopShipping = mBinding.shippingEdit.text.toString()
                if (EmptyChecker.isEmptyText(shopShipping)){
                    ToastUtil.show("勾选后需填写订单满足金额")
                    return
                }
                params["exemption"] = shopShipping
                val shopShippingDistance = mBinding.deliveryDistanceEdit.text.toString()
                if (EmptyChecker.isEmptyText(shopShippingDistance)){
                    ToastUtil.show("勾选后需填写订单满足金额")
                    return
                }
                params["exemption_distance"] = shopShippingDistance
            }
            // Update path: the form values are also written into the shopInfo bean itself, and
            // that bean is passed to updateShop along with params.
            if (shopInfo != null){
                shopInfo?.run {
                    params["shop_id"] = shop_id
                    shop_address = shopLocation
                    this.shop_name = shopName
                    this.shop_phone = shopPhone
                    user_name = shopUserName
                    can_invoiced = canInvoiced.toString()
                    // A fresh map pick takes priority. Its coordinates and region are sent, and a
                    // city_id from the lookup is required.
                    viewModel.addressListLiveData.value?.run {
                        params["address"] = shopLocation
                        params["latitude"] = latitude
                        params["longitude"] = longitude
                        params["province"] = province
                        params["city"] = city
                        // The town is appended directly to the district. District "A" with town
                        // "B" gives "AB", and a null town leaves just "A".
                        params["district"] = district + getTownOrEmpty(this)
                        val cityId = viewModel.cityCodeLiveData.value?.id
                        // If the city code has not come back yet, a new lookup is started and the
                        // user is asked to retry. The save then stops, so updateShop is not
                        // called without city_id.
                        if (EmptyChecker.isEmptyText(cityId)){
                            putCityAndProvince(this)
                            ToastUtil.show("上传异常，请稍后重试")
                            return
                        }
                        params["city_id"] = cityId!!
                    }?:run {
                        val totalBean = viewModel.shopTotalLiveData.value
                        if (totalBean == null || !totalBean.marketApplication()){
                            params["address"] = shop_address
                            params["latitude"] = latitude
                            params["longitude"] = longitude
                            province?.run { params["province"] = this }
                            city?.run { params["city"] = this }
                            district?.run { params["district"] = this }
                        }
                    }

                    viewModel.updateShop(params,shopInfo,logoUrl)
                }
            }else{
                // Create path: same rules as the update path when a map pick exists.
                viewModel.addressListLiveData.value?.run {
                    params["address"] = shopLocation
                    params["latitude"] = latitude
                    params["longitude"] = longitude
                    params["province"] = province
                    params["city"] = city
                    params["district"] = district + getTownOrEmpty(this)
                    val cityId = viewModel.cityCodeLiveData.value?.id
                    // Same as the update path: with no city code, the lookup is retried and the
                    // save stops, so saveShop is not called without city_id.
                    if (EmptyChecker.isEmptyText(cityId)){
                        putCityAndProvince(this)
                        ToastUtil.show("上传异常，请稍后重试")
                        return
                    }
                    params["city_id"] = cityId!!
                }?:run {
                    viewModel.shopTotalLiveData.value?.run {
                        marketShopInfoBean?.run {
                            params["address"] = shopLocation
                            params["latitude"] = latitude
                            params["longitude"] = longitude
                            params["city_id"] = city_id
                        }
                    }
                }
                // Reached even when params carry no address fields, if neither a map pick nor a
                // market record exists.
                viewModel.saveShop(params,logoUrl)
            }
        }

        /**
         * A tap on the background only dismisses the keyboard.
         */
        fun onLayoutClick() {

            if (KeyboardUtils.isSoftInputVisible(this@ShopsAddressActivity)) {
                KeyboardUtils.hideSoftInput(this@ShopsAddressActivity)
            }
        }
    }

    /**
     * The sheet is built on the first call and then reused; only its items are reset before each
     * show.
     */
    var picker :ActionSheetDialog ?= null
    private fun showPhotoPicker() {
        val tempFile = FileUtil.createTempFile()
        val uri = Uri.fromFile(tempFile)
        if (picker == null){
            picker = ActionSheetDialog.ActionSheetBuilder(this)
                    .setVisible(false)
                    .setItemHeight(50)
                    .setItemWidth(0.9f)
                    .setItemTextColor(R.color.color_333333)
                    .setItemTextSize(16)
                    .setCancelText(getString(R.string.cancle))
                    .setItemListener(object : ActionSheetListener {
                        override fun onItemClick(menu: Button?, item: Int) {
                            // Item 0 opens the camera and item 1 opens the album. Both use the
                            // library's own crop and compress into the temp file URI with a
                            // least-compress size of 500. Failure and cancel are silently ignored.
                            when (item) {
                                0 -> {
                                    picker?.dismiss2()
                                    UTakePhoto.with(this@ShopsAddressActivity).openCamera()
                                            .setCrop(CropOptions.Builder().setWithOwnCrop(true).create())
                                            .setCompressConfig(CompressConfig.Builder().setLeastCompressSize(500).setTargetUri(uri).create())
                                            .build(object : ITakePhotoResult {
                                                override fun takeSuccess(uriList: List<Uri>) {
                                                    dispatchPhotos(uriList, tempFile)
                                                }
                                                override fun takeFailure(ex: TakeException) {}
                                                override fun takeCancel() {}
                                            })
                                }
                                1 -> {
                                    picker?.dismiss2()
                                    UTakePhoto.with(this@ShopsAddressActivity).openAlbum()
                                            .setCrop(CropOptions.Builder().setWithOwnCrop(true).create())
                                            .setCompressConfig(CompressConfig.Builder().setLeastCompressSize(500).setTargetUri(uri).create())
                                            .build(object : ITakePhotoResult {
                                                override fun takeSuccess(uriList: List<Uri>) {
                                                    dispatchPhotos(uriList, tempFile)
                                                }
                                                override fun takeFailure(ex: TakeException) {}
                                                override fun takeCancel() {}
                                            })
                                }
                            }
                        }
                    })
                    .setTouchOutside(true)
                    .build()
        }
        picker?.setItems(arrayListOf("拍照","本地相册"))
        picker?.show()
    }

    /**
     * Only the first returned URI is used, and an empty list would throw an index error.
     */
    private fun dispatchPhotos (pathLists : List<Uri>,tempFile:File) {

        val url = pathLists[0].toString()
        loadShopLogo(url)
    }

    /**
     * Returns "" when either the bean or its town is null, so concatenation never produces the
     * text "null".
     */
    private fun getTownOrEmpty(addressListBean : AddressListBean?):String{
        addressListBean?.run {
            return town ?: ""
        }
        return ""
    }

    /**
     * On a map result, the city-code lookup starts before the address is published. The address
     * observer then refreshes the region and street fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == mapRequestCode && resultCode == Activity.RESULT_OK) {
            data?.apply {
                val mapItemBean = getParcelableExtra<AddressListBean>("result_map_bean")
                mapItemBean?.run { putCityAndProvince(this) }
                viewModel.addressListLiveData.value = mapItemBean
            }
        }else if (requestCode == 2 && (resultCode == Activity.RESULT_OK || resultCode == 2)){
            viewModel.loadShopInfo(UserBeanLiveData.getInstance().value?.user_id)
        }
    }

    /**
     * Sends the city name and province to loadCityCode; onSaveClick later reads the city id from
     * cityCodeLiveData and will not save a picked address without it.
     */
    private fun putCityAndProvince(it: AddressListBean) {
        val map = HashMap<String, Any>()
        map["city_name"] = it.city
        map["province"] = it.province  //省级地址
        viewModel.loadCityCode(map)
    }
}
