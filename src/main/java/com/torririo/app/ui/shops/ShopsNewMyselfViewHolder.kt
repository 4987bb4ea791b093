/*
 * Shows one of the owner's own products in a swipeable row: name, rounded image, sales, lowest
 * price, flowerpot text, sale, stock and verification statuses, and a strip of spec thumbnails.
 * Click handlers are attached once in init and read the goods and position stored by the latest
 * bind, so a recycled holder reports the item it currently shows. bind rewrites the views from one
 * HotGood; views that a branch does not touch keep what an earlier bind left. create inflates the
 * owner layout and builds the holder.
 */
package com.torririo.app.ui.shops

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.setOnClickWithDebouncing
import app.binding.setFlowerpotText
import app.binding.toAbsoluteUrl as edit
import app.binding.toAbsoluteUrl as thumbnail
import app.common.support.EmptyChecker
import app.image2.ImageLoaders
import app.image2.ItemClickListener
import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.torririo.lib_common.widget.SwipeItemLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.RequestManager

class ShopsNewMyselfViewHolder(view: View,private val glide: RequestManager,mListener:ItemClickListener<HotGood>?): RecyclerView.ViewHolder(view){
    private val rootView=view
    private var goods:HotGood?=null
    private var position=0
    private val swipeLayout:SwipeItemLayout=view.findViewById(R.id.swipe_layout)
    private val goodsImage:ImageView=view.findViewById(R.id.shop_goods_master_iv)
    private val nameText:TextView=view.findViewById(R.id.shop_goods_name_tv)
    private val floatLayoutContainer:LinearLayout=view.findViewById(R.id.shop_goods_floatlayout)
    private val priceText:TextView=view.findViewById(R.id.shop_goods_price_tv)
    private val salesText:TextView=view.findViewById(R.id.shop_goods_sales_num_tv)
    private val flowerpotStatusText:TextView=view.findViewById(R.id.item_sc_flowerpot_status)
    private val editImage:ImageView=view.findViewById(R.id.shop_goods_editor_iv)
    private val myStatusText:TextView=view.findViewById(R.id.item_shops_my_status)
    private val statusText:TextView=view.findViewById(R.id.shop_goods_status_tv)
    private val deleteText:TextView=view.findViewById(R.id.item_rg_delete_tv)
    private val offShelfText:TextView=view.findViewById(R.id.item_off_shelf_tv)

    private var imageRadiusPx=view.resources.getDimensionPixelOffset(R.dimen.dp_5)//商品图片圆角
    private var itemSpacingPx=view.resources.getDimensionPixelOffset(R.dimen.dp_1)
    private var itemSpacingSmallPx=view.resources.getDimensionPixelOffset(R.dimen.dp_2)


    init {
        // Clicks read goods and position when they fire, not when the listener is set, so a
        // recycled holder reports its current item. The image and name check the login, unlike
        // the action buttons.
        goodsImage.setOnClickWithDebouncing({mListener?.onItemClick(it,goods,position)},true)
        nameText.setOnClickWithDebouncing({mListener?.onItemClick(it,goods,position)},true)
        // The status label and the edit, delete and off-shelf controls all go to the same
        // listener; the clicked view passed first is what tells them apart.
        myStatusText.setOnClickWithDebouncing({mListener?.onItemClick(it,goods,position)})
        editImage.setOnClickWithDebouncing({mListener?.onItemClick(it,goods,position)})
        deleteText.setOnClickWithDebouncing({mListener?.onItemClick(it,goods,position)})
        offShelfText.setOnClickWithDebouncing({mListener?.onItemClick(it,goods,position)})
    }

