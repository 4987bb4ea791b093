/*
 * A bottom-sheet style dialog for writing a comment or reply on a moment. newInstance stores the
 * moment id, the parent comment id and the hint text as arguments, and onCreate reads them back.
 * The send button turns the typed text into a request map and passes it to the activity-scoped
 * CommentMomentsViewModel. The dialog watches that ViewModel: a non-null comments value closes it,
 * the loading state toggles the progress indicator, and server errors are shown as toasts. Because
 * the ViewModel is shared with the activity, its comment result is cleared on creation so that an
 * earlier value does not close a new dialog.
 */
package com.torririo.app.ui.circle_friends.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.ViewBindingAdapter
import keyboard.KeyboardUtils
import app.common.support.EmptyChecker
import app.common.support.ToastUtils
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.lib_common.net.ServerException

/**
 * 评论朋友圈
 *
 * @Package: com.torririo.app.ui.circle_friends.common
 */
class CommentMomentsFragment : BaseDialogFragment() {
    private var momentsId: String? = null
    private var pid: String? = null
    private var prefix: String? = null

    /**
     * Scoped to the host activity, so it outlives this dialog and is shared by every instance the
     * activity shows.
     */
    private val viewModel: CommentMomentsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            momentsId = it.getString("param1")
            pid = it.getString("param2")
            prefix = it.getString("param3")
        }
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.bottomDialogStyle
        )
        viewModel.commentsLiveData.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.let { dialogWindow ->
            super.onActivityCreated(savedInstanceState)

            // The window gets a transparent background, is anchored to the bottom and dimmed
            // behind at 0.3, and is as wide as the display and as tall as moments_et_height.
            dialogWindow.setBackgroundDrawable(
                ColorDrawable(

                    Color.TRANSPARENT
                )
            )
            val m = dialogWindow.windowManager
            val d = m.defaultDisplay
            val dm = DisplayMetrics()
            d.getMetrics(dm)
            dialogWindow.setGravity(Gravity.BOTTOM)
            val lp = dialogWindow.attributes
            lp.dimAmount = 0.3f
            dialogWindow.attributes = lp
            dialogWindow.setLayout(
                dm.widthPixels, resources.getDimensionPixelOffset(
                    R.dimen.moments_et_height
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_comment3, container, false)

        val et = root.findViewById<EditText>(R.id.moments_comment_et)
        // An empty prefix keeps the layout's own hint.
        if (!EmptyChecker.isEmpty(prefix)) {
            et.hint = prefix
        }
        val send = root.findViewById<TextView>(R.id.moments_send)
        ViewBindingAdapter.setOnClick(send, View.OnClickListener {
            val content = et.text.toString()

            // Empty input sends nothing. moments_id is added only when it is non-null and pid only
            // when it is non-empty, so a reply carries pid while a top-level comment does not.
            if (!EmptyChecker.isEmpty(content)) {
                val hashMap = hashMapOf<String, Any>()
                momentsId?.let {
                    hashMap["moments_id"] = it
                }
                if (!EmptyChecker.isEmpty(pid)) {
                    hashMap["pid"] = pid!!
                }
                hashMap["comment_content"] = content

                viewModel.postComment(
                    hashMap
                )
            }
        }, true)
            // Requests the soft keyboard 300 ms later, and skips it if the fragment has lost its
            // context by then.
            et?.postDelayed({
                context?.let {
                    KeyboardUtils.showSoftInput(
                        it, et
                    )
                }
            }, 300)
        viewModel.exceptionLiveData.observe(viewLifecycleOwner, ServerErrorObserver)
        // Any non-null result, whatever its content, counts as a successful post and dismisses the
        // dialog.
        viewModel.commentsLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                dismiss()
            }
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                dismissProgress()
            }
        }

        return root
    }

    /**
     * A single stateless observer reused across views; null exceptions, or exceptions without a
     * message, show nothing.
     */
    private object ServerErrorObserver : Observer<ServerException> {
        override fun onChanged(it: ServerException?) {
            it?.msg?.let { it1 -> ToastUtils.show(it1) }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param momentsId 朋友圈id
         * @param pid 评论id
         * @param prefix 默认mention
         *
         * @return A new instance of fragment CommentMomentsFragment.
         */
        @JvmStatic
        fun newInstance(momentsId: String?, pid: String?, prefix: String? = "回复楼主：") =
            CommentMomentsFragment().apply {
                // These keys must match the ones read in onCreate. The prefix defaults to the
                // reply-to-poster hint unless a caller passes its own, and an explicit null leaves
                // the layout hint in place.
                arguments = Bundle().apply {
                    putString("param1", momentsId)
                    putString("param2", pid)
                    putString("param3", prefix)
                }
            }
    }
}
