/*
 * A dropdown-style dialog lets the user choose a size, a price range and a store count from three
 * rows of radio buttons, then publishes the choice through a view model shared with the activity.
 * newInstance packs the current filter into arguments, and onCreate reads them back into fields.
 * onCreateView builds the buttons from string arrays and checks the ones that match those fields.
 * ClickHandler's confirmSelection maps the checked buttons back through the companion lists into
 * the selections map and posts that map. Each button's tag is its index, so every string array
 * must be in the same order as its companion list.
 */
package com.torririo.app.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.support.EmptyChecker
import app.common.support.ScreenSizeUtils
import com.torririo.app.R
import com.torririo.app.base.BaseDialogFragment
import com.torririo.app.databinding.FragmentMerchandiseAttributeDialogBinding

class MerchandiseAttributeDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            topHeight: Int,
            startPrice: Double,
            endPrice: Double,
            size: Int,
            storeCount: Int
        ) =
            MerchandiseAttributeDialogFragment()
                .apply {
                    // These keys must match the ones read back in onCreate.
                    arguments =
                        Bundle().apply {
                            putInt("param1", topHeight)
                            putDouble("param2", startPrice)
                            putDouble("param3", endPrice)
                            putInt("param4", size)
                            putInt("param5", storeCount)
                        }
                }

        /**
         * The lists run parallel to the button order, so a checked button at index i selects entry
         * i. Price uses one index for both startPrices and endPrices: index 2 gives the range 9.9
         * to 39.9.
         */
        val sizeValues = listOf(0, 3, 2, 1)
        val startPrices = listOf(0.0, 1.0, 9.9, 39.9)
        val endPrices = listOf(10000.0, 9.9, 39.9, 9999999.0)
        val storeCounts = listOf(0, 1, 2)

        /**
         * These are the keys of the map posted to the view model.
         */
        val startPriceKey = "start_price"
        val endPriceKey = "end_price"
        val sizeKey = "size"
        val storeCountKey = "store_count"
    }

    private var binding: FragmentMerchandiseAttributeDialogBinding? = null
    /**
     * This pixel offset is used twice, as the window's y position and as the height of the topView
     * spacer.
     */
    private var topHeight = 0
    /**
     * The same map instance is cleared and refilled on every confirm.
     */
    private val selections = hashMapOf<String, Any>()

    var startPrice = 0.0
    var endPrice = 0.0
    var size = 0
    var storeCount = 0

    /**
     * The view model is scoped to the activity, so other observers in that activity receive the
     * posted filter.
     */
    val viewModel: HomePopupViewModel by lazy {
        ViewModelProvider(requireActivity())[HomePopupViewModel::class.java]
    }

    fun getSelections(): HashMap<String, Any> {
        return selections
    }

    private var listener: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their zero defaults.
        arguments?.let {
            topHeight = it.getInt("param1")
            startPrice = it.getDouble("param2")
            endPrice = it.getDouble("param3")
            size = it.getInt("param4")
            storeCount = it.getInt("param5")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is pinned to the top and shifted down by topHeight. It has no dimming and
        // spans the full screen width.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowManager = window.windowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            window.setGravity(Gravity.TOP)
            val lp = window.attributes
            lp.y = topHeight
            lp.dimAmount = 0f
            window.attributes = lp
            val width = displayMetrics.widthPixels
            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_merchandise_attribute_dialog, container, false
        )
        if (!EmptyChecker.isNull(context)) {
            val screenSize = ScreenSizeUtils.getInstance(context)
            // This is each button's width: the screen width minus 40dp, split three ways, less one
            // pixel. For example, a 1080 px screen with 120 px for dp_40 gives 960 / 3 - 1 = 319.
            val length = (screenSize.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.dp_40))
                .div(3) - 1
            binding = DataBindingUtil.bind<FragmentMerchandiseAttributeDialogBinding>(view)
            // After the groups are filled, the initial checks use the index of the current value
            // in its list, so a startPrice of 9.9 checks price button 2.
            binding?.let {
                (it.topView.layoutParams as LinearLayout.LayoutParams).height = topHeight
                it.setClick(ClickHandler())
                // Only the specs group is emptied before it is filled.
                it.specsRadioGroup.removeAllViews()
                populateRadioGroup(
                    length,
                    it.specsRadioGroup,
                    resources.getStringArray(R.array.homePopupMerchandiseSpecific)
                )
                populateRadioGroup(
                    length,
                    it.priceRadioGroup,
                    resources.getStringArray(R.array.homePopupMerchandisePrise)
                )
                populateRadioGroup(
                    length,
                    it.numRadioGroup,
                    resources.getStringArray(R.array.homePopupMerchandiseNubs)
                )
                (it.specsRadioGroup.getChildAt(sizeValues.indexOf(size)) as RadioButton).isChecked = true
                (it.priceRadioGroup.getChildAt(startPrices.indexOf(startPrice)) as RadioButton).isChecked =
                    true
                (it.numRadioGroup.getChildAt(storeCounts.indexOf(storeCount)) as RadioButton).isChecked =
                    true
            }
        }
        return view
    }

    private fun populateRadioGroup(length: Int, group: RadioGroup, array: Array<String>) {
        // Without a context no buttons are added to the group.
        if (EmptyChecker.isNull(context)) {
            return
        }
        for (i in array.indices) {
            val radioButton = RadioButton(context)
            radioButton.text = array[i]
            // This tag is what getCheckedTag later returns.
            radioButton.tag = i
            // With the radio circle removed, the button's look comes only from its background
            // drawable and text colours.
            radioButton.buttonDrawable = null
            radioButton.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.home_popup_btn
            )
            radioButton.gravity = Gravity.CENTER
            Rect().let { rect ->
                radioButton.paint?.getTextBounds(
                    array[i],
                    0,
                    array[i].length,
                    rect
                )
            }
            // This height is the text wrapped at the button width. Both branches use that same
            // width. The older constructor uses normal alignment, a 1.0 spacing multiplier and no
            // extra spacing.
            val build: StaticLayout
            // Measure the wrapped text height to size the button
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                build =
                    StaticLayout.Builder
                        .obtain(array[i], 0, array[i].length, radioButton.paint!!, length)
                        .build()
            } else {
                build =
                    StaticLayout(
                        array[i],
                        radioButton.paint!!,
                        length,
                        Layout.Alignment.ALIGN_NORMAL,
                        1.0f,
                        0.0f,
                        false
                    )
            }
            radioButton.setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.home_popup_tv_color
                )
            )
            val margin = resources.getDimensionPixelOffset(R.dimen.dp_12)
            // The height is the wrapped text plus 12dp above and below. For example, 40 px of text
            // with 36 px for dp_12 gives 112 px.
            val marginLayoutParams
                = ViewGroup.MarginLayoutParams(
                length,
                margin * 2 + build.height
            )
            // Every button except index 2 gets a 10dp end margin, so the third button in a row
            // ends without a gap.
            if (i != 2) marginLayoutParams.marginEnd =
                resources.getDimensionPixelOffset(R.dimen.dp_10)
            radioButton.layoutParams = marginLayoutParams
            group.addView(radioButton)
        }
    }

    interface Callback {
        fun onResult(uri: Uri)
    }


    /**
     * Returns the tag of the first checked child. If none is checked it returns 0, which maps to
     * the first entry of each list.
     */
    private fun getCheckedTag(view: RadioGroup): Int {

        for (i in 0 until view.childCount) {
            if ((view.getChildAt(i) as RadioButton).isChecked) {
                return view.getChildAt(i).tag as Int
            }
        }
        return 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements Callback.
        if (context is Callback) {
            listener = context
        }
    }


    /**
     * The layout receives this handler through setClick, so its views call these methods.
     */
    inner class ClickHandler {
        fun dismissDialog() {
            dismiss()
        }

        /**
         * Resets all three groups to their first button. Nothing is published until
         * confirmSelection runs.
         */
        fun selectDefaults() {
            binding?.let {
                (it.specsRadioGroup.getChildAt(0) as RadioButton).isChecked = true
                (it.priceRadioGroup.getChildAt(0) as RadioButton).isChecked = true
                (it.numRadioGroup.getChildAt(0) as RadioButton).isChecked = true
            }
        }

        /**
         * The price group is read for both lists, so the start and end prices always come from the
         * same index.
         */
        fun confirmSelection() {
            binding?.let {
                size = sizeValues[getCheckedTag(it.specsRadioGroup)]
                startPrice = startPrices[getCheckedTag(it.priceRadioGroup)]
                endPrice = endPrices[getCheckedTag(it.priceRadioGroup)]
                storeCount = storeCounts[getCheckedTag(it.numRadioGroup)]
                getSelections().clear()
                getSelections()[startPriceKey] = startPrice
                getSelections()[endPriceKey] = endPrice
                getSelections()[sizeKey] = size
                getSelections()[storeCountKey] = storeCount
                // Observers receive the same map object each time, and the next confirm rewrites
                // its contents.
                viewModel.filterParams.value = getSelections()

                // The dialog closes only after publishing, and only when a binding exists.
                dismiss()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the dialog from holding onto a detached host.
        listener = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
