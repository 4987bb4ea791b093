/*
 * Bottom dialog that lets the user pick one string from a wheel and stores it in a view model
 * shared with the host activity. The wheel is filled from options and starts on the index of the
 * view model's current value. Confirming writes the string at the wheel's current item into
 * selectedOption and dismisses; cancel only dismisses. onActivityCreated pins the window to the
 * bottom edge at full screen width with a transparent background.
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
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import androidx.lifecycle.ViewModelProvider

class ShareMoneyFragment : BaseDialogFragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity share selectedOption; lazy,
     * so requireActivity() runs only on first use in onCreateView.
     */
    private val viewModel: ShareMoneyViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ShareMoneyViewModel::class.java)
    }

    /**
     * The strings from toStringList(0, 100) act both as wheel items and as the stored value.
     */
    private var options: List<String> = ReleaseNewActivity.NumberRange.toStringList(0, 100)

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog itself is built, so the bottom dialog style is used
        // when it is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dialogWindow = dialog?.window ?: return
        super.onActivityCreated(savedInstanceState)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowManager = dialogWindow.windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // Bottom gravity together with the full screen width makes the dialog span the bottom
        // edge.
        dialogWindow.setGravity(Gravity.BOTTOM)
        val width = outMetrics.widthPixels
        dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_share_money, container, false)
        view.findViewById<TextView>(R.id.cancel_pop).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.commit_pop).setOnClickListener {
            // The adapter serves this same list, so the wheel position maps straight to a string:
            // currentItem 3 stores options[3].
            viewModel.selectedOption.value = options[view.findViewById<WheelView>(R.id.wheelView).currentItem]
            dismiss()
        }
        val wheelView = view.findViewById<WheelView>(R.id.wheelView)
        wheelView.adapter = OptionsWheelAdapter(options)
        // Shows five rows at once; non-cyclic, so scrolling stops at the first and last items
        // instead of wrapping.
        wheelView.setItemsVisibleCount(5)
        wheelView.setCyclic(false)
        // Looks up the last confirmed string in the same list, so reopening the dialog shows the
        // earlier choice.
        wheelView.currentItem = options.indexOf(viewModel.selectedOption.value)
        return view
    }

    /**
     * Serves the given list to WheelView: its item count, the item at a position, and the position
     * of an equal string.
     */
    inner class OptionsWheelAdapter (val items: List<String>): WheelAdapter<String> {
        override fun getItemsCount(): Int {
            return items.size
        }

        override fun getItem(index: Int): String {
            return items[index]
        }
        override fun indexOf(o: String?): Int {
            return items.indexOf(o)
        }
    }

}
