/*
 * Shows a centered dialog with a title, a message and one button that closes it. newInstance
 * stores the two texts in the arguments bundle, onCreate copies them into fields, and onCreateView
 * writes them into the inflated views, so the arguments must be set before the fragment is
 * created. onActivityCreated then sizes the window to nearly the screen width and gives it a
 * transparent background.
 */
package com.torririo.app.ui.rental

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import kotlinx.android.synthetic.main.fragment_palnt_rental_des.view.*

/**
 * A simple [Fragment] subclass.
 * Use the [PalantRentalDesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PalantRentalDesFragment : BaseDialogFragment() {
    // These stay null when no arguments were given, and then the texts defined in the layout are
    // kept.
    private var title: String? = null
    private var message: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)
        // The keys read here must match the ones written by newInstance, or the fields stay null.
        arguments?.let {
            title = it.getString("param1")
            message = it.getString("param2")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.run {
            super.onActivityCreated(savedInstanceState)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wm =
                windowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            setGravity(Gravity.CENTER)
            val lp = attributes
            attributes = lp
            // The width is the screen width minus the dp_40 dimension, so a 1080 px screen with a
            // 120 px dimension gives 960 px, while the height follows the content.
            val w = dm.widthPixels - resources.getDimensionPixelOffset(R.dimen.dp_40)
            val h = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(w, h)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val certificationView =
            inflater.inflate(R.layout.fragment_palnt_rental_des, container, false)
        title?.let {
            certificationView.zb_title.text = it
        }
        message?.let {
            certificationView.zu_msg.text = it
        }
        // Dismissing is the button's only action, and no result is passed back to the caller.
        certificationView.i_see_btn?.setOnClickListener {
            dismiss()
        }
        return certificationView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param title Dialog title.
         * @param msg Dialog message.
         * @return A new instance of fragment PalantRentalDesFragment.
         */
        @JvmStatic
        fun newInstance(title: String, msg: String) =
            PalantRentalDesFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", title)
                    putString("param2", msg)
                }
            }
    }
}
