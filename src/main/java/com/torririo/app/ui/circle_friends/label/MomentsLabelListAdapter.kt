/*
 * Shows one row per label, plus at most one trailing row. That row is a network-state row while
 * the state is non-null and not loaded, or a footer once the state is loaded and `showFooter` is
 * set. `getItemCount` and `getItemViewType` both derive that extra row from `networkState`.
 * `setNetworkState` compares the row before and after a change and sends the matching insert,
 * remove or change notification.
 */
package com.torririo.app.ui.circle_friends.label

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.torririo.app.R
import com.torririo.app.bean.MomentsLabelBean
import com.torririo.app.bean.MomentsLikeBean
import com.torririo.app.paging.HomeFooterViewHolder
import com.torririo.app.paging.NetworkStateItemViewHolder
import com.torririo.app.ui.circle_friends.MomentsListViewHolder
import listener.ItemSelectListener
import app.home.paging.NetworkState

class MomentsLabelListAdapter(private val glide: RequestManager,
                              private val list: List<MomentsLabelBean>,
                        private val retryCallback: () -> Unit):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var networkState: NetworkState? = null
    private var showFooter = false
    private var clickListener: ItemSelectListener<MomentsLabelBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The click listener is handed over only when a holder is created, so
            // `setClickListener` must run before rows are built.
            R.layout.item_label_list_layout -> MomentsLabelViewHolder(parent,
                glide, clickListener)
            R.layout.network_state_item -> NetworkStateItemViewHolder.create(
                parent,
                retryCallback
            )
            R.layout.item_home_footer -> HomeFooterViewHolder.create(
                parent
            )
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun getItemCount(): Int {
        // With 5 labels and an error state the count is 6, and position 5 becomes the
        // network-state row.
        return list.size + if (hasNetworkStateRow()) 1 else if (hasFooterRow()) 1 else 0

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_label_list_layout ->
                (viewHolder as MomentsLabelViewHolder).bind(list[position], position)
            R.layout.network_state_item ->
                (viewHolder as NetworkStateItemViewHolder).bindState(networkState)
            R.layout.item_home_footer ->
                (viewHolder as HomeFooterViewHolder).bind()
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read, and it is cast to Bundle. When a payload is present,
        // only `MomentsListViewHolder` instances are updated; other holders are not rebound.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0] as Bundle
            val likecount = payload.getInt("likeCount", 0)
            val likeList: ArrayList<MomentsLikeBean>? = payload.getParcelableArrayList("likeList")
            if (viewHolder is MomentsListViewHolder) {
                viewHolder.updateLikes(likecount, likeList)
            } 
        } else {
            onBindViewHolder(viewHolder, position)
        }
    }

    private fun hasNetworkStateRow(): Boolean {
        return networkState != null && networkState != NetworkState.loaded()
    }

    private fun hasFooterRow(): Boolean {
        return networkState != null && networkState == NetworkState.loaded() && showFooter
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasNetworkStateRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else if (hasFooterRow() && position == (itemCount - 1) && showFooter) {
            R.layout.item_home_footer
        } else
            R.layout.item_label_list_layout
    }

    /**
     * Example: going from null to an error state adds a row, so an insert is sent at `list.size`.
     * Going from error to loaded removes that row. Going from loading to error keeps the row and
     * redraws it as the last item.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = hasNetworkStateRow() || hasFooterRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasNetworkStateRow() || hasFooterRow()
        // Notification failures are only printed; the new state stays stored either way.
        try {
            if (hadExtraRow != hasExtraRow) {
                if (hadExtraRow) {
                    notifyItemRemoved(list.size)
                } else {
                    notifyItemInserted(list.size)
                }

            } else if (hasExtraRow && previousState != newNetworkState) {
                notifyItemChanged(itemCount - 1)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setClickListener(clickListener: ItemSelectListener<MomentsLabelBean>){
        this.clickListener = clickListener
    }

}
