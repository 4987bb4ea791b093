/*
 * Feeds a paged list of moments into a RecyclerView and adds one extra row after the data. That
 * row is a footer while the state is NetworkState.running, and otherwise a network-state row with
 * a retry callback. Layout resource ids double as view types, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on the same ids. setNetworkState keeps
 * getItemCount and the RecyclerView notifications in step with the extra row. When the diff
 * callback finds only like changes, its Bundle payload goes to the payload bind, which refreshes
 * the like views without a full rebind.
 */
package com.torririo.app.ui.circle_friends

import android.os.Bundle
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import listener.ItemSelectListener
import com.bumptech.glide.RequestManager
import com.torririo.app.R
import com.torririo.app.bean.MomentsBean
import com.torririo.app.bean.MomentsLikeBean
import com.torririo.app.paging.HomeFooterViewHolder
import com.torririo.app.paging.NetworkStateItemViewHolder
import com.torririo.app.ui.circle_friends.common.MomentsLineCommentViewHolder
import com.torririo.app.ui.circle_friends.common.MomentsOtherCommentViewHolder
import app.common.support.Logger
import app.home.paging.NetworkState

class MomentsListAdapter(
    private val glide: RequestManager,
    private val retryCallback: () -> Unit
) : PagedListAdapter<MomentsBean, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Each holder receives this value when it is created, so setItemSelectListener must run before
     * holders are made; holders created earlier keep the old value.
     */
    private var listener: ItemSelectListener<MomentsBean>? = null
    /**
     * This is copied into each new holder in onCreateViewHolder; changing it later does not reach
     * holders that already exist.
     */
    var userId: String? = ""

    /**
     * Null means no load state, and then no extra row is shown.
     */
    private var networkState: NetworkState? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The comment-line type has no branch here, so it shows its layout as inflated.
        when (getItemViewType(position)) {
            R.layout.item_circle_friends_layout -> (holder as MomentsListViewHolder).bind(getItem(position), position)
            R.layout.item_moments_comment_layout -> (holder as MomentsOtherCommentViewHolder).bind(getItem(position),position)
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindState(networkState)
            R.layout.item_home_footer -> (holder as HomeFooterViewHolder).bind()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, as the Bundle from getChangePayload; an empty list means
        // a full bind.
        if (payloads.isNotEmpty()) {
            val bundle = payloads[0] as Bundle
            val likeCount = bundle.getInt("likeCount", 0)
            val likeList = bundle.getParcelableArrayList<MomentsLikeBean>("likeList")
            // Holders of other types ignore the payload and keep their current content.
            if (holder is MomentsListViewHolder) {
                holder.updateLikes(likeCount, likeList)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_circle_friends_layout -> MomentsListViewHolder(parent, glide , listener , userId)
            R.layout.item_moments_comment_layout -> MomentsOtherCommentViewHolder(parent, glide ,listener ,userId)
            R.layout.item_moments_comment_line_view -> MomentsLineCommentViewHolder(parent)
            R.layout.item_home_footer -> HomeFooterViewHolder.create(parent)
            R.layout.network_state_item -> NetworkStateItemViewHolder.create(parent, retryCallback)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * True for any non-null state other than running; the two checks exclude each other, so there
     * is at most one extra row.
     */
    private fun shouldShowNetworkState(): Boolean {
        return networkState?.run { this != NetworkState.running } ?: false
    }

    private fun shouldShowFooter(): Boolean {
        return networkState?.run { this == NetworkState.running } ?: false
    }

    override fun getItemViewType(position: Int): Int {
        // The extra row is always the last position, which equals super.getItemCount(); every
        // earlier position maps to a data item by its type field.
        return when {
            //显示网络状态
            shouldShowNetworkState() && position == itemCount - 1 -> R.layout.network_state_item

            //显示底部footer
            shouldShowFooter() && position == itemCount - 1 -> R.layout.item_home_footer

            else -> {
                // A null item, such as a placeholder not yet loaded, or any type other than 0 and
                // 1 falls to the comment-line layout.
                when (getItem(position)?.type) {
                    0 -> R.layout.item_circle_friends_layout
                    1 -> R.layout.item_moments_comment_layout
                    else ->  R.layout.item_moments_comment_line_view
                }
            }
        }

    }

    /**
     * Example: 10 loaded items in the running state give 11, with the footer at index 10; a null
     * state gives 10.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() +
                when {
                    shouldShowNetworkState() -> 1
                    shouldShowFooter() -> 1
                    else -> 0
                }
    }

    /**
     * hadExtraRow and hasExtraRow track the network-state row and the footer, which share one slot:
     * super.getItemCount(), the slot just after the data; with 10 items that is index 10.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = networkState
        val hadExtraRow = shouldShowNetworkState() || shouldShowFooter()

        networkState = newNetworkState

        val hasExtraRow = shouldShowNetworkState() || shouldShowFooter()

        Logger.log("adapter list ", "super.getItemCount() :${super.getItemCount()} itemCount:${itemCount} " +
                "hadExtraRow${hadExtraRow} hasExtraRow${hasExtraRow} newNetworkState ${newNetworkState?.status?.name}")

        try {
            // If the row appears or disappears, an insert or removal is sent for the slot after
            // the data. If the row stays but the state changes, for example from running to a
            // failure, a change is sent, so getItemViewType can swap the footer for the
            // network-state row.
            if (hadExtraRow != hasExtraRow) {
                if (hadExtraRow) {
                    notifyItemRemoved(super.getItemCount())
                } else {
                    notifyItemInserted(super.getItemCount())
                }
            } else if (hasExtraRow && previousState != newNetworkState) {
                notifyItemChanged(itemCount - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setItemSelectListener(listener: ItemSelectListener<MomentsBean>) {
        this.listener = listener
    }

    companion object {

        /**
         * Items match by moments_id. Contents count as equal when likecount and like are equal, so
         * changes to other fields do not rebind an item with the same id.
         */
        val diffCallback = object : DiffUtil.ItemCallback<MomentsBean>() {

            override fun areItemsTheSame(oldItem: MomentsBean, newItem: MomentsBean): Boolean {
                return oldItem.moments_id == newItem.moments_id
            }

            override fun areContentsTheSame (oldItem: MomentsBean, newItem: MomentsBean): Boolean {
                return oldItem.likecount == newItem.likecount && oldItem.like == newItem.like
            }

            // Only changed fields go into the Bundle, and a Bundle is always returned. Example:
            // likecount going from 3 to 4 with the same like list gives a Bundle holding only
            // likeCount = 4.
            override fun getChangePayload(oldItem: MomentsBean, newItem: MomentsBean): Any? {
                val bundle = Bundle()
                if (oldItem.likecount != newItem.likecount) {
                    bundle.putInt("likeCount", newItem.likecount)
                }
                if (oldItem.like != newItem.like) {
                    bundle.putParcelableArrayList("likeList", newItem.like)
                }
                return bundle
            }

        }

    }

}
