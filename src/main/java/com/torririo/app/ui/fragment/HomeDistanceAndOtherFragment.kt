/*
 * Shows a sort-option radio list as a dialog pinned to the top of the screen and reports the
 * chosen sort code through an activity-scoped HomePopupViewModel. newInstance stores a pixel
 * offset and the current sort code in the arguments, and onCreate copies them into fields.
 * onCreateView then preselects that code's button and wires the listener, and onActivityCreated
 * places the dialog window. Picking an option writes its code to homeType and closes the dialog.
 */
package com.torririo.app.ui.fragment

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
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import kotlin.jvm.JvmStatic

class HomeDistanceAndOtherFragment : BaseDialogFragment() {

    /**
     * Lazy, so requireActivity runs only on first use after attachment. Scoping to the activity
     * means other screens of the same activity observe this same instance.
     */
    private val viewModelLazy = lazy { ViewModelProvider(requireActivity()).get(HomePopupViewModel::class.java) }

    val popupViewModel : HomePopupViewModel
        get() {
            return viewModelLazy.value
        }

    private  var topMargin : Int = 0
    private  var sortType : Int = 0

    companion object{
        val sortLabels : List<String> = listOf("最新","距离","价格","包送","销量")
        fun getLatestSort() : Int {
            return 0
        }
        fun getPriceSort() : Int {
            return 2
        }
        fun getDistanceSort() : Int {
            return 1
        }
        fun getSalesSort() : Int {
            return 4
        }
        fun getDeliverySort() : Int {
            return 3
        }
        @JvmStatic
        fun newInstance(param1 : Int,type:Int) : HomeDistanceAndOtherFragment {
            val instance = HomeDistanceAndOtherFragment()
            val bundle = Bundle()
            bundle.putInt("param1",param1)
            bundle.putInt("param2",type)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        arguments?.let {
            topMargin = it.getInt("param1")
            sortType = it.getInt("param2")
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns early when there is no dialog window, leaving positioning undone.
        var window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//这将dialog的根布局背景设为透明
        val wm = window.windowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        window.setGravity(Gravity.TOP)
        val lp = window.attributes
        // With top gravity, y moves the window down by topMargin pixels.
        lp.y = topMargin
        // Leaves the content behind the dialog undimmed.
        lp.dimAmount = 0f
        window.attributes = lp
        val width = outMetrics.widthPixels
        // Full screen width and matching height, so the transparent area below the list also
        // belongs to the dialog.
        window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_home_distance_and_other, container, false)
        val rg = view.findViewById<RadioGroup>(R.id.home_distance_rg)
        (rg.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
        val fg_home_other = view.findViewById<LinearLayout>(R.id.fg_home_other)
        // Taps on this layout close the dialog without changing the sort.
        fg_home_other.setOnClickListener {
            dismiss()
        }
        val radioGroup = view.findViewById<RadioGroup>(R.id.home_distance_rg)
        // sortType must be a valid child index. An index with no child gives null and the cast
        // throws. Checking before the listener is attached keeps the preselection from writing
        // homeType or dismissing.
        val child = radioGroup.getChildAt(sortType)
        (child as RadioButton).isChecked = true
        // Codes match the companion getters; for example, home_price_rb writes 2, as
        // getPriceSort() returns.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.home_distance_rb -> {
                    popupViewModel.homeType.value = 1
                    dismiss()
                }
                R.id.home_contains_delivery_rb -> {
                    popupViewModel.homeType.value = 3
                    dismiss()
                }
                R.id.home_latest_rb -> {
                    popupViewModel.homeType.value = 0
                    dismiss()
                }
                R.id.home_price_rb -> {
                    popupViewModel.homeType.value = 2
                    dismiss()
                }
                R.id.home_sales_rb -> {
                    popupViewModel.homeType.value = 4
                    dismiss()
                }
                else -> {}
            }
        }

        return view
    }

    private var viewCache: HashMap<Int,View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * getOrPut stores nothing when the lookup returns null, so missing ids are searched again on
     * every call.
     */
    fun findCachedView(resId: Int): View? {
        val content = viewCache ?: HashMap()
        viewCache = content
        return content.getOrPut(resId){
            view?.findViewById(resId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing keeps views from the destroyed hierarchy from being returned later.
        clearViewCache()
    }

}
