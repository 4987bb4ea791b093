/*
 * Shows a full-width input dialog at the bottom of the screen for replying to a review.
 * newInstance stores four ids as arguments, and onCreate reads them back and resets the
 * ViewModel's success flag. onCreateView then wires the send button and the observers. Sending
 * passes a request map to addEvaluation, and the success LiveData reports each value to listener
 * and closes the dialog on true.
 */
package com.torririo.app.ui.evaluation

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.ViewBindingAdapter
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.base.BaseDialogFragment
import keyboard.KeyboardUtils
import helper.bindActivity
import helper.bindProgress
import helper.bindToast
import kotlin.jvm.JvmStatic

class CommentShopFragment : BaseDialogFragment() {
    private var commentId: String? = null
    private var parentId: String? = null
    private var orderId: String? = null
    private var goodsId: String? = null
    /**
     * Scoped to this fragment, so each dialog instance has its own success flag.
     */
    private val viewModel: EvaluationViewModel by lazy { ViewModelProvider(this).get(EvaluationViewModel::class.java) }
    var listener: SubmitListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            commentId = it.getString("param1")
            orderId = it.getString("param2")
            goodsId = it.getString("param3")
            parentId = it.getString("param4")
        }
        // This is set before the observer in onCreateView attaches, so once that observer is
        // active it receives this false and listener gets onSubmit(false) when the dialog opens.
        viewModel.getSuccessLiveData().value = false
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The window is transparent, undimmed and pinned to the bottom at full width; the keyboard
        // starts hidden and the window resizes when it appears.
        dialog?.window?.apply {
            super.onActivityCreated(savedInstanceState)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            attributes.dimAmount = 0f
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_comment, container, false)
        val commentEt = root.findViewById<EditText>(R.id.comment_et)
        val sendBtn = root.findViewById<TextView>(R.id.comment_send)
        ViewBindingAdapter.setOnClick(sendBtn, View.OnClickListener {
            if (it.id == R.id.comment_send) {
                val content = commentEt.text.toString().trim()
                // Input that is blank after trimming sends nothing and shows no message.
                if (content.isNotBlank()) {
                    val mapData = HashMap<String, Any?>()
                    mapData["goods_id"] = goodsId
                    mapData["content"] = content
                    // service_rank is fixed at 5, and parent_id carries commentId, the param1
                    // argument.
                    mapData["service_rank"] = 5
                    mapData["parent_id"] = commentId
                    viewModel.addEvaluation(mapData)
                }
            }
        }, true)



        // A false value reaches listener but leaves the dialog open.
        viewModel.getSuccessLiveData().observe(viewLifecycleOwner, Observer {
            listener?.onSubmit(it)
            if (it) {
                dismiss()
            }
        })
        viewModel.bindActivity(viewLifecycleOwner, requireActivity() as BaseActivity)
        viewModel.bindProgress(viewLifecycleOwner)
        viewModel.bindToast(viewLifecycleOwner)
        // Open the keyboard shortly after the input field is attached
        commentEt.postDelayed(Runnable {
            // If the fragment detaches within the 100 ms delay, context is null and no keyboard
            // opens.
            context?.let { KeyboardUtils.showSoftInput(it, commentEt) }
        }, 100)


        return root
    }

    fun setListenerNonNull(listener: SubmitListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Keys param1 to param4 must match those read in onCreate, in the order commentId,
         * orderId, goodsId, parentId.
         */
        @JvmStatic
        fun newInstance(
            commentId: String?,
            orderId: String?,
            goodsId: String?,
            parentId: String?
        ): CommentShopFragment {
            val fragment = CommentShopFragment()
            val bundle = Bundle()
            bundle.putString("param1", commentId)
            bundle.putString("param2", orderId)
            bundle.putString("param3", goodsId)
            bundle.putString("param4", parentId)
            fragment.arguments = bundle
            return fragment
        }

    }


    /**
     * Receives every success value, including the initial false, not only the results of a send.
     */
    interface SubmitListener {
        fun onSubmit(isSuccess: Boolean)
    }
}
