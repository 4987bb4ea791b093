/*
 * Feeds a RecyclerView with paged reviews, plus a header row at position 0 and an optional status
 * row at the end. getItemCount and getItemViewType add these rows around PagedListAdapter's own
 * count. onBindViewHolder shifts positions back by HEADER_COUNT before reading items.
 * updateNetworkState replaces the shared networkState and sends the matching insert, remove or
 * change notice for the status row. diffCallback matches reviews by comment_id and, when likes or
 * replies change, builds a Bundle payload that the payload overload of onBindViewHolder turns into
 * a partial update.
 */
package com.torririo.app.ui.evaluation

import android.os.Bundle
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torririo.app.R
import com.torririo.app.bean.EvaluationListBean
import com.torririo.app.ui.details.DetailLoadingAndEmptyItemViewHolder
import com.torririo.app.ui.details.TopItemViewHolder
import app.image2.LifecycleRequestManager as ImageLoader2
import app.common.support.Logger
import app.home.paging.NetworkState

/**
 * Rows placed before the first review; each review index is its adapter position minus this.
 */
private const val HEADER_COUNT = 1

class DetailEvaluateListAdapter(
    private val glide: ImageLoader2,
    private val userId: String,
    private val retryCallback: () -> Unit,
    private val maxEmptyHeight: Int
) : PagedListAdapter<EvaluationListBean, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Null until updateNetworkState is first called; it alone decides whether the status row and
     * the empty-list loading row exist.
     */
    private var networkState: NetworkState? = null

    companion object {

        val diffCallback: DiffUtil.ItemCallback<EvaluationListBean> =
            object : DiffUtil.ItemCallback<EvaluationListBean>() {
                override fun areContentsTheSame(
                    oldItem: EvaluationListBean,
                    newItem: EvaluationListBean
                ): Boolean {
                    // Only the like count and the replies count as content, so a change in
                    // zan_userid or any other field alone does not mark the item as changed.
                    return oldItem.zan_num == newItem.zan_num && (oldItem.child_comment == newItem.child_comment)
                }

                override fun areItemsTheSame(
                    oldItem: EvaluationListBean,
                    newItem: EvaluationListBean
                ): Boolean {
                    return oldItem.comment_id == newItem.comment_id
                }

                // Called only for items that match but differ in content. Reply like data comes
                // from the first child comment only, and only when there is one. A null return
                // makes the item rebind without a payload, through the full onBindViewHolder.
                override fun getChangePayload(
                    oldItem: EvaluationListBean,
                    newItem: EvaluationListBean
                ): Any? {
                    val diff = Bundle()
                    if (oldItem.zan_num != newItem.zan_num) {
                        diff.putString("likeNub", newItem.zan_num)
                    }
                    if (oldItem.zan_userid != newItem.zan_userid) {
                        diff.putString("likeUserId", newItem.zan_userid)
                    }
                    if (oldItem.child_comment != newItem.child_comment) {
                        if (newItem.child_comment.isNotEmpty()) {
                            diff.putString("secondLikeNub", newItem.child_comment[0].zan_num)
                            diff.putString(
                                "secondLikeUserId",
                                newItem.child_comment[0].zan_userid
                            )
                        }
                    }
                    return if (diff.size() == 0) null else diff
                }
            }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.log("ADAPTER", "onBindViewHolder  $position")
        when (getItemViewType(position)) {
            R.layout.item_evaluation_header_layout -> {
                // The header is filled from getItem(0), the first review, only when at least one
                // review exists; with an empty list while running, itemCount is 1 and the header
                // stays unbound.
                if (itemCount > HEADER_COUNT) {
                    val urlItem: EvaluationListBean? = getItem(position)
                    (holder as TopItemViewHolder).bindEvaluation(urlItem)
                }
            }
            R.layout.item_evaluate_layout -> {
                val urlItem: EvaluationListBean? = getItem(position - HEADER_COUNT)
                (holder as EvaluateListViewHolder).bind(urlItem, position - HEADER_COUNT)
            }
            R.layout.network_state_item -> {
                (holder as DetailLoadingAndEmptyItemViewHolder).bindState(
                    networkState,
                    "暂无评论"
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Only the first payload is used; keys absent from the bundle come back as null, or -1 for
        // secondCount, and are left for the holder to handle, except that a header payload without
        // totalSize rebinds the header in full.
        if (payloads.isNotEmpty()) {
            val diff = payloads[0] as Bundle
            when (holder.itemViewType) {
                R.layout.item_evaluation_header_layout -> {
                    if (!diff.containsKey("totalSize")) onBindViewHolder(holder, position)
                    else (holder as TopItemViewHolder).bindCount(
                        diff.getInt("totalSize"),
                        diff.getString("goods_id")
                    )
                }
                // Status-row payloads match no branch, so that row is left as it is.
                R.layout.item_evaluate_layout -> (holder as EvaluateListViewHolder).updateLikes(
                    diff.getString("likeNub"),
                    diff.getString("likeUserId"),
                    diff.getString("secondLikeNub"),
                    diff.getString("secondLikeUserId"),
                    diff.getInt("secondCount", -1)
                )
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // listener is read when each holder is created, so holders made before setListenerNonNull
        // keep the earlier value; unknown view types throw.
        return when (viewType) {
            R.layout.item_evaluation_header_layout -> TopItemViewHolder.create(
                parent,
                listener
            )
            R.layout.item_evaluate_layout -> EvaluateListViewHolder.create(
                parent,
                glide,
                listener,
                userId,
                true
            )
            R.layout.network_state_item -> DetailLoadingAndEmptyItemViewHolder.create(
                parent,
                retryCallback,
                maxEmptyHeight
            )
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    private fun hasExtraRow(): Boolean {
        // The status row shows for any non-null state other than running; while running,
        // getItemCount adds no status row.
        return networkState != null && networkState != NetworkState.running
    }

    private fun isErrorState(): Boolean {
        return networkState == NetworkState.success
    }

    private fun isLoadingState(): Boolean {
        return networkState == NetworkState.running
    }


    override fun getItemViewType(position: Int): Int {
        return when {
            // The status check comes first, so with no reviews and an error state the single row
            // at position 0 is the status row, not the header.
            hasExtraRow() && position == itemCount - 1 -> R.layout.network_state_item
            position == 0 -> R.layout.item_evaluation_header_layout
            else -> R.layout.item_evaluate_layout
        }
    }

    override fun getItemCount(): Int {
        // Example: 10 reviews plus an error state gives 12; 10 reviews while running or with a null
        // state gives 11; an empty list while running gives 1 through getLoadingRowCount.
        return super.getItemCount() + (if (super.getItemCount() > 0) HEADER_COUNT else getLoadingRowCount()) +
                (if (hasExtraRow()) 1 else 0)
    }

    /**
     * Gives one placeholder row while running with no reviews, which getItemViewType then treats
     * as the header.
     */
    fun getLoadingRowCount(): Int {
        return if (isLoadingState()) HEADER_COUNT else 0
    }



    fun getHeaderCount2(): Int{
        return HEADER_COUNT
    }

    fun updateNetworkState(newNetworkState: NetworkState?) {
        // The old state and count must be read before networkState is replaced, because
        // hasExtraRow and itemCount both depend on it.
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        Logger.log("NetworkState", "hadExtraRow原来的 ${networkState?.status}  $hadExtraRow")
        val previousCount = itemCount
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        Logger.log(
            "NetworkState",
            "hasExtraRow目前的 ${newNetworkState?.status}   $hasExtraRow"
        )
        if (hadExtraRow != hasExtraRow) {

            // Counts match only for an empty list: going from running to error turns the one
            // loading row into one status row (1 to 1), so position 0 is changed rather than
            // inserted.
            if (itemCount == previousCount) {
                notifyItemChanged(itemCount - 1)
            } else if (hadExtraRow) {
                Logger.log(
                    "NetworkState",
                    "notifyItemRemoved ${super.getItemCount()} getItemCount $itemCount"
                )
                // The position is the last row of the count taken before the state changed.
                notifyItemRemoved(previousCount - 1)
            } else {
                Logger.log(
                    "NetworkState",
                    "notifyItemInserted ${super.getItemCount()} getItemCount $itemCount hadExtraRow$hadExtraRow getHeaderCount()${getLoadingRowCount()}"
                )
                // Example: with 10 reviews, going from running to error raises the count from 11
                // to 12, and position 11 is inserted.
                notifyItemInserted(itemCount - 1)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            Logger.log(
                "NetworkState",
                "notifyItemChanged  ${itemCount - 1} newNetworkState ${newNetworkState?.status}"
            )
            // Both states show the row, so only its content is refreshed.
            notifyItemChanged(itemCount - 1)
        }
    }

    var listener: EvaluateListAdapter.OnItemClickListener2? = null

    fun setListenerNonNull(listener: EvaluateListAdapter.OnItemClickListener2) {
        this.listener = listener
    }

}
