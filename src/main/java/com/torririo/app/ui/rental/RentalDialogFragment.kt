/*
 * Shows a phone number in a centred dialog with a partly coloured title, and reports a button
 * click back through an activity-scoped NormalFgViewModel. newInstance stores the number in the
 * arguments under "param1", onCreate reads it back, and onCreateView puts it into the layout. For
 * that reason the number appears only when the fragment is built through newInstance.
 * onActivityCreated then sizes the window to the screen width less a fixed margin. The button
 * writes false to dialogResult and dismisses the dialog.
 */
package com.torririo.app.ui.rental

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import binding.setClickListener
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.dialog.NormalFgViewModel

/**
 * A simple [Fragment] subclass.
 * 显示电话号码的弹窗
 */
class RentalDialogFragment : BaseDialogFragment() {
    /**
     * Stays null when no arguments were given; the TextView then shows empty text.
     */
    private var phone: String? = null

    /**
     * Taken from the activity's ViewModelProvider, so the host activity and its other fragments
     * get this same instance and can observe dialogResult.
     */
    val fgViewModel: NormalFgViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NormalFgViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            phone = it.getString("param1")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { dialogWindow ->
            //去除系统默认的dialog边框
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Filled with the full display metrics, so the width below follows the screen size.
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION")
            dialogWindow.windowManager.defaultDisplay.getMetrics(dm)
            dialogWindow.setGravity(Gravity.CENTER)
            //设置宽度
            val width = dm.widthPixels - resources.getDimensionPixelOffset(R.dimen.dp_40)
            // The height wraps the content, so only the width is fixed.
            dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rental_dialog, container, false).apply {
            findViewById<TextView>(R.id.rental_phone_tv).text = phone
            // Colours the characters at indexes 9, 10 and 11 of rentalTile as color_88BE4C, red,
            // then color_88BE4C. The string needs at least 12 characters, or setSpan throws.
            findViewById<TextView>(R.id.fg_rental_title).text =
                SpannableStringBuilder(getString(R.string.rentalTile)).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_88BE4C
                            )
                        ),
                        9,
                        10,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.red
                            )
                        ),
                        10,
                        11,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_88BE4C
                            )
                        ),
                        11,
                        12,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            // 点击后回传 false 并关闭弹窗
            findViewById<View>(R.id.rental_phone_btn).setClickListener({
                // The value reaches any observer of the shared dialogResult before the dialog is
                // dismissed.
                fgViewModel.dialogResult.value =
                    false
                this@RentalDialogFragment.dismiss()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param phone 要显示的电话号码
         * @return A new instance of fragment RentalDialogFragment.
         */
        @JvmStatic
        fun newInstance(phone: String) =
            RentalDialogFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one onCreate reads. The fragment keeps its arguments
                    // when it is recreated, so the number survives a configuration change.
                    putString("param1", phone)
                }
            }
    }
}
