/*
 * Settings screen: shows and clears the cache size, opens the about, agreement and privacy pages,
 * checks for a new version, and logs out. Layout clicks reach SettingClickHandler, which calls
 * UpdateViewModel, and the LiveData observed in initViews drives the rest. versionLiveData shows
 * UpdateFragment or a toast, and checkLiveData binds DownloadService, whose connection starts the
 * APK download and installs it on success. logoutLiveData opens login and finishes.
 * LoginInfoLiveData toggles the logout and account-cancel views, and the end of
 * mineSourceViewModel's loading closes the page.
 */
package com.torririo.app.ui.mine

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivitySettingBinding
import com.torririo.app.live_data.LoginInfoLiveData
import com.torririo.app.ui.LoginActivity
import com.torririo.app.ui.shopping_cart.ShoppingViewModelFactory
import com.torririo.app.ui.update.DownloadService
import com.torririo.app.ui.update.UpdateFragment
import com.torririo.app.ui.user_agreement.PrivacyPolicyActivity
import com.torririo.app.ui.user_agreement.UserAgreementActivity
import com.torririo.app.viewmodel.UpdateViewModel

import app.cart.CartRepositoryProvider
import util.CacheManager
import app.common.support.ConfirmDialog
import app.common.support.Logger
import app.common.support.ToastUtils
import update.AppUpdateUtils
import update.VersionCheckResult

import java.io.File

/**
 *
 * 设置界面
 */
class SettingActivity : BaseActivity() {

    /**
     * The first read of binding calls setContentView, so the layout is set when initViews first
     * touches it.
     */
    val binding: ActivitySettingBinding by lazy { DataBindingUtil.setContentView<ActivitySettingBinding>(this, R.layout.activity_setting) }
    private val versionViewModel: UpdateViewModel by lazy { ViewModelProvider(this).get(UpdateViewModel::class.java) }
    /**
     * Built through ShoppingViewModelFactory with the repository from CartRepositoryProvider; this
     * class reads only its loading state.
     */
    private val mineSourceViewModel by lazy {
        val repo = CartRepositoryProvider.instance.provide(this@SettingActivity)
        val factory = ShoppingViewModelFactory(repo)
        ViewModelProvider(this@SettingActivity, factory).get(MineSourceViewModel::class.java)
    }

