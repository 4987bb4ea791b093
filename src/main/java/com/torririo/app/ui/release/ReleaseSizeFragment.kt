/*
 * Shows a bottom-aligned dialog where the user picks a length in centimetres on a non-cyclic
 * wheel, and writes the choice into the activity-scoped ReleaseViewModel's total. The wheel holds
 * 599 labels for 1 to 599, so wheel index i stands for the value i + 1. On opening, getSavedIndex
 * turns total into an index, and confirming writes currentItem + 1 back. Radio buttons in the
 * layout jump the wheel to the index stored in their tag, and cancel closes without touching
 * total.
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
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment

class ReleaseSizeFragment : BaseDialogFragment() {

    /**
     * The view model is scoped to the activity, so the value written here is seen by every screen
     * of that activity that uses ReleaseViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[ReleaseViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // The style takes effect because it is set before DialogFragment builds its dialog.
        setStyle(STYLE_NORMAL, R.style.bottomDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            super.onActivityCreated(savedInstanceState)
            val mDrawable = ColorDrawable(Color.TRANSPARENT)
            setBackgroundDrawable(mDrawable)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            setGravity(Gravity.BOTTOM) //可设置dialog的位置

            // Full screen width with content height, together with bottom gravity, makes a sheet
            // along the lower edge of the screen.
            setLayout(
                dm.widthPixels,
                WindowManager.LayoutParams.WRAP_CONTENT
            ) //设置dialog的大小，来控制显示效果
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_release_size, container, false); let {
            root.findViewById<TextView>(R.id.cancel_pop).setOnClickListener {
                dismiss()
            }
            root.findViewById<TextView>(R.id.commit_pop).setOnClickListener {
                viewModel.total.value = requireView().findViewById<WheelView>(R.id.wheelView).currentItem + 1
                dismiss()
            }
            // The tag is used as the index itself, not minus one, so a tag of "9" selects index 9,
            // which shows "10厘米".
            root.findViewById<RadioGroup>(R.id.release_size_group).setOnCheckedChangeListener { group, checkedId ->
                requireView()
                    .findViewById<WheelView>(R.id.wheelView)
                    .currentItem = (group.findViewById<RadioButton>(checkedId).tag as String).toInt()
            }
            val mWheelView = root.findViewById<WheelView>(R.id.wheelView)
            val items = mutableListOf<String>()
            (1 until 600).forEach {
                items.add("${it}厘米")
            }
            mWheelView.setItemsVisibleCount(5)
            mWheelView.adapter = StringWheelAdapter(items)
            mWheelView.setCyclic(false)
            mWheelView.currentItem = getSavedIndex()

        }
        return root
    }

    private fun getSavedIndex(): Int {
        // A total of 12 gives index 11, a total of 0 or below gives 0, and a null total falls
        // through to 0.
        viewModel.total.value?.let {
            val index = it - 1
            return if (index > 599) 599 else if (index < 0) 0 else index
        }
        return 0
    }

    inner class StringWheelAdapter(val items: List<String>) : WheelAdapter<String> {
        override fun getItemsCount(): Int = items.size
        override fun getItem(index: Int): String = items[index]
        override fun indexOf(o: String?): Int = items.indexOf(o)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
