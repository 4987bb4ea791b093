/*
 * Shows a bottom-anchored dialog with a non-cyclic wheel of two gender labels. It reads the
 * current gender from the activity-scoped UserInformationViewModel, turns it into a wheel index,
 * and on commit writes the chosen index back as a string. Because the view model comes from the
 * activity, the activity and anything else sharing it observe the same gender LiveData. onCreate
 * sets the style, onCreateView builds the wheel, and onActivityCreated sizes the window once the
 * dialog exists.
 */
package com.torririo.app.ui.mine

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
import androidx.lifecycle.ViewModelProvider
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import kotlinx.android.synthetic.main.fragment_share_money.*

class GenderFragment : BaseDialogFragment() {
    // Scoped to the activity, not the fragment, so the value written on commit outlives this
    // dialog.
    private val viewModel: UserInformationViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserInformationViewModel::class.java)
    }
    // The position in this list is the stored gender value: "0" is the first label and "1" the
    // second.
    private var items: List<String> = listOf("女", "男")
    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottomDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window = dialog?.window ?: return
        super.onActivityCreated(savedInstanceState)
        // A transparent window background lets the layout's own background and shape show at the
        // edges.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wm = window.windowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)

        window.setGravity(Gravity.BOTTOM)
        // Full screen width with wrapped height, so together with Gravity.BOTTOM the dialog
        // appears as a bottom sheet.
        val w = displayMetrics.widthPixels
        window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_share_money, container, false)
        root.findViewById<TextView>(R.id.cancel_pop).setOnClickListener {
            dismiss()
        }
        root.findViewById<TextView>(R.id.user_info_gender_title).text = "选择性别"
        root.findViewById<TextView>(R.id.commit_pop).setOnClickListener {
            // Here wheelView resolves through the synthetic layout import, not the local declared
            // below, and is looked up in the fragment's view at click time; picking the second
            // label stores "1".
            viewModel.gender.value = wheelView.currentItem.toString()
            dismiss()
        }
        val wheelView = root.findViewById<WheelView>(R.id.wheelView)
        wheelView.adapter = GenderWheelAdapter(items)
        wheelView.setItemsVisibleCount(3)
        wheelView.setCyclic(false)

        getSelectedIndex()
        var gender = viewModel.gender.value
        // Null or any other string falls back to "0", so parseInt below cannot throw; for example
        // "2" selects the first item.
        if (gender != "0" && gender != "1") {
            gender = "0"
        }
        wheelView.setCurrentItem(Integer.parseInt(gender))
        return root
    }

    // Maps the stored gender to a wheel index: null gives 0, "5" gives 0 and "1" gives 1.
    private fun getSelectedIndex(): Int {
        // A non-numeric string counts as none; a negative value passes through unchanged.
        val index = viewModel.gender.value?.toIntOrNull()
        return when {
            index == null -> 0
            index > 1 -> 0
            else -> index
        }
    }

    // Serves the label list to WheelView; getItem throws for an index outside the list.
    inner class GenderWheelAdapter(
        val items: List<String>
    ) : WheelAdapter<String> {
        /**
         * Returns -1 when the label is not in the list.
         */
        override fun indexOf(o: String?): Int {
            return items.indexOf(o)
        }

        override fun getItemsCount(): Int {
            return items.size
        }

        override fun getItem(index: Int): String {
            return items[index]
        }
    }
}
