/*
 * Shows a bottom dialog that shares a webpage, or a mini-program card when goods are supplied,
 * through WXShare. newInstance stores url, title, description and goods in the arguments. onCreate
 * reads them back and creates and registers a WXShare whose callback toasts the outcome and
 * dismisses only on success. onCreateView binds a click handler that reads the fragment's fields,
 * and onDestroyView unregisters the WXShare.
 */
package com.torririo.app.wxapi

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
import androidx.lifecycle.lifecycleScope
import app.common.support.ToastUtils
import app.mine.binding.MineBindings.setVisible
import callback.ShareCallback
import com.bumptech.glide.Glide
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.bean.HotGood
import com.torririo.app.databinding.FragmentShareWxBinding
import com.torririo.lib_common.utils.Utils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.toAbsoluteUrl as resolveUrl

class ShareWxFragment : BaseDialogFragment() {
    var url : String = ""
    var title : String = ""
    var description : String = ""
    var hotGood: HotGood? = null
    var wxShare: WXShare? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; the safe calls make this do nothing when no dialog or window
        // exists yet.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Any?.toString() turns a missing string argument into the text "null", so these
            // fields never hold null.
            url = it.getString(ARG_PARAM1).toString()
            title = it.getString(ARG_PARAM2).toString()
            // The description is written under ARG_PARAM3 by newInstance and read back here
            // for the webpage shares.
            description = it.getString(ARG_PARAM3).toString()
            // A missing goods argument casts to null, which hides the mini-program button and
            // makes shareMiniProgram show a toast instead.
            hotGood = it.getSerializable(ARG_PARAM4) as HotGood?
        }
        //设置弹窗样式
        setStyle(STYLE_NORMAL, R.style.bottomDialogStyle)
        //设置微信监听
        wxShare = WXShare(requireContext())
        wxShare?.setListener(object : ShareCallback {
            override fun onSuccess() {
                ToastUtils.show(getString(R.string.shareSuccessful))
                dismiss()
            }

            override fun onFailure(error: String?) {
                ToastUtils.show(getString(R.string.shareFailure))
            }

            override fun onCancel() {
                ToastUtils.show(getString(R.string.shareCancel))
            }
        })
        // Paired with unregister in onDestroyView.
        wxShare?.register()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Without a dialog or window the method returns before super.onActivityCreated and leaves
        // the window unstyled.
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
        val view = inflater.inflate(R.layout.fragment_share_wx, container, false)
        // bind may return null, so every binding access uses safe calls and the inflated view is
        // returned either way.
        val binding: FragmentShareWxBinding? = DataBindingUtil.bind<FragmentShareWxBinding>(view)
        binding?.click = ShareWxClickHandler()
        binding?.mini?.setVisible(this.hotGood != null)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        wxShare?.unregister()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param url 链接
         * @param title 链接标题
         * @param description 描述
         * @param goods 商品信息，用于构造小程序页面链接
         * @return A new instance of fragment ShareWxFragment.
         */
        @JvmStatic
        fun newInstance(url: String, title: String,description: String,goods: HotGood? = null) =
            ShareWxFragment().apply {
                // goods defaults to null, which yields a dialog offering only the webpage shares.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, url)
                    putString(ARG_PARAM2, title)
                    putString(ARG_PARAM3, description)
                    putSerializable(ARG_PARAM4, goods)
                }
            }
    }

    /**
     * 处理点击事件
     */
    inner class ShareWxClickHandler {
        /**
         * Cached thumbnail path, filled by the first successful download and reused by later taps;
         * onCreateView creates a new handler, and so an empty cache, for each view.
         */
        var imagePath: String?= null
        /**
         * 分享给好友
         */
        fun shareToTimeline() {
            // Sends the plain webpage share with the fields read in onCreate; shareToFriend below
            // uses the timeline variant instead.
            wxShare?.shareWebpage(url, title, description)
        }

        /**
         * 分享给朋友圈
         */
        fun shareToFriend() {
            wxShare?.shareWebpageToTimeline(url, title, description)
        }

        /**
         * 分享小程序
         */
        fun shareMiniProgram() {
            // When the fragment's hotGood is null only a toast is shown and no coroutine is
            // launched.
            this@ShareWxFragment.hotGood?.let {
                showProgress()
                // lifecycleScope cancels this coroutine when the fragment is destroyed.
                lifecycleScope.launch {
                    try {
                    if (imagePath == null) {
                        // Glide's get() blocks until the file is ready, so the download runs on
                        // the IO dispatcher; the image is fetched at 50 by 50 pixels from the URL
                        // produced by resolveUrl.
                        imagePath = withContext(Dispatchers.IO) {
                            val file = Glide.with(Utils.getApp())
                                .download(hotGood?.realMasterImg().resolveUrl())
                                .placeholder(R.drawable.mine_placeholder_img)
                                .submit(50, 50)
                                .get()
                            file.absolutePath
                        }
                    }
                    // Shares the goods title, a fixed description, the cached thumbnail and a page
                    // path carrying the goods id.
                    wxShare?.shareMiniProgram(
                        hotGood?.realMasterTitle(),
                        "快来选购吧~",
                        imagePath,
                        "pages/flowerdetails/flowerDetails?id=${hotGood!!.goods_id}"
                    )
                    // dismissProgress runs when the download and share return normally, and also
                    // when they throw.
                    dismissProgress()
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the coroutine ends without the failure toast
                        // or dismissProgress.
                        if (e is CancellationException) throw e
                        dismissProgress()
                        ToastUtils.show(getString(R.string.shareFailure))
                    }
                }
            } ?: run {
                ToastUtils.show("未获取到商品信息，请稍后重试")
            }
        }

        fun close() {
            this@ShareWxFragment.dismiss()
        }


    }
}
