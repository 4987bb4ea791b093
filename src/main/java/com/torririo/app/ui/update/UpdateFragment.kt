/*
 * Shows a version-update dialog. newInstance packs the update text and the version name into the
 * fragment arguments, and onCreate reads them back. onCreateView binds them into the layout, and
 * onActivityCreated sizes the window. Confirming writes true to checkLiveData on an
 * UpdateViewModel scoped to the host activity, so observers of that activity's ViewModel can
 * react. Both buttons dismiss the dialog.
 */
package com.torririo.app.ui.update

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.databinding.FragmentUpdateBinding
import com.torririo.app.viewmodel.UpdateViewModel
import kotlin.jvm.JvmStatic

class UpdateFragment : BaseDialogFragment() {

    /**
     * Filled from the arguments Bundle, which the fragment keeps across recreation, so each
     * onCreate sets these again.
     */
    private var updateContent: String? = null
    private var versionName: String? = null
    /**
     * Scoped to the activity, not the fragment, so this is the instance the host activity gets and
     * it outlives the dialog.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity()).get(UpdateViewModel::class.java) }

    companion object {
        @JvmStatic
        fun newInstance(updateContent: String, versionName: String): UpdateFragment {
            return UpdateFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read in onCreate, or the fields stay null.
                    putString("param1", updateContent)
                    putString("param2", versionName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            updateContent = it.getString("param1")
            versionName = it.getString("param2")
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window = dialog?.window ?: return
        super.onActivityCreated(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        val wm = window.windowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        window.setGravity(Gravity.CENTER)

        // Takes a fixed margin out of the screen width; on a 1080 px wide screen with dp_40 at 120
        // px, the dialog is 960 px wide.
        val width = displayMetrics.widthPixels - resources.getDimensionPixelOffset(R.dimen.dp_40)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_update, container, false)
        // bind returns null when the layout is not a data binding layout, so every use below is
        // null-safe.
        val binding: FragmentUpdateBinding? = DataBindingUtil.bind(view)
        binding?.click = ClickHandler()
        // If versionName is null, the template writes the text null into the title.
        binding?.titleText?.text = "发现新版本${versionName}"
        binding?.contentText?.text = updateContent
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickHandler {
        /**
         * 取消
         */
        fun onCancelClick() {
            dismiss()
        }

        /**
         * 确定
         */
        fun onConfirmClick() {
            // Setting value needs the main thread, which click callbacks run on; the
            // activity-scoped ViewModel keeps the value after this dialog is gone.
            viewModel.checkLiveData.value = true
            dismiss()
        }
    }


}
