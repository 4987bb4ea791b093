/*
 * Each adapter row is a list of MerchantCatagory shown as a four-column grid of RadioButtons
 * inside a MyRadioGroup. The buttons are rebuilt every time the row is bound. convert works out
 * the column width from itemWidth and hides the divider on the last row. It also installs a group
 * listener that registers each checked button id as a child-click id. fillRadioGroup creates and
 * sizes the buttons, then re-checks the first category whose check flag is set. needSelector
 * chooses between selectable styling and a fixed default look.
 */
package com.torririo.app.ui.business_checkin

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
import app.common.support.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.MerchantCatagory
import com.torririo.app.widget.MyRadioGroup

/**
 * 业务行业 适配器
 */
class BusinessCategoryAdapter(layoutResId: Int, listCategory: ArrayList<List<MerchantCatagory>>?,val itemWidth: Int, val listener: CategorySelectListener,private val needSelector: Boolean = true) :
    BaseQuickAdapter<List<MerchantCatagory>, BaseViewHolder>(layoutResId, listCategory), RadioGroup.OnCheckedChangeListener{

    override fun convert(helper: BaseViewHolder, item: List<MerchantCatagory>) {
        val radioButton = helper.getView<MyRadioGroup>(R.id.customRadioGroup)
        val lineView = helper.getView<View>(R.id.business_category_line)
        // The divider line is hidden only on the last row, so rows are separated but nothing
        // trails the list.
        lineView.visibility = if (helper.adapterPosition == data.size-1) View.GONE else View.VISIBLE
        // One padding value is used for the column gap, the row gap and the extra button height.
        val padding = context.resources.getDimensionPixelOffset(R.dimen.dp_7)
        item.let { list->
            radioButton.setOnCheckedChangeListener { _, checkedId ->
                Logger.log("categoryName", "checkedId $checkedId")
                // Each newly checked id is added to the child-click ids only once, because the
                // contains guard keeps the list from growing on repeated checks.
                if (checkedId == R.id.Big_flower) {
                    if (!getChildClickViewIds().contains(R.id.Big_flower))
                        addChildClickViewIds(R.id.Big_flower)
                } else if (checkedId == R.id.Small_flower) {
                    if (!getChildClickViewIds().contains(R.id.Small_flower))
                        addChildClickViewIds(R.id.Small_flower)
                } else {
                    if (!getChildClickViewIds().contains(checkedId)){
                        addChildClickViewIds(checkedId)
                    }
                }
            }
            // Four columns share three gaps: with itemWidth 1000 and padding 20, (1000 - 60) / 4 =
            // 235, minus 1 gives 234. The extra pixel absorbs rounding so four buttons plus
            // margins still fit.
            fillRadioGroup(((itemWidth - padding * 3) / 4f).toInt()-1, radioButton, list, padding, helper)
        }
    }

    private fun fillRadioGroup(
        width: Int,
        radioButton: RadioGroup,
        list: List<MerchantCatagory>,
        padding: Int,
        helper: BaseViewHolder
    ) {
        // Rows are recycled, so old buttons are removed first; otherwise buttons from a previous
        // binding would pile up.
        radioButton.removeAllViews()
        for ((index, categoryBean) in list.withIndex()) {
            val categoryName = categoryBean.cate_name
            val rb = RadioButton(context)
            // Only the two names matching these string resources get fixed ids, which the
            // listeners compare against. Other buttons are given no explicit id here.
            if (categoryName == context.getString(R.string.big_flower)) {
                Logger.log("categoryName", categoryName + R.id.Big_flower)
                rb.id = R.id.Big_flower
            } else if (categoryName == context.getString(R.string.small_flower)) {
                Logger.log("categoryName", categoryName + R.id.Small_flower)
                rb.id = R.id.Small_flower
            }
            rb.text = categoryName
            // The category object is the tag, so the checked category's button can be found again
            // with findViewWithTag below.
            rb.tag = list[index]
            rb.setButtonDrawable(null)
            if (needSelector){
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.home_popup_tv_color
                    )
                )
                rb.background =
                    ContextCompat.getDrawable(context, R.drawable.home_popup_btn)
            }else{
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_333333
                    )
                )
                rb.background =
                    ContextCompat.getDrawable(context, R.drawable.home_popup_default)
            }

            rb.gravity = Gravity.CENTER
            val mRect = Rect()
            val textPaint = rb.paint
            textPaint?.getTextBounds(categoryName, 0, categoryName.length, mRect)
            // Measures the wrapped text height at the column width, using the Builder on API 23+
            // and the older constructor below that.
            val textLayout: StaticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(categoryName, 0, categoryName.length, rb.paint, width).build()
            } else {
                StaticLayout(
                    categoryName,
                    rb.paint,
                    width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    0f,
                    false
                )
            }
            rb.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked){
                    // Every button reports -1 when it becomes checked, not a row position.
                    listener.onCategorySelected(-1)
                }
            }
            // Example: a 40 px text layout with padding 20 gives a height of 40 + 26 = 66 px.
            val height = (textLayout.height + padding*1.3f).toInt()

            val layoutParams = ViewGroup.MarginLayoutParams(width, height)
             // Every button except indexes 3, 7, 11 and so on gets an end margin, leaving the
             // fourth column flush.
             if ((index + 1) % 4 != 0) layoutParams.marginEnd = padding
            // Indexes above 3 are on the second row or later, so only they get a top margin.
            if (index > 3) {
                layoutParams.topMargin = padding
            }
            rb.layoutParams = layoutParams
            rb.gravity = Gravity.CENTER

            radioButton.addView(rb)
        }
        //找到选中的项
        var firstCategory: MerchantCatagory? = null
        // Only the first category flagged check is restored, and any later flagged ones are
        // ignored.
        for (merchantCategory in list) {
            if (merchantCategory.check) {
                firstCategory = merchantCategory
                break
            }
        }
        if (firstCategory != null) {
            val radioButton1 =
                radioButton.findViewWithTag<RadioButton>(firstCategory)
            if (radioButton1.id == R.id.Big_flower) {
                // For the two fixed-id buttons, performClick fires the button's click handling and
                // check records the id in the group. The two branches run these in opposite order.
                radioButton1.performClick()
                radioButton.check(radioButton1.id)
            } else if (radioButton1.id == R.id.Small_flower) {
                radioButton.check(radioButton1.id)
                radioButton1.performClick()
            } else {
                val checkedBtn = radioButton.findViewWithTag<View>(firstCategory) as RadioButton
                // Other categories are checked directly on the button, which also triggers its own
                // checked listener.
                checkedBtn.isChecked = true
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Reports -1, like the per-button listeners.
        listener.onCategorySelected(-1)
    }

    /**
     * Callers shown here only ever pass -1.
     */
    interface CategorySelectListener {
        fun onCategorySelected(adapterPosition: Int)
    }
}