    fun bind(shopsBean: HotGood?, position: Int) {
        this.goods=shopsBean
        this.position=position
        // A null item still updates goods and position, but leaves every view showing the previous
        // item.
        shopsBean?.let {shop->
            nameText.text=shop.realMasterTitle()
            // edit() here and thumbnail() below are both import aliases of toAbsoluteUrl.
            glide.load(shop.realMasterImg().edit())
                .transform(CenterCrop(),RoundedCorners(imageRadiusPx))
                .into(goodsImage)
            if (EmptyChecker.isEmptyText(shop.sales_sum)) salesText.text="" else salesText.text="已售${shop.sales_sum}"
            //商品价与各规格价中的最低价
            val shopPrice=shop.shop_price.toDoubleOrNull()?:0.0
            // The fold starts from shop_price and keeps the smaller price, and unparseable values
            // count as 0.0. Example: shop_price 30 with specs 25 and an unparseable one gives
            // min(30,25)=25, then min(25,0.0)=0, shown as ¥0.00 followed by 起.
            val minPrice= shop.specGoodsPrice.fold(shopPrice) { acc, it ->
                kotlin.math.min(acc, it.price.toDoubleOrNull()?:0.0)
            }
            val formatPrice=String.format("%.2f",minPrice)
            priceText.text="\u00A5$formatPrice"+"起"

            setFlowerpotText(flowerpotStatusText,shop.showpot,shop.flowerpot)
            // Any is_on_sale other than "1" counts as off sale; that branch hides the verification
            // label and skips the stock check.
            if (shop.is_on_sale!="1"){
                statusText.text="已下架"
                statusText.visibility=View.VISIBLE
                myStatusText.visibility=View.GONE
                offShelfText.text="上架"
            }else{
                offShelfText.text="下架"
                val storeCount=shop.store_count.toIntOrNull()
                // A store_count that is missing or not an integer is treated as 0, so the sold-out
                // label shows.
                if ((storeCount?:0)==0){
                    statusText.setText("已售空")
                    statusText.visibility=View.VISIBLE
                    myStatusText.visibility=View.VISIBLE
                }else{
                    statusText.visibility=View.GONE
                }
                // This runs after the stock check and overrides its myStatusText visibility; e.g.
                // a sold-out, verified item ends with the label hidden. Other values leave
                // visibility and text as set earlier, possibly by a bind for another item.
                when(shop.is_verfied){
                    "0"->{
                        myStatusText.visibility=View.VISIBLE
                        myStatusText.setText("审核中")
                    }
                    "1"->{
                        myStatusText.visibility=View.GONE
                    }
                    "2"->{
                        myStatusText.visibility=View.VISIBLE
                        myStatusText.setText("失败")
                    }
                }
            }

            // The old float layout is dropped and a new one built on every bind, so thumbnails
            // from a recycled item never accumulate.
            floatLayoutContainer.removeAllViews()
            val floatLayout= QMUIFloatLayout(rootView.context)
            floatLayout.setChildHorizontalSpacing(itemSpacingPx)
            floatLayout.setChildVerticalSpacing(itemSpacingSmallPx)
            // The float layout is limited to 15 children and 2 lines; every spec still gets an
            // image view added.
            floatLayout.setMaxNumber(15)
            floatLayout.setMaxLines(2)
            floatLayout.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            shop.specGoodsPrice?.forEach { item ->
                val imageView= ImageView(rootView.context)
                imageView.layoutParams= ViewGroup.LayoutParams(rootView.resources.getDimensionPixelOffset(R.dimen.dp_15),
                    rootView.resources.getDimensionPixelOffset(R.dimen.dp_15))

                floatLayout.addView(imageView)

                // A failed load shows the broken-image drawable.
                ImageLoaders.with(imageView).load(item.spec_img.thumbnail())
                    .centerCrop()
                    .error(R.drawable.__picker_ic_broken_image_black_48dp).into(imageView)
            }

            floatLayoutContainer.addView(floatLayout)
        }
    }

    private fun formatLastUpdate(lastUpdate:String):String{
        return try {
            // Keeps the first 11 characters; an empty string, or one shorter than 11 that makes
            // substring throw, yields "未知".
            if (lastUpdate.isNotEmpty()) lastUpdate.substring(0,11) else "未知"
        }catch (e:Exception){
            e.printStackTrace()
            "未知"
        }
    }

    fun onCartNumChanged(item:Int){

    }


    companion object{
        fun create(parent:ViewGroup,glide:RequestManager,mListener:ItemClickListener<HotGood>?):ShopsNewMyselfViewHolder{
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view=LayoutInflater.from(parent.context).inflate(R.layout.item_shop_right_myself_layout,parent,false)
            return ShopsNewMyselfViewHolder(view,glide,mListener)
        }
    }

}
