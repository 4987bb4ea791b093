/*
 * Wraps a paging network status as a multi-type list item whose type is always 2, either as a
 * shared constant or built with an error message.
 */
package com.torririo.app.bean

import app.home.paging.NetworkStatus
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The constructor is private, so callers use the companion constants or error().
 */
data class DetailCommentNetworkState private constructor(
        val status: NetworkStatus,
        val msg: String? = null
) : MultiItemEntity {
    override val itemType: Int get() = 2

    companion object {
        val LOADED = DetailCommentNetworkState(
                NetworkStatus.SUCCESS
        )
        val LOADING = DetailCommentNetworkState(
                NetworkStatus.RUNNING
        )
        val EMPTY = DetailCommentNetworkState(
                NetworkStatus.EMPTY
        )

        /**
         * Only failures carry a message.
         */
        fun error(msg: String?) = DetailCommentNetworkState(
                NetworkStatus.FAILED, msg
        )
    }
}
