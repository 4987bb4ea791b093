/*
 * Pairs a count with a nullable list of top-level comments.
 */
package com.torririo.app.bean

data class CommentsNewBean(
    val count: Int,
    val list: List<CommentsFirstBean>?
)
