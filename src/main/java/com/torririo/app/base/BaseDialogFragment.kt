/*
 * Provides a base for dialog fragments. onCreateView inflates layoutId when it is not -1 and
 * passes the root to initViews; onActivityCreated makes the window background transparent and
 * sizes the window from the screen width, horizontalMargin, gravity and height. mContext and
 * mActivity are set in onAttach, and progress calls are forwarded to the host, which must be a
 * BaseActivity. A DismissListener is invoked from dismiss and onDestroyView, and is cleared in
 * dismiss and onDetach. Observed ServerException values become toasts of their message.
 */
package com.torririo.app.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.app.common.dialog.AvoidLeakedDialogFragment
import com.torririo.lib_common.net.ServerException
import presenter.DialogPresenter
import app.common.support.Logger
import app.common.support.ToastUtils

open class BaseDialogFragment : AvoidLeakedDialogFragment(), Observer<ServerException?> {
    /**
     * get Fragment Tag
     */
    val mTag: String = javaClass.simpleName

    /**
     * lateinit: reading it before onAttach throws, and onAttach casts the context, so the host
     * must be an Activity.
     */
    lateinit var mActivity: Activity

    lateinit var mContext: Context

    // The host context, under the names that subclasses use
    fun hostContext(): Context = mContext
    fun getHostContext(): Context = mContext

    var presenter: DialogPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.info("lifecycle", " >>>" + javaClass.simpleName + "  onCreateView <<<")
        // With the default of -1 the superclass view is used and initViews is never called.
        return if (layoutId != -1) {
            val view = inflater.inflate(layoutId, container, false)
            initViews(view, savedInstanceState)
            view
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    /**
     * get DialogFragment Layout id
     *
     * @return Layout id
     */
    open val layoutId: Int
        get() = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as Activity
    }

    /**
     * Dialog horizontal margin
     *
     * @return If < 0 then the dialog takes the full screen width
     */
    open val horizontalMargin: Int
        get() = -1

    /**
     * get DialogFragment gravity
     *
     * @return gravity
     */
    open val gravity: Int
        get() = Gravity.CENTER

    /**
     * get DialogFragment height default is WRAP_CONTENT
     *
     * @return height
     */
    open val height: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * init View
     *
     * @param root
     */
    open fun initViews(root: View, savedInstanceState: Bundle?) {}
    open fun showProgress() {
        // The cast throws when the host is not a BaseActivity; the call is skipped once the host
        // is finishing or the fragment is no longer added.
        if (!mActivity.isFinishing && isAdded) {
            (mActivity as BaseActivity).showProgress()
        }
    }

    open fun dismissProgress() {
        if (!mActivity.isFinishing && isAdded) {
            (mActivity as BaseActivity).dismissProgress()
        }
    }

    /**
     * Unlike BaseActivity.onChanged, this shows exception.msg directly, with no code filter or
     * connectivity check.
     */
    override fun onChanged(exception: ServerException?) {
        if (exception != null) {
            ToastUtils.show(mContext, exception.msg)
        }
    }

    open var dismissListener: DismissListener? = null

    /**
     * add a dismiss listener,once dialogfragment dismiss
     * dismiss listener will be invoked well
     *
     * @param listener
     */
    @JvmName("addDismissListener")
    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    /**
     * Dialog dismiss event callback
     */
    interface DismissListener {
        fun onDismiss() //消失就调用消失
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment stops holding the listener once it leaves its host.
        if (dismissListener != null) {
            dismissListener = null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                super.onActivityCreated(savedInstanceState)
                // A transparent background lets the inflated layout's own background and shape
                // show.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val windowManager = window.windowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                window.setGravity(gravity)
                // Example: on a 1080 px wide screen, a horizontalMargin of 100 gives a width of
                // 980 and the default -1 gives 1080; the margin is subtracted once, not once per
                // side.
                window.setLayout(
                    displayMetrics.widthPixels - if (horizontalMargin > -1) horizontalMargin else 0,
                    height
                )
            }
        }
    }

    /**
     * 去掉标题栏
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; when no dialog exists yet, the no-title request is skipped.
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun dismiss() {
        // Nulling the listener after the call stops onDestroyView from invoking it a second time.
        if (dismissListener != null) {
            dismissListener?.onDismiss()
            dismissListener = null
        }
        // dismissAllowingStateLoss avoids an exception after state has been saved; nothing happens
        // when the fragment is detached or the activity is finishing.
        if (activity != null) {
            if (!activity!!.isFinishing) {
                super.dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (dismissListener != null) {
            dismissListener?.onDismiss()
        }
    }

    /**
     * Exceptions from super.show, such as showing after state has been saved, are printed and the
     * dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