    /**
     * Holds only the account-cancel dialog, which the logout observer dismisses; confirmLogout
     * keeps its own dialog in a local value.
     */
    var dialog: ConfirmDialog? = null
    private var serviceBound = false
    /**
     * 服务绑定监听器
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            (service as DownloadService.DownloadBinder).getService().startDownload(System.getProperty("shop.download.url") ?: "https://downloads.example/app-release.apk", object : DownloadService.DownloadCallback {
                override fun onPrepare() {
                }

                override fun onProgress(progress: Int) {
                }

                // A null file installs nothing, and no message is shown.
                override fun onSuccess(file: File?) {
                    file?.let {
                        AppUpdateUtils.installApk(it, this@SettingActivity)
                    }
                }

                override fun onFail(msg: String?) {
                    Logger.e(tag, "下载失败" + msg)
                }
            })
        }

        override fun onServiceDisconnected(name: ComponentName) {

        }
    }

    override fun initViews(savedInstanceState: Bundle?) {

        binding.click = SettingClickHandler()
        //缓存大小
        binding.cacheDataText.text = CacheManager.getCacheSize(this@SettingActivity)

        //加载状态，结束后关闭页面
        mineSourceViewModel.loadingLiveData.observe(this@SettingActivity, Observer {
            // true shows the loading view; false hides it and also finishes the activity, so any
            // finished load closes settings.
            if (it) {
                showLoading()
            } else {
                hideLoading()
                finish()
            }
        })

        //监听用户的登录状态，未登录退出按钮隐藏
        LoginInfoLiveData.getInstance().observe(this, Observer {
            // Null login info counts as logged out and hides both views; when logged in, the
            // account-cancel row depends on the device maker.
            if (it != null && it.isLogin) {
                binding.logoutButton.visibility = View.VISIBLE
                updateAccountCancelVisibility()

            } else {
                binding.logoutButton.visibility = View.GONE
                binding.accountCancelText.visibility = View.GONE
            }
        })

        //获取最新版本
        versionViewModel.versionLiveData.observe(this, Observer {
            // Null version data is ignored, and a null local version name skips both branches.
            it?.let { param ->
                AppUpdateUtils.getVersionName(this@SettingActivity)?.run {
                    // Only the VERSION_HIGH status opens UpdateFragment with the log and version;
                    // any other result shows a toast with the current version name.
                    if (AppUpdateUtils.compareVersion(param.app_version, this) == VersionCheckResult.VERSION_HIGH.status) {
                        UpdateFragment.newInstance(param.app_log, param.app_version).show(supportFragmentManager, "UpdateFragment")
                    } else {
                        ToastUtils.show("已是最新版 ${AppUpdateUtils.getVersionName(this@SettingActivity)}")
                    }
                }
            }
        })

        //获取版本后下载最新版APK
        versionViewModel.checkLiveData.observe(this, Observer {
            // false does nothing. When the value is true, BIND_AUTO_CREATE creates the service if
            // needed, and the download starts in onServiceConnected.
            if (it) {
                ToastUtils.show(getString(R.string.BackgroundDownloadPleaseWait))
                // This local binding is the Intent and shadows the binding property inside this
                // block.
                val binding = Intent(this@SettingActivity, DownloadService::class.java)
                serviceBound = bindService(binding, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        })

        //退出登录
        versionViewModel.logoutLiveData.observe(this, Observer {
            // Any non-null value counts as a finished logout, whatever it holds.
            it?.let {
                dialog?.dismiss()
                LoginActivity.start(this)
                finish()
            }
        })

        registerViewModel(versionViewModel)

    }

    inner class SettingClickHandler {

        fun closeActivity() {
            finish()
        }

        fun clearCache() {
            // The size is read again after clearing so the label shows the new value.
            CacheManager.clearCache(this@SettingActivity)
            ToastUtils.show(getString(R.string.clearCacheSuccess))
            binding.cacheDataText.text = CacheManager.getCacheSize(this@SettingActivity)
        }

        fun disableUpdates() {
            // Only calls checkVersion(false); the answer comes back through versionLiveData and
            // checkLiveData.
            versionViewModel.checkVersion(false)
        }

        fun openAboutUs() {
            startActivity(Intent(this@SettingActivity, AboutUsActivity::class.java))
        }

        fun openUserAgreement() {
            startActivity(Intent(this@SettingActivity, UserAgreementActivity::class.java))
        }

        fun openPrivacyPolicy() {
            startActivity(Intent(this@SettingActivity, PrivacyPolicyActivity::class.java))
        }

        fun confirmLogout() {
            // Confirming ends the session; the logout observer then goes back to login.
            val dialog = ConfirmDialog(this@SettingActivity, "温馨提示", "确定要退出登录?", "确定", "取消",
                    ConfirmDialog.ConfirmCallback { isPositive ->
                        if (isPositive) {
                            versionViewModel.logout()
                        }
                    })
            dialog.show()
        }

        fun confirmCancelAccount() {
            // Runs the same logout() as confirmLogout, but keeps the dialog in the field so the
            // logout observer can dismiss it.
            dialog = ConfirmDialog(this@SettingActivity, "温馨提示", "注销后您的账号将无法在注册登录，所有数据有可能丢失。是否确定要注销?", "确定", "取消",
                    ConfirmDialog.ConfirmCallback { isPositive ->
                        if (isPositive) {
                            versionViewModel.logout()
                        }
                    })
            dialog?.show()
        }
    }

    /**
     * 如果用户是oppo手机，添加注销按钮
     */
    private fun updateAccountCancelVisibility() {
        // A null or empty maker leaves the visibility as it was; otherwise only a maker that
        // lowercases to oppo, using the default locale, shows the row.
        val manufacturer = Build.MANUFACTURER
        if (!manufacturer.isNullOrEmpty()) {
            val phone_type = manufacturer.toLowerCase()
            when (phone_type) {
                "oppo" -> {
                    binding.accountCancelText.visibility = View.VISIBLE
                }

                else -> {
                    binding.accountCancelText.visibility = View.GONE
                }
            }
        }
    }

}
