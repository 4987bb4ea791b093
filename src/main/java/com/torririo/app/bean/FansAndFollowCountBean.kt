/*
 * Two counts, fans and notice, both zero by default; only fans is mutable.
 */
package com.torririo.app.bean

data class FansAndFollowCountBean(
        var fans: Int = 0,
        val notice: Int = 0
)
