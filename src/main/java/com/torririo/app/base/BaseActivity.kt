/*
 * Supplies the shared lifecycle for the app's activities. onCreate restores the user, city and
 * location LiveData singletons from a saved bundle, then runs initPreContent, sets the layout when
 * getLayoutId is positive, and calls initViews and then initStatusBar. It also pushes the activity
 * onto ActivityStack and registers it as a JMessageClient event receiver; onDestroy undoes both
 * and releases the progress dialog. onSaveInstanceState writes the same three values back, but
 * only from the activity on top of ActivityStack. observeViewModel wires a BaseViewModel's
 * exception, toast and loading outputs to this activity, whose onChanged turns ServerException
 * values into toasts.
 */
package com.torririo.app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.LoginStateChangeEvent
import com.amap.api.location.AMapLocation
import com.torririo.app.R
import com.torririo.app.bean.CityCodeBean
import com.torririo.app.bean.UserBean
import com.torririo.app.live_data.CityIdLiveData
import com.torririo.app.live_data.LocationLiveData
import com.torririo.app.live_data.UserBeanLiveData
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.App
import com.torririo.lib_common.net.ServerException
import com.umeng.analytics.MobclickAgent
import network.NetworkUtils
import helper.bindException
import helper.bindLoading
import helper.bindToast
import manager.ActivityStack
import app.common.support.Logger
import app.common.support.ProgressDialog
import app.common.support.ToastUtils
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity(), Observer<ServerException?> {
    /**
     * Defaults to the runtime subclass's simple name, so log lines name the concrete screen rather
     * than BaseActivity.
     */
    var tag: String = javaClass.simpleName

    var activity: Activity? = null
    var context: Context? = null

    /**
     * 获取UI布局id，大于0时在onCreate中调用setContentView
     *
     * @return
     */
    open fun getLayoutId(): Int {
        return -1
    }

    /**
     * 创建顺序 -> [.onCreate]  -> [.initPreContent] -> [.getLayoutId] -> [.initViews] -> [.initStatusBar]
     */
    open fun initPreContent() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match those written in onSaveInstanceState; a missing key leaves the current
        // singleton value untouched rather than clearing it.
        if (savedInstanceState != null) {
            val userBean = savedInstanceState.getParcelable<UserBean>("userBean")
            if (userBean != null) {
                UserBeanLiveData.instance.value = userBean
            }
            val cityCodeBean = savedInstanceState.getParcelable<CityCodeBean>("CityCodeBean")
            if (cityCodeBean != null) {
                CityIdLiveData.instance.value = cityCodeBean
            }
            val location = savedInstanceState.getParcelable<AMapLocation>("AMapLocation")
            if (location != null) {
                LocationLiveData.instance.value = location
            }
        }
        // Assigned before initPreContent and initViews so subclass hooks can already use context
        // and activity.
        context = this
        activity = this
        initPreContent()
        // The default of -1 skips setContentView, so a subclass can set its own content in
        // initPreContent or initViews.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId())
        }
        initViews(savedInstanceState)
        initStatusBar()

        //添加到活动栈
        ActivityStack.instance!!.push(this)
        // 注册im
        JMessageClient.registerEventReceiver(this)
    }

    /**
     * 做了状态栏沉浸式处理
     */
    open fun initStatusBar() {
        // Runs after initViews, so the content view already exists when ImmersionBar applies a
        // white status bar with dark icons and fitsSystemWindows.
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true, 0.4f)
            .init()
    }

    /**
     * 初始化View
     *
     * @param savedInstance ：如果app被回收后再进入 会将此参数回传
     */
    abstract fun initViews(savedInstance: Bundle?)

    /**
     * 检查是否是Debug模式
     *
     * @return boolean true 是 debug  false 是 release
     */
    val isDebuggable: Boolean
        get() {
            //获取app状态
            return if (applicationContext.applicationInfo != null) {
                // Bitwise test of FLAG_DEBUGGABLE; any nonzero result means the installed build is
                // marked debuggable.
                applicationContext.applicationInfo!!.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            } else false
        }

    /**
     * 通过Application获取ViewModelProvider
     */
    val viewModelProvider: ViewModelProvider
        get() = (applicationContext as App).d(this)

    @Volatile
    var progressDialog: ProgressDialog? = null
    open fun showProgress() {
        try {
            // The dialog is created lazily once and then reused; a call while it is already
            // showing refreshes it instead of showing it again.
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this)
            }
            if (!isFinishing) {
                Logger.debug("progress", "$tag --->showProgress")
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.refresh()
                    } else {
                        progressDialog!!.show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Locks on the activity instance and dismisses only a dialog that is showing on a live
     * activity, so repeated calls do nothing.
     */
    @Synchronized
    open fun dismissProgress() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing && !isFinishing) {
                Logger.debug("progress", "$tag --->dismissProgress")
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 全局统一异常处理，默认为Toast提示error
     * @param exception
     */
    override fun onChanged(exception: ServerException?) {
        // Null is ignored and code 8888 returns with no toast. Otherwise, when connected and a
        // server message is available, the server's msg is shown; when connected without one, a
        // generic network-error text is shown; when offline, a check-your-network text is shown.
        if (exception != null) {
            if (exception.code == 8888) {
                return
            }
            if (NetworkUtils.isConnected()) {
                if (NetworkUtils.isServerMessageAvailable()) {
                    ToastUtils.show(context, exception.msg)
                } else {
                    ToastUtils.show(context, "网络异常")
                }
            } else {
                ToastUtils.show("请检查您的网络")
            }
        }
    }

    open fun addFragment(fragment: BaseFragment, @IdRes frameId: Int) {
        // commitAllowingStateLoss lets the add run after state has been saved without throwing;
        // the fragment's simpleName2 becomes its tag.
        supportFragmentManager
            .beginTransaction()
            .add(frameId, fragment, fragment.simpleName2)
            .commitAllowingStateLoss()
    }

    /**
     * Empty handler for login-state events delivered through the JMessageClient registration made
     * in onCreate; subclasses override it to react.
     */
    open fun onEventMainThread(event: LoginStateChangeEvent) {}

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors onCreate: release the dialog, then pop from ActivityStack and unregister the
        // event receiver.
        releaseProgress()
        //从栈中清除
        ActivityStack.instance!!.pop(this)
        JMessageClient.unRegisterEventReceiver(this)
    }

    private fun releaseProgress() {
        try {
            if (progressDialog != null) {
                progressDialog!!.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Umeng session tracking is paired with onPause, so both overrides must keep calling
        // MobclickAgent.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * 当应用不在前台时，Android操作系统可能会选择清理掉某些App进程。
     * 这时候应该在onSaveInstanceState()的调用中将数据信息保存，以便下次进入App时使用。
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.debug(
            tag,
            "onSaveInstanceState " + ActivityStack.instance?.top() + "   isTop " + (ActivityStack.instance?.top() == this)
        )
        //只有栈顶的activity保存全局数据
        if (ActivityStack.instance?.top() == this) {
            if (UserBeanLiveData.instance.value != null) {
                outState.putParcelable("userBean", UserBeanLiveData.instance.value)
            }
            if (CityIdLiveData.instance.value != null) {
                outState.putParcelable("CityCodeBean", CityIdLiveData.instance.value)
            }
            if (LocationLiveData.instance.value != null) {
                outState.putParcelable("AMapLocation", LocationLiveData.instance.value)
            }
        }
    }

    /**
     * Call once per view model; each bind helper receives this activity, which is also the
     * ServerException observer.
     */
    fun observeViewModel(viewModel: BaseViewModel) {
        bindException(viewModel, this)
        bindToast(viewModel, this)
        bindLoading(viewModel, this, this)
    }

    // The names that subclasses call the members above by
    fun registerViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)
    /**
     * These aliases all delegate to the members above, so behaviour changes belong there.
     */
    fun bindViewModel(viewModel: BaseViewModel) = observeViewModel(viewModel)
    fun showLoading() = showProgress()
    fun hideLoading() = dismissProgress()
    fun getActivityContext(): Context = this
    val mContext: Context
        get() = this
    val logTag: String
        /**
         * JvmName is needed because the property getter would otherwise clash on the JVM with the
         * getLogTag function.
         */
        @JvmName("logTagValue") get() = tag
    fun logTag(): String = tag
    fun getLogTag(): String = tag

    /**
     * A non-null requestCode launches T for a result, and null launches it plainly; the reified T
     * supplies the class for the Intent.
     */
    inline fun <reified T : AppCompatActivity> AppCompatActivity.startActivity(requestCode: Int? = null) {
        requestCode?.let {
            startActivityForResult(Intent(this, T::class.java), it)
        } ?: startActivity(Intent(this, T::class.java))
    }
}
