/*
 * A base fragment that subclasses extend. It registers itself for JMessageClient events in
 * onCreate and unregisters in onDestroy. When getLayoutId returns a real id, it inflates that
 * layout and hands the root to initViews. It wires a view model's lifecycle, errors and loading to
 * the view lifecycle owner, shows ServerException messages as toasts, and reports page start and
 * end to MobclickAgent. onAttach must run before showProgress, hideProgress or onChanged, because
 * those read the lateinit context fields it sets.
 */
package com.torririo.app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.common.support.Logger
import app.common.support.ToastUtils
import helper.BindViewModelHelper
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.LoginStateChangeEvent
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.net.ServerException
import com.umeng.analytics.MobclickAgent
import state.StateHolder

open class BaseFragment : Fragment(), Observer<ServerException> {
    /**
     * Read once at construction from the runtime class, so progress logs show the subclass name.
     */
    private val simpleName = javaClass.simpleName

    val simpleName2 get() = simpleName

    //环境上下文
    lateinit var mContext: Context

    //环境上下文
    lateinit var mActivity: Activity

    // The host context, under the names that subclasses use
    val hostContext: Context
        get() = mContext
    fun hostContext(): Context = mContext

    var stateHolder: StateHolder? = null


    /**
     * Returning -1 makes onCreateView fall back to the default Fragment view instead of inflating.
     */
    open fun getLayoutId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册im
        JMessageClient.registerEventReceiver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.e("lifecycle", " >>>" + javaClass.simpleName + "  onCreateView <<<")
        return if (getLayoutId() != -1) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            val root = inflater.inflate(getLayoutId(), container, false)
            // Runs before the root is returned, so before onViewCreated.
            initViews(root, savedInstanceState)
            root
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    /**
     * 接收im 的登录状态变化
     */
    open fun onEventMainThread(event: LoginStateChangeEvent) {

    }

    open override fun onDestroy() {
        super.onDestroy()
        //解注册接收im
        JMessageClient.unRegisterEventReceiver(this)

    }

    /**
     * Uses viewLifecycleOwner, which throws if called before onCreateView or after onDestroyView.
     * Observers stop when the view is destroyed.
     */
    fun observeViewModel(viewModel: BaseViewModel) {
        BindViewModelHelper.bindLifecycle(viewModel, this.viewLifecycleOwner)
        BindViewModelHelper.observeErrors(viewModel, this.viewLifecycleOwner)
        // Loading is observed only when the host is a BaseActivity; otherwise this step is
        // skipped.
        if (activity != null && activity is BaseActivity) {
            BindViewModelHelper.observeLoading(
                viewModel, this.viewLifecycleOwner, activity as BaseActivity
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        this.mActivity = context as Activity
    }

    open fun initViews(root: View, savedInstanceState: Bundle?) {}

    open fun showProgress() {
        // Does nothing while the host is finishing or the fragment is detached.
        if (mActivity.isFinishing || !isAdded) {
            return
        }
        // Throws ClassCastException if the host activity is not a BaseActivity.
        val baseActivity = mActivity as BaseActivity;
        Logger.debug("progress", "$simpleName --->showProgress")
        baseActivity.showProgress()
    }

    open fun hideProgress() {
        if (mActivity.isFinishing || !isAdded) {
            return
        }
        val baseActivity = mActivity as BaseActivity;
        Logger.debug("progress", "$simpleName --->dismissProgress")
        baseActivity.dismissProgress()
    }

    override fun onChanged(loadingException: ServerException?) {
        // A null exception produces no toast.
        loadingException?.run {
            ToastUtils.show(mContext, msg)
        }

    }


    override fun onResume() {
        super.onResume()
        // The page name is fixed, so every subclass reports the same page.
        MobclickAgent.onPageStart("MainScreen");
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MainScreen");
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
