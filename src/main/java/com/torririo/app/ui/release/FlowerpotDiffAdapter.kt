/*
 * A RecyclerView adapter that shows flowerpots with an image, a name, a height and a count badge,
 * and reports badge clicks to clickListener with the bound item. NewDiffCallback matches items by
 * goods_id and compares only nub. When nub changes, it hands back a Bundle payload, so the payload
 * bind redraws just the badge. getItemCount and full binds always read the list given to the
 * constructor. After a diff is dispatched, that list must already hold the new data.
 */
package com.torririo.app.ui.release

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.torririo.app.R
import com.torririo.app.bean.FlowerpotBean
import ext.setOnClick as setOnThrottleClickListener
import ext.setRadius
import app.image.RoundedCenterCrop
import app.image2.LifecycleRequestManager

class FlowerpotDiffAdapter(
    private val glideRequests: LifecycleRequestManager,
    private  val list: List<FlowerpotBean>
) : RecyclerView.Adapter<FlowerpotDiffAdapter.FlowerpotViewHolder>() {


    interface OnItemClickListener2 {
        fun onItemClick(view: View?, position: Int, data: FlowerpotBean?)
    }

    /**
     * Public and nullable: badge clicks do nothing until a listener is set.
     */
    var clickListener: OnItemClickListener2? = null

    fun setOnItemClickListener(listener: OnItemClickListener2) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: FlowerpotViewHolder, position: Int
    ) {
        val goodsItem = list[position]
        holder.goodsName.text = goodsItem.goods_name
        holder.flowerpotHeight.text = "规格"+goodsItem.height+"cm"
        // The image is center-cropped, then passed through RoundedCenterCrop with a 5dp radius and
        // the corner flags true, true, false, false.
        glideRequests
            .load(goodsItem.original_img)
            .transform(
                CenterCropTransform(), RoundedCenterCrop(holder.flowerpotIv.context,holder.itemView.context.resources.getDimension(R.dimen.dp_5)).apply {
                    setRoundedCorners(true, true, false, false)
                })
            .into(holder.flowerpotIv)
        holder.flowerpotNub.setRadius(20)
        val selectNub = goodsItem.nub
        updateNubView(selectNub, holder)

        // Each full bind creates a new listener holding this item and position. Payload binds
        // don't replace it, so after one it still holds the item object from the last full bind.
        holder.flowerpotNub.setOnThrottleClickListener(
            FlowerpotClickListener(goodsItem, this, holder, position)
        )
    }

    /**
     * A nub above zero shows the count on the checked background. Zero or a negative value shows
     * empty text on the unchecked background.
     */
    private fun updateNubView(
        selectNub: Int,
        holder: FlowerpotViewHolder
    ) {
        if (selectNub > 0) {
            holder.flowerpotNub.text = selectNub.toString()
            holder.flowerpotNub.setBackgroundResource(R.drawable.item_flowerpot_checked)
        } else {
            holder.flowerpotNub.text = ""
            holder.flowerpotNub.setBackgroundResource(R.drawable.item_flowerpot_uncheck)
        }
    }

    /**
     * Only the first payload is used, and it is cast to Bundle. A missing key reads as 0 and shows
     * the unchecked badge. Example: nub going from 0 to 2 gives selectNub=2, and the badge shows
     * "2".
     */
    override fun onBindViewHolder(holder: FlowerpotViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            val bundle = payload as Bundle
            updateNubView(bundle.getInt("selectNub",0),holder)
        } else {
            // With no payload, this falls back to the full bind above.
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Every position returns the same constant, so there is one view type, and onCreateViewHolder
     * ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_layout_shopping_adapter
    }

    class FlowerpotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var goodsName = view.findViewById<TextView>(R.id.flowerpot_merchandise_name)
        var flowerpotIv = view.findViewById<ImageView>(R.id.flowerpot_iv)
        var flowerpotNub = view.findViewById<TextView>(R.id.flowerpot_nub)
        var flowerpotHeight = view.findViewById<TextView>(R.id.item_home_height)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowerpotViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_release_flowerpot_layout, parent, false)
        return FlowerpotViewHolder(view)
    }


    /**
     * Compares two snapshots passed in; it never reads the adapter's own list.
     */
    class NewDiffCallback(
         val oldList: List<FlowerpotBean>,
         val newList: List<FlowerpotBean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            //两个对象是否相同
            return oldList[oldItemPosition].goods_id == newList[newItemPosition].goods_id
        }

        /**
         * Only nub counts as a content change, so a changed name, height or image alone triggers
         * no rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            //表示两个数据有没有发生改变
            return oldList[oldItemPosition].nub  == newList[newItemPosition].nub
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // 实际去判断两个数据不同的地方，提取出来变化的地方
            val oldData = oldList[oldItemPosition]
            val newData = newList[newItemPosition]

            val bundle = Bundle()
            // A Bundle is returned only when nub differs; otherwise null, and DiffUtil then
            // rebinds without a payload.
            if (oldData.nub != newData.nub) {
                bundle.putInt("selectNub", newData.nub)
            }
            return if (bundle.size() == 0) {
                null
            } else bundle

        }
    }

    private class FlowerpotClickListener(
        private val flowerpotBean: FlowerpotBean,
        private val adapter:FlowerpotDiffAdapter,
        private val holder: FlowerpotViewHolder,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // clickListener is read at click time, so a listener set after binding still gets the
            // click. The badge view is reported, not v.
            adapter.clickListener?.onItemClick(holder.flowerpotNub,position,flowerpotBean)
        }
    }
}
