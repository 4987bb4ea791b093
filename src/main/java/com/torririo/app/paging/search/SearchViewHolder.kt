/*
 * Shows one shop row of the search results: it displays the shop name and a circle-cropped head
 * image through Glide. Tapping the enter button opens ShopsNewActivity with the shop's user_id and
 * shop_name. The click handler reads the shop field at tap time, so it uses whatever bind stored
 * last, and a null shop makes the tap do nothing.
 */
package com.torririo.app.paging.search

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.ViewBindingAdapter

import com.bumptech.glide.RequestManager

import com.torririo.app.R
import com.torririo.app.bean.HotGood
import com.torririo.app.bean.ShopListBean
import com.torririo.app.ui.shops.ShopsNewActivity
import com.torririo.app.widget.PointsView

class SearchViewHolder (view: View,private val glide: RequestManager) :RecyclerView.ViewHolder(view){
    companion object FACTORY{
        fun create(parent:ViewGroup,glide: RequestManager):SearchViewHolder{
            // The parent is passed for layout params but not attached, because RecyclerView
            // attaches the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_shop_layout,parent,false)
            return SearchViewHolder(view,glide)
        }
    }

    private val headImage = view.findViewById<ImageView>(R.id.search_head_img)
    private val nickName = view.findViewById<TextView>(R.id.search_nick_name)
    private val levelView = view.findViewById<PointsView>(R.id.search_level_view)
    private val intoButton = view.findViewById<Button>(R.id.search_into_btn)
    var shop: ShopListBean? = null
    init {
        // Registered once per holder, so rebinding changes only the shop the handler reads, not
        // the listener.
        ViewBindingAdapter.setOnClickWithDebouncing(intoButton, View.OnClickListener {
            shop?.run {
                val intent = Intent(view.context,ShopsNewActivity::class.java)
                intent.putExtra("userId",user_id)
                intent.putExtra("sellerName",shop_name)
                view.context.startActivity(intent)
            }
        }, true)
    }
    /**
     * A null bean clears shop, so the button stops responding, but the name and image are left as
     * they were.
     */
    fun bind(bean: ShopListBean?){
        shop = bean
        bean?.run {
            nickName.text = bean.shop_name
            // head_pic is passed through toAbsoluteUrl before Glide loads it.
            glide.load(ViewBindingAdapter.toAbsoluteUrl(bean.head_pic)).optionalCircleCrop().into(headImage)
        }

    }
    fun bindGood(item:HotGood?){

    }
}
