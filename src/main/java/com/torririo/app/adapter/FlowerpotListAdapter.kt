/*
 * Binds flowerpot items into grid cells, each showing a name, a size in centimetres, an image
 * rounded on two corners and a selectable count badge. Taps on the badge go to the child-click
 * listener, which is registered in init.
 */
package com.torririo.app.adapter

import android.widget.ImageView
import android.widget.TextView
import app.binding.ViewBindingAdapter
import app.image.RoundedCenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torririo.app.R
import com.torririo.app.bean.FlowerpotBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import app.image2.ImageLoaders as AppComponent

//选取花盆
class FlowerpotListAdapter : BaseQuickAdapter<FlowerpotBean, BaseViewHolder>(R.layout.item_release_flowerpot_layout, null) {
    /**
     * Zero means the radius has not been read yet; it is filled in from resources the first time a
     * cell is bound.
     */
    var cornerRadius = 0
    override fun convert(helper: BaseViewHolder, item: FlowerpotBean) {
        if (cornerRadius == 0) {
            cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
        }
        helper.setText(R.id.flowerpot_merchandise_name, item.goods_name)
            .setText(R.id.item_home_height, "规格" + item.height + "cm")
        val transform = RoundedCenterCrop(context, cornerRadius)
        // Only the first two corner flags are set, so only two corners of the image are rounded.
        transform.setRoundedCorners(true, true, false, false)
        AppComponent.with(context).load(item.original_img)
                .transform(CenterCropTransform(), transform).into(helper.getView<ImageView>(R.id.flowerpot_iv))
        val nubTv = helper.getView<TextView>(R.id.flowerpot_nub)
        ViewBindingAdapter.expandTouchArea(nubTv,20)
        // Both branches set the text and the background, so a recycled badge cannot keep the count
        // or the checked state of an earlier item.
        if (item.nub>0){
            nubTv.text = item.nub.toString()
            nubTv.setBackgroundResource(R.drawable.item_flowerpot_checked)
        }else{
            nubTv.text = ""
            nubTv.setBackgroundResource(R.drawable.item_flowerpot_uncheck)
        }
    }

    init {
        addChildClickViewIds(R.id.flowerpot_nub)
    }
}
