/*
 * Binds each HotGood into a shop list row, filling in the image, distance, price, stock, time
 * limit, sold-out overlay and review status. In edit mode a row shows an EditText for the stock
 * count instead of the plain count. The adapter itself is the single TextWatcher. A row's
 * FocusChangeListener stores that row's item in currentItem and attaches the watcher on focus
 * gain, then detaches it on focus loss. afterTextChanged passes the new text and currentItem to
 * the registered OnCountChangeListener.
 */
package com.torririo.app.ui.mine.myshop

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.HotGood

import app.binding.ViewBindingAdapter
import app.common.support.EmptyChecker
import app.common.support.Logger
import app.image2.ImageLoaders

import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

/**
 * layoutId is the row layout. The data list starts as null and is supplied later through the base
 * adapter, while LoadMoreModule adds the library's paging support.
 */
class MyShopAdapter(layoutId: Int) :
    BaseQuickAdapter<HotGood, BaseViewHolder>(layoutId, null), TextWatcher,
    LoadMoreModule {
    /**
     * Corner radius in pixels for the goods image. A value of 0 means it is not resolved yet, so
     * it is read from dp_5 on the first bind.
     */
    var itemMargin = 0
    /**
     * The item whose stock field is being watched. It is set on focus gain or when a focused field
     * is rebound, and it is sent with every text change.
     */
    private var currentItem: HotGood? = null
    private var listener: OnCountChangeListener? = null
    private var editMode = false

    init {
        // Taps on these child views go to the base adapter's child-click callback instead of the
        // whole-row click.
        addChildClickViewIds(
            R.id.item_shops_my_del,
            R.id.item_shops_my_editor_ll,
            R.id.item_shops_old_water,
            R.id.item_shops_my_status,
            R.id.item_shops_old_bg
        )
    }

    override fun convert(helper: BaseViewHolder, shopsBean: HotGood) {
        if (itemMargin == 0) {
            itemMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
        }
        val tvName = helper.getView<TextView>(R.id.item_shops_old_name)
        val tvKm = helper.getView<TextView>(R.id.item_shops_old_km)
        val tvPrice = helper.getView<TextView>(R.id.item_shops_old_price)
        val mNum = helper.getView<TextView>(R.id.item_shops_old_num)
        val mEditor = helper.getView<EditText>(R.id.item_shops_editor)
        val ivGoods = helper.getView<ImageView>(R.id.item_shops_old_iv)
        val tvAddress = helper.getView<TextView>(R.id.item_shops_old_address)
        val tvSpecs = helper.getView<TextView>(R.id.item_shops_old_specs)
        val tvTime = helper.getView<TextView>(R.id.item_shops_old_time)
        val tv_limit = helper.getView<TextView>(R.id.item_shops_old_water)
        val status = helper.getView<TextView>(R.id.item_shops_my_status)
        val tvSoldOut = helper.getView<TextView>(R.id.item_shops_old_sold_out)
        val potStatus = helper.getView<TextView>(R.id.item_sc_flowerpot_status)
        val tvErrInfo = helper.getView<TextView>(R.id.item_shops_my_rejected_error)
        // A new listener is made on every bind, so focus events on this recycled row refer to the
        // item shown now, not to an earlier one.
        mEditor.onFocusChangeListener = FocusChangeListener(mEditor, this, shopsBean)

        if (editMode) {
            mEditor.visibility = View.VISIBLE
            mNum.visibility = View.GONE
        } else {
            mEditor.visibility = View.GONE
            mNum.visibility = View.VISIBLE
        }
        ViewBindingAdapter.setFlowerpotStatus(potStatus, shopsBean.showpot, shopsBean.flowerpot)
        tvName.text = shopsBean.realMasterTitle()
        // With no gallery images, original_img is loaded. Otherwise the first gallery image_url is
        // used, and both paths crop first and then round the corners by itemMargin.
        if (EmptyChecker.isEmptyCollection(shopsBean.goodsMasterImages)) {
            ivGoods.visibility = View.VISIBLE
            ImageLoaders.with(context).load(shopsBean.original_img)
                .transform(CenterCropTransform(), RoundedCornersTransform(itemMargin)).into(ivGoods)
        } else {
            ivGoods.visibility = View.VISIBLE
            ImageLoaders.with(context).load(shopsBean.goodsMasterImages?.get(0)?.image_url)
                .transform(CenterCropTransform(), RoundedCornersTransform(itemMargin)).into(ivGoods)
        }
        tvKm.text = shopsBean.distance.toString() + "km"
        tvPrice.text = "价格 ¥" + shopsBean.shop_price
        tvAddress.text = shopsBean.address_info
        // The watcher is detached before setText, so filling in the bound value does not count as
        // an edit and fire onCountChanged.
        mEditor.removeTextChangedListener(this)
        mEditor.setText(shopsBean.store_count.toString())
        // A recycled row can be rebound while its field still has focus, and then no focus event
        // arrives. The watcher and currentItem are therefore restored here.
        if (mEditor.hasFocus()) {
            currentItem = shopsBean
            mEditor.addTextChangedListener(this)
        }
        mNum.text = shopsBean.store_count.toString()
        if (shopsBean.is_limited == "1") {
            tvTime.text = shopsBean.limit_time + "截止"
        } else {
            //不限时
            tvTime.text = "不限时，售完为止"
        }
        tvSpecs.text = "规格：" + shopsBean.height + "CM"
        // The overlay's parent gets the black_40a tint when the item is sold out. Otherwise it is
        // set back to transparent, so a recycled row does not keep a tint from its previous item.
        if (shopsBean.is_on_sale != "1") { //已售空
            tvSoldOut.text = "已售空"
            tvSoldOut.visibility = View.VISIBLE
            (tvSoldOut.parent as ViewGroup).setBackgroundColor(ContextCompat.getColor(context, R.color.black_40a))
        } else {
            // A stock value that is not a number counts as 0. For example, "" or "abc" shows the
            // overlay just as "0" does, while "3" hides it.
            if ((shopsBean.store_count.toIntOrNull() ?: 0) == 0) { //已售空
                tvSoldOut.text = "已售空"
                tvSoldOut.visibility = View.VISIBLE
                (tvSoldOut.parent as ViewGroup).setBackgroundColor(ContextCompat.getColor(context, R.color.black_40a))
            } else {
                tvSoldOut.visibility = View.GONE
                (tvSoldOut.parent as ViewGroup).setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // Any other value leaves the status and error views as the previous binding of this row
        // set them.
        when (shopsBean.is_verfied) {
            "0" -> { // 0 未审核,
                status.visibility = View.VISIBLE
                status.text = "审核中"
                tvErrInfo.visibility = View.GONE
            }

            "1" -> { // 1 通过
                status.visibility = View.GONE
                tvErrInfo.visibility = View.GONE
            }

            "2" -> { // 2 拒绝
                status.visibility = View.VISIBLE
                status.text = "已拒绝"
                tvErrInfo.visibility = View.VISIBLE
                tvErrInfo.text = shopsBean.verfied_reason
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, and that rebind is what swaps the visibility of the
     * editor and the plain count.
     */
    fun setEditMode(modify: Boolean) {
        editMode = modify
        notifyDataSetChanged()
    }

    /**
     * This only runs while some row's field is being watched. If no listener has been set, the
     * change is dropped.
     */
    override fun afterTextChanged(s: Editable?) {
        if (currentItem != null) {
            Logger.log("MyShopAdapter", "afterTextChanged $s , " + currentItem?.goods_name)
            listener?.onCountChanged(s.toString(), currentItem)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    fun setOnCountChangeListener(listener: OnCountChangeListener) {
        this.listener = listener
    }

    interface OnCountChangeListener {
        fun onCountChanged(count: String?, currentItem: HotGood?)
    }

    private class FocusChangeListener(
        private val editText: EditText,
        private val adapter: MyShopAdapter,
        private val shopsBean: HotGood
    ) : View.OnFocusChangeListener {
        /**
         * On focus gain the item is marked current before watching starts, so the first edit is
         * reported for this row's item. On focus loss the watcher is detached, so later setText
         * calls on this field are not reported.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                adapter.currentItem = shopsBean
                editText.addTextChangedListener(adapter)
            } else {
                editText.removeTextChangedListener(adapter)
            }
        }
    }
}
