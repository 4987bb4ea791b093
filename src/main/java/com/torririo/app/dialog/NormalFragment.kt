/*
 * Confirm dialog that shows a title, a message and two buttons, all passed in through newInstance,
 * and reports the user's choice through a ViewModel scoped to the host activity. newInstance
 * writes four strings into the arguments bundle, and onCreate reads them back. onCreateView binds
 * them into the data-bound layout and attaches ActionHandler as the click handler. Each button
 * sets dialogResult to true or false and then dismisses the dialog. Because the ViewModel belongs
 * to the activity, an observer there still receives the answer after the dialog is gone.
 */
package com.torririo.app.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.databinding.FragmentNormalBinding

/**
 * A simple [Fragment] subclass.
 * Use the [NormalFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NormalFragment : BaseDialogFragment() {

    /**
     * The provider is scoped to requireActivity(), so this instance is shared with the activity
     * and with anything else in it. Reading the property before the fragment is attached throws.
     */
    val viewModel: NormalFgViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NormalFgViewModel::class.java)
    }

    private var title: String? = null
    private var content: String? = null
    private var leftText: String? = null
    private var rightText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // The keys param1 to param4 must match the ones newInstance writes. A missing key leaves
        // its field null, and that view is then left unchanged.
        arguments?.let {
            title = it.getString("param1")
            content = it.getString("param2")
            leftText = it.getString("param3")
            rightText = it.getString("param4")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.let { window ->
            super.onActivityCreated(savedInstanceState)
            // ColorDrawable(0) is fully transparent, so only the layout's own background is
            // visible behind the content.
            window.setBackgroundDrawable(ColorDrawable(0))
            val wm = window.windowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            //设置dialog的具体参数
            window.setGravity(Gravity.CENTER)
            // The width is the screen width minus dp_60. For example, a 1080 px screen with dp_60
            // at 180 px gives a 900 px dialog. The height wraps the content.
            window.setLayout(
                dm.widthPixels - resources.getDimensionPixelOffset(R.dimen.dp_60),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var v = inflater.inflate(R.layout.fragment_normal, container, false)
        // bind can return null, so every binding access below is null-safe.
        val binding = DataBindingUtil.bind<FragmentNormalBinding>(v)
        binding?.setClick(ActionHandler())
        // Content is set whenever it is non-null, even when it is empty. The other three views are
        // hidden when their text is empty.
        content?.run {
            binding?.contentView?.text = this
        }
        setTextOrHide(title, binding?.titleView)
        setTextOrHide(leftText, binding?.leftView)
        setTextOrHide(rightText, binding?.rightView)
        return v
    }

    /**
     * Null text leaves the view as the layout defines it, and empty text hides it with GONE. Any
     * other text is shown. For example, newInstance(title = "") hides the title view.
     */
    private fun setTextOrHide(text: String?, any: TextView?) {
        text?.run {
            if (isEmpty()) any?.visibility = View.GONE else any?.text = this
        }
    }

    inner class ActionHandler() {
        /**
         * The value is set before dismiss, so the result is delivered even though the dialog then
         * closes. setValue runs here on the main thread, inside the click callback.
         */
        fun onConfirm() {
            viewModel.dialogResult.value = true
            dismiss()
        }

        fun onCancel() {
            viewModel.dialogResult.value = false
            dismiss()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment NormalFragment.
         */
        @JvmStatic
        fun newInstance(
            title: String = "",
            content: String = "",
            left: String = "取消",
            right: String = "确定"
        ) =
            NormalFragment().apply {
                // The defaults give an empty title, which is hidden, and empty content, which is
                // shown as blank text. They also give the 取消 and 确定 button labels.
                arguments = Bundle().apply {
                    putString("param1", title)
                    putString("param2", content)
                    putString("param3", left)
                    putString("param4", right)
                }
            }
    }
}
