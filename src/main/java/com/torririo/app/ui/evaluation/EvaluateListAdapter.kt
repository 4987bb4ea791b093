/*
 * Shows a paged list of evaluation entries and adds at most one extra row after the last item,
 * chosen by the current network state. View types are layout resource IDs. getItemViewType picks
 * them, and onCreateViewHolder and onBindViewHolder switch on them to build and fill review rows,
 * a loading footer or a status row with retry. Change the state only through setNetworkState,
 * because it updates the field and also sends the matching insert, remove or change notification.
 */
package com.torririo.app.ui.evaluation

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.paging.NetworkState
import com.torririo.app.R
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.paging.HomeFooterViewHolder
import com.torririo.app.ui.mine.order.LoadingAndEmptyItemViewHolder
import com.bumptech.glide.RequestManager as ImageLoader2

class EvaluateListAdapter(
    private val glide: ImageLoader2,
    var userId: String,
    private val showCommentBtn: Boolean = true,
    private val retryCallback: () -> Unit
) :
    PagedListAdapter<EvaluationListBean, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Null means no extra row. RUNNING shows the loading footer, and any other value shows the
     * status row.
     */
    private var networkState: NetworkState? = null

    /**
     * Each holder receives the listener value that is current when it is created, so set this
     * before rows are first created.
     */
    var itemClickListener: OnItemClickListener2? = null

    fun setOnItemClickListener(itemClickListener: OnItemClickListener2) {
        this.itemClickListener = itemClickListener
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            R.layout.item_home_footer -> {
                val h = holder as HomeFooterViewHolder
                h.bind()
            }
            // getItem may return null for a placeholder position. The current userId is passed on
            // every bind, so reassigning it reaches rows when they are rebound.
            R.layout.item_evaluate_layout -> {
                (holder as EvaluateListViewHolder).bind(getItem(position), position, userId)
            }
            // The status row gets the network state plus a fixed empty-list message. Its retry
            // action uses the retryCallback passed in when the holder was created.
            R.layout.network_state_item -> {
                (holder as LoadingAndEmptyItemViewHolder).updateState(
                    networkState,
                    "暂无评论"
                )
            }
        }
    }

    /**
     * Payloads are ignored and the row is fully rebound. diffCallback never produces a payload
     * anyway, since getChangePayload returns null.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindViewHolder(holder, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_evaluate_layout -> {
                EvaluateListViewHolder.create(
                    parent,
                    glide,
                    itemClickListener,
                    userId,
                    showCommentBtn
                )
            }
            R.layout.item_home_footer -> HomeFooterViewHolder.create(parent)
            R.layout.network_state_item -> LoadingAndEmptyItemViewHolder.create(
                parent,
                retryCallback
            )
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * The two checks exclude each other, so getItemCount adds at most one row. For example, 10
     * loaded items with state RUNNING give 11 rows, and position 10 is the footer.
     */
    private fun hasNetworkStateItem() = networkState != null && networkState != NetworkState.RUNNING
    private fun hasFooterItem() = networkState != null && networkState == NetworkState.RUNNING
    override fun getItemViewType(position: Int): Int {
        return if (hasNetworkStateItem() && position == itemCount - 1) {
            R.layout.network_state_item
        } else if (hasFooterItem() && position == itemCount - 1) {
            R.layout.item_home_footer
        } else {
            R.layout.item_evaluate_layout
        }
    }

    override fun getItemCount(): Int {
        var item = super.getItemCount()
        if (hasNetworkStateItem()) {
            item++
        } else {
            if (hasFooterItem()) {
                item++
            }
        }
        return item
    }

    /**
     * The extra row (status row or loading footer) drives the notifications here. Its index is the
     * paged item count, one past the last item.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = previousState != null
        this.networkState = newNetworkState
        val hasExtraRow = newNetworkState != null

        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // After the state becomes null, itemCount no longer includes the row, so the paged
                // count is used as the old row's index.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // Both the old and new states are non-null but differ, for example RUNNING to another
            // state. The last row is rebound, and its view type is looked up again.
            notifyItemChanged(itemCount - 1)
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<EvaluationListBean>() {
            override fun getChangePayload(
                oldItem: EvaluationListBean,
                newItem: EvaluationListBean
            ): Int? {
                return null
            }

            override fun areItemsTheSame(
                oldItem: EvaluationListBean,
                newItem: EvaluationListBean
            ): Boolean {
                // Rows count as the same item only when the beans are equal, while their contents
                // are compared by order_id alone.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: EvaluationListBean,
                newItem: EvaluationListBean
            ): Boolean {
                return oldItem.order_id == newItem.order_id
            }

        }


    }


    interface OnItemClickListener2 {
        fun onItemClick(view: View?, bean: EvaluationListBean?, position: Int)
    }
}
