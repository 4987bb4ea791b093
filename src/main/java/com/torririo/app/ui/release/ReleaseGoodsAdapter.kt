/*
 * Binds a list of HotGood rows in which the first row shows the goods' first image and shop_price,
 * and every later row shows its spec_img and price. Price and quantity fields get watchers that
 * show their labels only while they hold text, and the price field also gets a money input filter.
 * Each row's notEditable flag picks between two states: in one, all three text fields are locked
 * and the status view reads 编辑; in the other, the fields are unlocked and may take focus according
 * to the row's focal flags. Taps on the status, delete, size and image views are passed to the
 * caller through BaseQuickAdapter's child click mechanism.
 */
package com.torririo.app.ui.release

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.toAbsoluteUri as asImageUrl
import app.common.support.EmptyChecker
import app.image2.ImageLoaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.lib_common.widget.SwipeItemLayout
import filter.MoneyInputFilter

/**
 * The list passed in becomes the adapter's data, so position 0 of that list is the row bound
 * differently.
 */
class ReleaseGoodsAdapter(goodsList: ArrayList<HotGood>) :
    BaseQuickAdapter<HotGood, BaseViewHolder>(R.layout.item_release_goods_layout, goodsList) {

    init {
        // This adapter handles none of these views' taps itself; they reach whatever child click
        // listener the owner sets.
        addChildClickViewIds(
            R.id.item_rg_status_tv, R.id.item_rg_delete_tv,
            R.id.item_rg_goods_size, R.id.item_rg_iv
        )
    }

    override fun convert(helper: BaseViewHolder, item: HotGood) {
        // The first row cannot be swiped open, while all later rows can.
        helper.getView<SwipeItemLayout>(R.id.item_rg_swipe_item)
            .setSwipeEnable(helper.adapterPosition != 0)

        // 输入框有内容时显示标签，空内容时隐藏。
        attachPriceWatcher(
            helper.getView<EditText>(R.id.item_rg_goods_price),
            helper.getView<View>(R.id.item_rg_goods_price_label)
        )
        attachQuantityWatcher(
            helper.getView<EditText>(R.id.item_rg_goods_num),
            helper.getView<View>(R.id.item_rg_goods_num_label)
        )
        // The watchers are attached before the setText calls below, so binding a value already
        // shows or hides each label, and an empty string hides it.
        if (helper.adapterPosition == 0) {
            // With no images, no load is started for the first row's image view.
            if (!item.images.isEmpty()) {
                ImageLoaders.with(context)
                    .load(item.images[0].image_url.asImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.add)
                    .into(helper.getView<ImageView>(R.id.item_rg_iv))
            }
            helper.setText(R.id.item_rg_goods_price, item.shop_price)
        } else {
            ImageLoaders.with(context)
                .load(item.spec_img.asImageUrl())
                .centerCrop()
                .placeholder(R.drawable.add)
                .into(helper.getView<ImageView>(R.id.item_rg_iv))
            helper.setText(R.id.item_rg_goods_price, item.price)
        }




        // A blank height and the string "0" both count as unset and give grey hint text. Otherwise
        // a height of "15", for example, shows "15厘米" in dark text.
        if (EmptyChecker.isEmpty(item.height) || item.height == "0") {
            helper.getView<TextView>(R.id.item_rg_goods_size)
                .setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            helper.setText(R.id.item_rg_goods_size, "请输入高度")
        } else {
            helper.getView<TextView>(R.id.item_rg_goods_size)
                .setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            helper.setText(R.id.item_rg_goods_size, item.height + "厘米")
        }
        helper.setText(R.id.item_rg_goods_name, item.goods_name)
        helper.setText(R.id.item_rg_goods_num, item.store_count)

        // Pressing Next on the name field clicks the size view instead of moving focus, and
        // returning true consumes the action. Any other action returns false, so the default
        // handling applies.
        helper.getView<EditText>(R.id.item_rg_goods_name)
            .setOnEditorActionListener { _, actionId, _ ->

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    helper.getView<TextView>(R.id.item_rg_goods_size).performClick()
                    return@setOnEditorActionListener true
                }
                false
            }


        if (item.notEditable) {

            helper.getView<TextView>(R.id.item_rg_status_tv).apply {
                text = "编辑"
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            }

            setEditState(helper.getView<EditText>(R.id.item_rg_goods_name), false)

            setEditState(helper.getView<EditText>(R.id.item_rg_goods_price), false)

            setEditState(helper.getView<EditText>(R.id.item_rg_goods_num), false)

        } else {

            helper.getView<TextView>(R.id.item_rg_status_tv).apply {
                text = "完成"
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_F98838
                    )
                )
            }
            // Each unlocked field calls requestFocus only if its focal flag is set. When several
            // flags are set, the name field is called last and so ends up with focus.
            setEditState(helper.getView<EditText>(R.id.item_rg_goods_price), true, item.priceFocal)
            setEditState(helper.getView<EditText>(R.id.item_rg_goods_num), true, item.numberFocal)
            setEditState(helper.getView<EditText>(R.id.item_rg_goods_name), true, item.nameFocal)
        }
    }


    /**
     * Unlocking sets the touch-focus, focus and click flags, then requests focus when focusable is
     * true, which is the default. Locking clears the same three flags, and focusable is ignored.
     */
    private fun setEditState(et: EditText, editable: Boolean, focusable: Boolean = true) {
        if (editable) {
            et.isFocusableInTouchMode = true
            et.isFocusable = true
            et.isClickable = true
            if (focusable){
                et.requestFocus()
            }
        } else {

            et.isClickable = false
            et.isFocusable = false
            et.isFocusableInTouchMode = false
        }
    }

    /**
     * 价格输入框：有内容时显示 label，空内容时隐藏。
     *
     * 同时挂上 [MoneyInputFilter] 给价格框，限制两位小数。
     */
    private fun attachPriceWatcher(et: EditText, labelView: View) {
        val f = MoneyInputFilter()
        f.setDecimalDigits(2)
        // Assigning a new array replaces any input filters the field already had, so only this one
        // applies.
        et.filters = arrayOf(f)
        et.addTextChangedListener(PriceLabelWatcher(labelView))
    }

    /**
     * 数量输入框：有内容时显示 label，空内容时隐藏。
     */
    private fun attachQuantityWatcher(et: EditText, labelView: View) {
        et.addTextChangedListener(QuantityLabelWatcher(labelView))
    }

    /**
     * The two watcher classes behave the same way: each watcher drives its own label view, and
     * nothing is done before or after the text changes.
     */
    private class PriceLabelWatcher(private val labelView: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null or empty text gives GONE, so the label takes no space. A single character is
            // enough to make it VISIBLE.
            labelView.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    private class QuantityLabelWatcher(private val labelView: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            labelView.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
        }
        override fun afterTextChanged(s: Editable?) {}
    }
}
