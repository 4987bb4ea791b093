/*
 * Collects a company's convoy application (name, phone, region and detailed address) and submits
 * it through RentalConvoyViewModel, either as a new application or as an edit. On start it asks
 * the view model for the corp id, and once a non-empty id arrives it loads any existing convoy
 * info to prefill the form. Whether that info exists later decides between apply and edit. A
 * successful submit opens RentalDialogFragment, and a false result on the shared NormalFgViewModel
 * opens the dialer with the phone from the launching intent. On Android 6.0 and up, the call
 * permission is requested first.
 */
package com.torririo.app.ui.rental

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.AddressListBean
import com.torririo.app.databinding.ActivityRentalConvoyBinding
import com.torririo.app.dialog.NormalFgViewModel
import com.torririo.app.ui.map.MapActivity
import com.torririo.lib_common.utils.Utils
import listener.CouponActionListener
import permission.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import app.common.support.Logger
import app.common.support.ToastUtils

class RentalConvoyActivity : BaseActivity() {

    private lateinit var viewModel: RentalConvoyViewModel
    private lateinit var binding: ActivityRentalConvoyBinding
    /**
     * Phone number from the launching intent's "phone" extra. While it is null, neither the
     * post-submit dialog nor the dialer is ever shown.
     */
    private var phone: String? = null

    /**
     * Scoped to this activity, so a dialog fragment that fetches the activity-scoped instance
     * shares the same dialogResult.
     */
    val normalFgViewModel: NormalFgViewModel by lazy {
        ViewModelProvider(this).get(NormalFgViewModel::class.java)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .titleBar(R.id.convoy_ll)
            .init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        phone = intent.getStringExtra("phone")
        viewModel = ViewModelProvider(this).get(RentalConvoyViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rental_convoy)
        binding.click = ConvoyActionHandler()
        // The convoy info load is chained off corpId: loadCorpId only fills corpId, and the
        // observer below starts loadConvoyInfo once the id is non-empty.
        viewModel.loadCorpId()
        viewModel.corpId.observe(this) {
            if (it != null && it.isNotEmpty()) {
                viewModel.loadConvoyInfo(it)
            }
        }
        registerViewModel(viewModel)

        // Prefills the form when a record exists. A non-null value here also makes
        // submitConvoyInfo call editConvoy instead of applyConvoy.
        viewModel.convoyInfo.observe(this) {
            if (it != null) {
                binding.convoyCompanyDetailsEt.setText(it.apply_corp_name)
                binding.convoyPhoneEt.setText(it.apply_mobile)
                binding.convoyDetailAddressTv.setText(it.address)
                binding.convoyAddressRegionEt.setText(it.corp_address)
            }
        }

        viewModel.submitResult.observe(this) {
            if (it && phone != null) {
                val dialogFragment = RentalDialogFragment.newInstance(phone!!)
                dialogFragment.setDismissListener(object : BaseDialogFragment.DismissListener {
                    override fun onDismiss() {
                        // Resetting to null after dismissal means a re-delivered value (for
                        // example after recreation) is null rather than a stale false, so the
                        // dialer does not reopen.
                        normalFgViewModel.dialogResult.value = null
                    }
                })
                dialogFragment.show(supportFragmentManager, "RentalDialogFragment")
            }
        }
        normalFgViewModel.dialogResult.observe(this) {
            // Only an explicit false triggers the call. True and null are ignored.
            if (it == false && phone != null) {
                callPhoneWithPermission(phone!!)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 16 matches the MapActivity launch in openMapPicker. The picked address
        // replaces only the region field.
        if (requestCode == 16 && resultCode == RESULT_OK && data != null) {
            data.getParcelableExtra<AddressListBean>("result_map_bean")?.let {
                binding.convoyAddressRegionEt.setText(it.addressResult())
            }
        }
    }

    private fun callPhoneWithPermission(mobile: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.CALL_PHONE)) {
                Logger.debug(logTag(), "hasSelfPermissions ")
                startDialer(mobile)
            } else {
                // Request code 6 routes the answer to onRequestPermissionsResult.
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 6)
            }
        } else {
            startDialer(mobile)
        }
    }

    private fun startDialer(phoneNum: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call
        // itself.
        val intent = Intent(Intent.ACTION_DIAL)
        val data: Uri = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (6 == requestCode) {
            // An empty result array is treated as nothing decided, so nothing happens.
            if (grantResults.isEmpty()) return
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // When no rationale should be shown, the user is told to enable the permission in
                // settings instead of being asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    ToastUtils.showText(
                        Utils.getContext(),
                        "您已经拒绝使用拨打电话权限，请您前往设置-应用管理中允许拨打电话权限"
                    )
                    Logger.debug(logTag(), "neverAskAgainList")
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val alertDialog = AlertDialog.Builder(this)
                            .setMessage("缺少电话权限将无法替您拨打电话，是否继续")
                            .setTitle("温馨提示")
                            .setPositiveButton(
                                "开启权限"
                            ) { _, _ -> requestPermissions(arrayOf(permissions[0]), 6) }
                            .setNegativeButton("继续", DismissClickListener)
                        alertDialog.show()
                    } else {
                        phone?.let { startDialer(it) }
                    }
                }
            } else {
                // Permission granted: dial the stored phone from the intent rather than any number
                // typed into the form.
                phone?.let { startDialer(it) }
            }
        }
    }

    /**
     * Shared click listener that only closes the dialog, leaving the permission denied.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    inner class ConvoyActionHandler : CouponActionListener {
        fun goBack() {
            finish()
        }

        fun openMapPicker() {
            val intent = Intent(this@RentalConvoyActivity, MapActivity::class.java)
            startActivityForResult(intent, 16)
        }

        /**
         * Fields are trimmed and checked in order: company name, then phone, then address. The
         * first empty one shows a toast and stops the submit.
         */
        fun submitConvoyInfo() {
            val apply_corp_name = binding.convoyCompanyDetailsEt.text.trim().toString()
            if (apply_corp_name.isEmpty()) {
                ToastUtils.show("请输入公司名")
                return
            }
            val apply_mobile = binding.convoyPhoneEt.text.trim().toString()
            if (apply_mobile.isEmpty()) {
                ToastUtils.show("请输入联系电话")
                return
            }
            val corpAddress = binding.convoyAddressRegionEt.text.trim().toString()
            val detailAddress = binding.convoyDetailAddressTv.text.trim().toString()
            // The address check passes if either part is filled, so region alone or detail alone
            // is enough.
            if (corpAddress.isEmpty() && detailAddress.isEmpty()) {
                ToastUtils.show("请选择联系地址")
                return
            }

            val id = viewModel.corpId.value
            // If corpId has not loaded yet, the submit silently does nothing.
            if (id != null) {
                val request = HashMap<String, Any?>()
                request["apply_corp_name"] = apply_corp_name
                request["apply_mobile"] = apply_mobile
                // The two parts are joined with no separator: region "A" and detail "B" are sent
                // as "AB".
                request["corp_address"] = corpAddress + detailAddress
                request["corp_id"] = id
                if (viewModel.convoyInfo.value == null) {
                    viewModel.applyConvoy(request)
                } else {
                    viewModel.editConvoy(request)
                }
            }
        }
    }
}
