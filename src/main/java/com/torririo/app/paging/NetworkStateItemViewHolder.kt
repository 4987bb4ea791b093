package com.torririo.app.paging

/** The network-state row of a paged list (retry, empty, failed), the same holder the full-page lists use. */
typealias NetworkStateItemViewHolder = NetworkStateItemFullViewHolder
