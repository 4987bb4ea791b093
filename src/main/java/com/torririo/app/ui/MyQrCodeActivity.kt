/*
 * Shows a shop's QR code page and lets the user scan, save or share it. initViews reads the
 * "shopInfo" extra, loads the QR image through Glide with request headers from
 * buildRequestHeaders, and fills the title, background and badge. The layout's click variable is a
 * QrClickHandler. Scanning and saving each check a runtime permission first, and
 * onRequestPermissionsResult resumes them by request code (4 for camera, 1 for storage). Saving
 * and sharing use the same qrBitmap, a snapshot of qrLayout taken the first time either one runs.
 * The share dialog reports its chosen scene to onShareScene, and WXShare is registered in
 * setupShare and unregistered in onDestroy.
 */
package com.torririo.app.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.ShopsInfoBean
import com.torririo.app.databinding.ActivityMyQrCodeBinding
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.viewmodel.QrViewModel
import com.torririo.app.wxapi.ShareWxFragmentNew
import com.torririo.app.wxapi.WXShare
import com.torririo.lib_common.utils.Utils
import com.yzq.zxinglibrary.android.CaptureNewActivity
import com.yzq.zxinglibrary.bean.ZxingConfig
import app.common.support.PrefsStore
import app.common.support.ToastUtils
import image.BitmapUtils
import app.image2.ImageLoaders
import java.net.URLEncoder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.gyf.immersionbar.ImmersionBar
import listener.CouponActionListener
import permission.PermissionUtils
import callback.ShareCallback as ShareListener
import update.AppUpdateUtils
import utils.DeviceUtils

/**
 * Implements the share dialog's listener so that the scene picked in ShareWxFragmentNew comes back
 * to onShareScene.
 */
class MyQrCodeActivity : BaseActivity(), ShareWxFragmentNew.ShareWxFragmentNewListener {

    private lateinit var viewModel: QrViewModel
    private lateinit var binding: ActivityMyQrCodeBinding

    /**
     * Taken from qrLayout the first time the user saves or shares, then reused, so later layout
     * changes are not reflected in it.
     */
    private var qrBitmap: Bitmap? = null

    /**
     * Holds the most recently shown share dialog so the WXShare callbacks can dismiss it; stays
     * null until the first share click.
     */
    private var shareFragment: ShareWxFragmentNew? = null
    private var wxShare: WXShare? = null

