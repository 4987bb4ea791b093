/*
 * Shows one label row by setting the bean as the binding's `label` variable. A click reports the
 * position and bean from the latest `bind` to the listener given at construction.
 */
package com.torririo.app.ui.circle_friends.label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewBindingAdapter
import com.bumptech.glide.RequestManager
import com.torririo.app.R
import com.torririo.app.bean.MomentsLabelBean
import com.torririo.app.bean.MomentsLikeBean
import com.torririo.app.databinding.ItemLabelListLayoutBinding
import listener.ItemSelectListener

class MomentsLabelViewHolder(private val view: ViewGroup, private val glide: RequestManager,
                       listener: ItemSelectListener<MomentsLabelBean>?) :
    RecyclerView.ViewHolder(LayoutInflater.from(view.context).inflate(R.layout.item_label_list_layout, view,false)){
    /**
     * When this is null, `bind` still stores the bean and position but nothing is displayed.
     */
    private val binding: ItemLabelListLayoutBinding? = DataBindingUtil.bind(itemView)
    private var bean: MomentsLabelBean? = null
    private var position = 0

    init{
        // The lambda reads `position` and `bean` at click time, so a recycled holder reports its
        // current row. A null listener makes the click do nothing.
        ViewBindingAdapter.setClickListener(itemView, View.OnClickListener {
            listener?.onItemClick(it, position, bean)
        })
    }

    fun bind(bean: MomentsLabelBean?,  position: Int){
        this.bean = bean
        binding?.label = bean
        this.position = position
    }

    // no-op
    fun updateLikes(likeNum: Int, likeList: ArrayList<MomentsLikeBean>?) {

    }
}
