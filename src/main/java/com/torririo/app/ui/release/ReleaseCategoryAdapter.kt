/*
 * A BaseQuickAdapter where each item is one row's list of categories, drawn as RadioButtons in a
 * MyRadioGroup sized to fit four per line. Each bind rebuilds the buttons, hooks a
 * CategoryCheckedChangeListener onto the group, and restores the first bean flagged check. Any
 * checked button calls listener.clearOtherChecks(-1), which in CategoryRunnable clears the groups
 * of the attached rows.
 */
package com.torririo.app.ui.release

import android.graphics.Rect
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.ReleaseCategoryBean
import com.torririo.app.widget.MyRadioGroup
import app.common.support.Logger

/**
 * width is the RecyclerView width the button size is computed from. isNeedSelector picks the
 * selector text color and background over the plain default ones.
 */
class ReleaseCategoryAdapter(layoutResId:Int, data: ArrayList<List<ReleaseCategoryBean>>?,
                                   val width: Int, val listener: OnCategorySelectedListener, private val isNeedSelector:Boolean = true)
    :BaseQuickAdapter<List<ReleaseCategoryBean>,BaseViewHolder>(layoutResId,data),
    RadioGroup.OnCheckedChangeListener{

    interface OnCategorySelectedListener {
        fun clearOtherChecks(adapterPosition: Int)
    }
    override fun convert(
        helper: BaseViewHolder,
        item: List<ReleaseCategoryBean>
    ) {
        val customRadioGroup = helper.getView<MyRadioGroup>(R.id.customRadioGroup)
        val line = helper.getView<View>(R.id.business_category_line)
        // The divider is hidden only under the last row.
        if (helper.adapterPosition == data.size-1){
            line.visibility = View.GONE
        }else{
            line.visibility = View.VISIBLE
        }
        val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_7)
        customRadioGroup.setOnCheckedChangeListener(CategoryCheckedChangeListener(customRadioGroup,itemMargin,helper,this,item))
        // Four columns share three gaps. Example: width 1080 and itemMargin 21 give (1080-63)/4 =
        // 254.25, which becomes 254, minus 1 = 253.
        val fourItemWidth = ((width - itemMargin * 3) / 4f).toInt() - 1
        populateCategories(fourItemWidth,customRadioGroup, item, itemMargin, helper)
    }


    private fun populateCategories(
        fourItemWidth: Int,
        radioGroup: RadioGroup,
        categories: List<ReleaseCategoryBean>,
        itemMargin: Int,
        helper: BaseViewHolder,
    ) {
        // Holders are recycled, so old buttons are removed first; otherwise buttons from an
        // earlier row would pile up in the group.
        radioGroup.removeAllViews()

        for ((cIndex, category) in categories.withIndex()) {
            val name = category.name
            val rb = RadioButton(context)
            // Only names equal to the big_flower or small_flower strings get fixed ids. Every
            // other button is given no id here.
            if (name == context.getString(R.string.big_flower)){
                Logger.log("categoryName",name + "2131296263")
                rb.id = R.id.Big_flower
            }else if (name == context.getString(R.string.small_flower)){
                Logger.log("categoryName",name + "2131296282")
                rb.id = R.id.Small_flower
            }
            rb.text = name
            // The bean is stored as the tag so the checked bean's button can be found again with
            // findViewWithTag below.
            rb.tag = category
            rb.buttonDrawable = null
            if (isNeedSelector){
                rb.setTextColor(ContextCompat.getColorStateList(context, R.color.home_popup_tv_color))
                rb.background = ContextCompat.getDrawable(context, R.drawable.home_popup_btn)
            }else{
                rb.setTextColor(ContextCompat.getColorStateList(context, R.color.color_333333))
                rb.background = ContextCompat.getDrawable(context, R.drawable.home_popup_default)
            }
            rb.gravity = Gravity.CENTER
            val bounds = Rect()
            rb.paint?.getTextBounds(name,0,name.length,bounds)
            // Lay the text out at the button width to get its wrapped height
            val staticLayout = if (Build.VERSION.SDK_INT >= 23) {
                // API 23 and up uses the builder; older versions use the deprecated constructor.
                // Both wrap at fourItemWidth, so longer names wrap onto more lines and give a
                // taller layout.
                StaticLayout.Builder.obtain(name,0,name.length,rb.paint!!,fourItemWidth).build()
            } else {
                @Suppress("DEPRECATION")
                StaticLayout(name,rb.paint!!,fourItemWidth, Layout.Alignment.ALIGN_NORMAL,1F,0F,false)
            }
            rb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listener.clearOtherChecks(-1)
                }
            }
            // Example: a layout height of 40 with itemMargin 21 gives 40 + 27.3 = 67.3, which
            // becomes 67.
            val rbHeight = (staticLayout.height+itemMargin*1.3f).toInt()

            val params = ViewGroup.MarginLayoutParams(fourItemWidth, rbHeight)
            // Every button except indices 3, 7 and so on gets an end margin, so a line holds four:
            // 4×253 + 3×21 = 1075, which fits in 1080.
            if ((cIndex + 1) % 4 != 0) {
                params.marginEnd = itemMargin
            }
            // Indices 4 and above start on later lines and get a top margin.
            if (cIndex>3){
                params.topMargin = itemMargin
            }
            rb.layoutParams = params
            rb.gravity = Gravity.CENTER
            radioGroup.addView(rb)

        }


        // Only the first bean with check set is restored.
        val checked = categories.find { it.check }
        checked?.let {
            radioGroup.findViewWithTag<RadioButton>(checked).let {
                // Flower buttons are both clicked and checked, in opposite order for the two, so
                // their click handling runs; any other button is just set checked.
                if (it.id == R.id.Big_flower){
                    it.performClick()
                    radioGroup.check(it.id)
                }else if (it.id == R.id.Small_flower){
                    radioGroup.check(it.id)
                    it.performClick()
                }else{
                    radioGroup.findViewWithTag<RadioButton>(checked).isChecked = true
                }
            }

        }

    }


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        listener.clearOtherChecks(-1)
    }
}
