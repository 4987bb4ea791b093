/*
 * Shows a bottom dialog whose two buttons only report a scene number to a listener and do no
 * sharing themselves. The listener is taken in onAttach when the host context implements
 * ShareWxFragmentNewListener and is cleared in onDetach. Window styling gives a transparent
 * background, bottom gravity and full screen width.
 */
package com.torririo.app.wxapi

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
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.databinding.FragmentShareWxNewBinding

class ShareWxFragmentNew : BaseDialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        //设置弹窗样式
        setStyle(STYLE_NORMAL, R.style.bottomDialogStyle)
    }

    /**
     * Returns before super.onActivityCreated when there is no dialog or window, leaving the window
     * unstyled.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (dialog == null) {
            // could not get a valid window
            return
        }
        val window = dialog!!.window ?: return
        super.onActivityCreated(savedInstanceState)
        //设置窗口背景为透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //获取屏幕大小
        val wm = window.windowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        //设置弹窗位置在屏幕内底部
        window.setGravity(Gravity.BOTTOM)
        //设置窗口宽度为屏幕大小
        window.setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        //databing的实现
        val view = inflater.inflate(R.layout.fragment_share_wx_new, container, false)
        val binding: FragmentShareWxNewBinding? = DataBindingUtil.bind<FragmentShareWxNewBinding>(view)
        // If bind returns null, no click handler is set.
        binding?.click = ShareWxFragmentNewClickHandler()
        return view
    }


    interface ShareWxFragmentNewListener{
        fun onShareScene(targetScene: Int)
    }

    /**
     * Public, so a caller may also assign it; onAttach replaces it only when the context
     * implements the interface, and onDetach always clears it.
     */
    var listener: ShareWxFragmentNewListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShareWxFragmentNewListener){
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 处理点击事件
     */
    inner class ShareWxFragmentNewClickHandler {

        /**
         * 对话
         */
        fun shareToSession() {
            // Reports 0 here and 1 from shareToTimeline; neither click dismisses the dialog, which
            // is left to close() or the listener.
            listener?.onShareScene(0)
        }

        /**
         * 朋友圈
         */
        fun shareToTimeline() {
            listener?.onShareScene(1)
        }

        fun close() {
            this@ShareWxFragmentNew.dismiss()
        }
    }
}
