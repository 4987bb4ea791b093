/*
 * Collects a consignee, phone number, region picked on a map and a detail address, then asks
 * AddAddressViewModel to create or update the address. Passing an AddressListBean under
 * "addreeListBean" switches the screen to edit mode: the fields are prefilled, submit updates that
 * bean in place, and the bean is returned as "result" once the view model reports success. Picking
 * a region goes through MapActivity for a result, which lands in selectedAddress and refills the
 * region field. The view model's loading, toast and success LiveData drive the spinner, the
 * messages and the closing of the screen.
 */
package com.torririo.app.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.AddressListBean
import com.torririo.app.databinding.ActivityAddAddressBinding
import utils.showToast

class AddAddressActivity : BaseActivity() {
    /**
     * Request code for MapActivity; onActivityResult only accepts results that carry this code.
     */
    val mapRequestCode = 0x01
    val mBinding by lazy {
        DataBindingUtil.setContentView<ActivityAddAddressBinding>(this, R.layout.activity_add_address)
    }
    val viewModel: AddAddressViewModel by lazy {
        ViewModelProvider(this)[AddAddressViewModel::class.java]
    }

    private var addressBean: AddressListBean? = null
    override fun initViews(savedInstanceState: Bundle?) {
        // A null extra means a new address; a non-null bean means editing, and submit later
        // mutates that same bean and hands it back.
        addressBean = intent.getParcelableExtra("addreeListBean")
        if (addressBean != null) {
            mBinding.titleText.text = "编辑地址"
            mBinding.save.text = "保存"
            addressBean?.apply {
                mBinding.consigneeEdit.setText(consignee)
                mBinding.phoneEdit.setText(mobile)
                mBinding.input.setText(address)
                mBinding.regionEdit.setText(addressResultShops())
            }
        }
        mBinding.click = ActionHandler()
        // Fires after a map pick and overwrites the prefilled region text, so a later submit sees
        // a non-empty region.
        viewModel.selectedAddress.observe(this) {
            it?.apply {
                mBinding.regionEdit.setText(addressResult())
            }
        }
        // In edit mode the returned bean already holds the values written during submit, so the
        // caller receives the edited address.
        viewModel.saveSuccess.observe(this) {
            if (addressBean != null) {
                val intent = Intent()
                intent.putExtra("result", addressBean)
                setResult(Activity.RESULT_OK, intent)
            } else {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else hideLoading()
        }
        viewModel.toastLiveData.observe(this, ToastObserver)
        viewModel.exceptionLiveData.observe(this, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or missing data leaves selectedAddress unchanged, so an earlier pick or
        // the original edit region stays.
        if (requestCode == mapRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val result = data.getParcelableExtra<AddressListBean>("result_map_bean")
            viewModel.selectedAddress.value = result
        }
    }

    inner class ActionHandler {
        fun close() {
            finish()
        }

        fun openMap() {
            startActivityForResult(Intent(this@AddAddressActivity, MapActivity::class.java), mapRequestCode)
        }

        fun submit() {
            // Checks run in this order: consignee, phone, region, detail address; the first
            // failing one shows a toast and returns without any request.
            val consigneeName = mBinding.consigneeEdit.text.trim().toString()
            if (consigneeName.isEmpty()) {
                "请输入收货人姓名".showToast()
                return
            }
            val mobile = mBinding.phoneEdit.text.trim().toString()
            // Only the length is checked: 10 characters are rejected and 11 or more pass, with no
            // check for digits.
            if (mobile.isEmpty() || mobile.length < 11) {
                "手机号格式不对".showToast()
                return
            }
            val region = mBinding.regionEdit.text.trim().toString()
            if (region.isEmpty()) {
                "请选择所在位置".showToast()
                return
            }

            val detailAddress = mBinding.input.text.trim().toString()
            if (detailAddress.isEmpty()) {
                "请选填写具体收货地址".showToast()
                return
            }
            val map = HashMap<String, Any>()
            map["consignee"] = consigneeName
            map["mobile"] = mobile
            // 地图中选择的地址
            val newAddress = viewModel.selectedAddress.value
            // 修改
            if (addressBean != null) {
                // The bean is changed before the request is sent, so these edits stay on it
                // whatever the server answers.
                addressBean!!.apply {
                    this.consignee = consigneeName
                    this.mobile = mobile
                    this.address = detailAddress
                    map["address_id"] = this.address_id
                    // Without a new pick, the original bean's region and coordinates are resent
                    // along with the edited detail address.
                    if (newAddress == null) {
                        // 未重新选择地址,沿用原地址
                        map["province"] = province
                        map["city"] = city
                        map["district"] = district
                        map["town"] = townNameOf(addressBean)
                        map["address"] = detailAddress
                        map["lat"] = latitude
                        map["lng"] = longitude
                    } else {
                        // 选择了新的地址
                        this.province = newAddress.province
                        this.city = newAddress.city
                        this.district = newAddress.district
                        // The picked bean's twon value becomes this bean's town, which townNameOf
                        // then reads a few lines below.
                        this.town = newAddress.twon
                        this.address = detailAddress
                        this.latitude = newAddress.latitude
                        this.longitude = newAddress.longitude
                        map["province"] = province
                        map["city"] = city
                        map["district"] = district
                        map["town"] = townNameOf(addressBean)
                        map["address"] = detailAddress
                        map["lat"] = latitude
                        map["lng"] = longitude
                    }
                }
                viewModel.updateAddress(map)
            } else {
                // 新加
                if (newAddress != null) {
                    map["province"] = newAddress.province
                    map["city"] = newAddress.city
                    map["district"] = newAddress.district
                    map["town"] = newAddress.twon
                    map["address"] = detailAddress
                    map["lat"] = newAddress.latitude
                    map["lng"] = newAddress.longitude
                }

                viewModel.saveAddress(map)
            }
        }
    }

    /**
     * Yields an empty string when the bean or its town is null, so the map never gets a null town.
     */
    private fun townNameOf(bean: AddressListBean?) = bean?.town ?: ""

    /**
     * A single shared observer that shows every message from toastLiveData as a toast.
     */
    object ToastObserver : Observer<String> {
        override fun onChanged(it: String) {
            it.showToast()
        }
    }
}
