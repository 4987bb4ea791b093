/*
 * Shows a centered dialog that tracks an upload through the activity-scoped ReleaseViewModel.
 * newInstance stores the expected item count as an argument, onCreate reads it into totalCount,
 * and onCreateView uses it both as the progress bar's maximum and as the point where the dialog
 * closes. Each progress value updates the bar and the "done / total" text, and the dialog is
 * dismissed once the value equals totalCount. An error from exceptionLiveData switches the text to
 * the failure message, and after that a tap anywhere on the dialog sets clearing to true.
 */
package com.torririo.app.ui.release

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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ext.setOnClick as click
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment

class ReleaseUploadFragment : BaseDialogFragment() {
    private var totalCount: Int? = null
    private var statusText: String? = null

    private val viewModel by lazy { ViewModelProvider(requireActivity())[ReleaseViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields 0, and with no arguments at all totalCount stays null.
            totalCount = it.getInt("param1",0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            super.onActivityCreated(savedInstanceState)
            val mDrawable = ColorDrawable(Color.TRANSPARENT)
            setBackgroundDrawable(mDrawable)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            setGravity(Gravity.CENTER) //可设置dialog的位置
            val lp: WindowManager.LayoutParams = attributes
            attributes = lp
            // The width is the screen width less the dp_60 dimension, and the height is fixed to
            // dp_70.
            setLayout(
                dm.widthPixels - resources.getDimensionPixelOffset(R.dimen.dp_60),
                resources.getDimensionPixelOffset(R.dimen.dp_70)
            ) //设置dialog的大小，来控制显示效果
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_release_upload, container, false); let {

            val progressBar = root.findViewById<ProgressBar>(R.id.upload_progress)
            // With a null count the bar keeps the maximum set in its layout.
            totalCount?.let { progressBar.max = it }
            val progressTv = root.findViewById<TextView>(R.id.upload_progress_tv)
            viewModel.progress.observe(viewLifecycleOwner, Observer{
                it?.let {
                    progressTv.text = "$it  /  $totalCount 上传中"
                    progressBar.progress = it
                    // Only an exact match closes the dialog: with totalCount 5, a progress of 5
                    // dismisses it, and a null totalCount never matches.
                    if (it == totalCount){
                        dismiss()
                    }
                }
            })
            viewModel.exceptionLiveData.observe(viewLifecycleOwner, UploadErrorObserver(progressTv))
            root.click {
                // Retry depends on the exact text set by UploadErrorObserver, so the two strings
                // must stay identical.
                if (progressTv.text == "上传失败，点击重试") viewModel.clearing.value = true
            }
        }
        return root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ReleaseUploadFragment.
         */
        @JvmStatic
        fun newInstance(totalCount: Int): ReleaseUploadFragment {
            val fragment = ReleaseUploadFragment()
            val args = Bundle()
            args.putInt("param1", totalCount)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