    /**
     * Both are requested together under request code 1, which routes the result to the storage
     * branch of onRequestPermissionsResult.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Requested under request code 4, which routes the result to the camera branch of
     * onRequestPermissionsResult.
     */
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Assigned to the layout's click variable, so the data-bound views call these methods
     * directly.
     */
    inner class QrClickHandler : CouponActionListener {
        override fun onBackClick() = finish()

        // Opens the scanner at once when camera access is already held; otherwise it asks for
        // access, and the scanner starts from onRequestPermissionsResult once access is granted.
        fun onScanClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.hasPermissions(this@MyQrCodeActivity, *cameraPermissions)) {
                    startCaptureActivity()
                } else {
                    requestPermissions(cameraPermissions, 4)
                }
            }
        }

        fun onDownloadClick() {
            ensureStorageAndSave(true)
        }

        fun onShareClick() {
            // Each click creates a new dialog and replaces the stored reference, so share
            // callbacks dismiss the latest one.
            shareFragment = ShareWxFragmentNew()
            shareFragment?.show(supportFragmentManager, "ShareDialogFragment")
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_F7F7F7).fitsSystemWindows(true).statusBarDarkFont(true, 0.4f).init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The ViewModel must exist before the extra is read below, because buildQrCodeUrl comes
        // from it.
        viewModel = ViewModelProvider(this)[QrViewModel::class.java]
        bindViewModel(viewModel)

        binding = DataBindingUtil.setContentView(this, com.torririo.app.R.layout.activity_my_qr_code)
        binding.click = QrClickHandler()

        binding.qrLayout.setRadiusAndShadow(resources.getDimensionPixelOffset(com.torririo.app.R.dimen.dp_8), resources.getDimensionPixelOffset(com.torririo.app.R.dimen.dp_5), 0.25f)
        binding.downloadButton.setRadiusAndShadow(resources.getDimensionPixelOffset(com.torririo.app.R.dimen.dp_30), resources.getDimensionPixelOffset(com.torririo.app.R.dimen.dp_5), 0.25f)
        binding.shareButton.setRadiusAndShadow(resources.getDimensionPixelOffset(com.torririo.app.R.dimen.dp_30), resources.getDimensionPixelOffset(com.torririo.app.R.dimen.dp_5), 0.25f)

        // When the intent has no "shopInfo" extra, this whole block is skipped and the views keep
        // their layout defaults, but sharing is still set up.
        intent.getParcelableExtra<ShopsInfoBean>("shopInfo")?.let { shop ->
            ImageLoaders.with(this)
                .load(GlideUrl(viewModel.buildQrCodeUrl(shop.user_id), buildRequestHeaders()))
                .into(binding.qrImage)

            ImageLoaders.with(this)
                .load(shop.backimg)
                .error(com.torririo.app.R.drawable.shop_top_img)
                .placeholder(com.torririo.app.R.drawable.shop_top_img)
                .into(binding.topImage)

            // Any activity_type other than "0", null included, shows youImage.
            if (shop.activity_type != "0") {
                binding.youImage.visibility = View.VISIBLE
            } else {
                binding.youImage.visibility = View.GONE
            }

            binding.shopNameTv.text = shop.shop_name

            // The title reads "My QR code" when the shop's user_id equals the logged-in user's,
            // and "His QR code" otherwise.
            if (shop.user_id == UserBeanLiveData.getInstance().value?.user_id) {
                binding.titleTv.text = "我的二维码"
            } else {
                binding.titleTv.text = "他的二维码"
            }
        }

        setupShare()
    }

    private fun setupShare() {
        // Every outcome closes the open dialog and shows a matching toast. register here pairs
        // with unregister in onDestroy.
        wxShare = WXShare(this).apply {
            setListener(object : ShareListener {
                override fun onSuccess() {
                    shareFragment?.dismiss()
                    ToastUtils.show(getString(com.torririo.app.R.string.shareSuccessful))
                }

                override fun onFailure(errMsg: String?) {
                    shareFragment?.dismiss()
                    ToastUtils.show(getString(com.torririo.app.R.string.shareFailure))
                }

                override fun onCancel() {
                    shareFragment?.dismiss()
                    ToastUtils.show(getString(com.torririo.app.R.string.shareCancel))
                }
            })
            register()
        }
    }

    // Headers sent along with the QR code image request
    fun buildRequestHeaders(): Headers? {
        // The token and device id both come from the "LoginInfo" preferences store.
        val builder = LazyHeaders.Builder()
        val token = PrefsStore.instance("LoginInfo").getString("token")
        val deviceId = PrefsStore.instance("LoginInfo").getString("deviceId")
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded")
        builder.addHeader("sign", "col9j6cqegAKiiey3IrXWpYVWEuKQh5Pva5JEN5+NgzL3M5gsPkawGFohGlxSP+Q")
        builder.addHeader("app_type", "android")
        // A missing device id is sent as the literal "未知" ("unknown").
        builder.addHeader("did", deviceId ?: "未知")
        // The brand, model and system version are joined with Chinese labels, so the value is
        // URL-encoded as UTF-8 to keep the header ASCII.
        builder.addHeader("model", URLEncoder.encode("${DeviceUtils.getBrand()}手机型号：${DeviceUtils.getModel()}系统版本号：${DeviceUtils.getSystemVersion()}", "UTF-8"))

        // The version header is added only when a version name can be read.
        AppUpdateUtils.getVersionName(com.torririo.lib_common.utils.Utils.getApp())?.let {
            builder.addHeader("version", it)
        }
        // The token is added only when it is non-null and non-empty.
        if (!token.isNullOrEmpty()) {
            builder.addHeader("tk", token)
        }
        return builder.build()
    }

    private fun startCaptureActivity() {
        val intent = Intent(this, CaptureNewActivity::class.java)
        // Sets the scanner to beep, vibrate and also decode bar codes, with the accent color used
        // for the frame and the scan line.
        intent.putExtra(
            "zxingConfig",
            ZxingConfig()
                .apply {
                    isPlayBeep = true
                    isShake = true
                    isDecodeBarCode = true
                    reactColor = R.color.colorAccent
                    scanLineColor = R.color.colorAccent
                }
        )
        // Request code 5 is matched in onActivityResult.
        startActivityForResult(intent, 5)
    }

    fun ensureStorageAndSave(download: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If access is held, the bitmap is saved at once; otherwise it is saved from
            // onRequestPermissionsResult after access is granted.
            if (PermissionUtils.hasPermissions(this, *storagePermissions)) {
                saveQrBitmap()
            } else {
                requestPermissions(storagePermissions, 1)
            }
        }
    }

    private fun saveQrBitmap() {
        // Uses the same lazily created snapshot as onShareScene, so the saved image and the shared
        // image are the same.
        if (qrBitmap == null) {
            qrBitmap = BitmapUtils.createBitmapFromView(binding.qrLayout)
        }
        BitmapUtils.saveBitmap(this, qrBitmap)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request returns an empty array, and nothing is done for it.
        if (grantResults.isEmpty()) return
        when (requestCode) {
            1 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveQrBitmap()
                } else if (!PermissionUtils.shouldShowRationale(this, permissions[0])) {
                    ToastUtils.show(
                        com.torririo.lib_common.utils.Utils.getApp(),
                        "请在应用管理中打开\u201c存储卡\u201d访问权限！"
                    )
                } else {
                    // The positive button asks again with the same code, so the result comes back
                    // into this branch.
                    AlertDialog.Builder(mContext!!)
                        .setMessage("缺少存储卡权限将无法下载，是否继续")
                        .setTitle("温馨提示")
                        .setPositiveButton("开启存储卡权限") { dialog, which ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(storagePermissions, 1)
                            }
                        }
                        .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }
            4 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCaptureActivity()
                } else if (!PermissionUtils.shouldShowRationale(this, permissions[0])) {
                    ToastUtils.show(
                        com.torririo.lib_common.utils.Utils.getApp(),
                        "请在应用管理中打开\u201c相机\u201d访问权限！"
                    )
                } else {
                    AlertDialog.Builder(mContext!!)
                        .setMessage("缺少相机权限将无法扫描，是否继续")
                        .setTitle("温馨提示")
                        .setPositiveButton("开启相机权限") { dialog, which ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(cameraPermissions, 4)
                            }
                        }
                        .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The decoded text is read from the "codedContent" extra only for a successful scan
        // started with code 5.
        if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            data.getStringExtra("codedContent")
        }
    }

    override fun onShareScene(scene: Int) {
        // Takes the snapshot here if no save has happened yet, so the non-null assertion below
        // holds.
        if (qrBitmap == null) {
            qrBitmap = BitmapUtils.createBitmapFromView(binding.qrLayout)
        }
        wxShare?.shareImage(qrBitmap!!, scene)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy, pairing with register in setupShare.
        wxShare?.unregister()
    }
}
