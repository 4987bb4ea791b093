package state

/** Where a "more comments" row is: what it last did or may do next. */
enum class LoadStatus {
    INITIAL,
    IDLE,
    LOADING,
    LOCAL_LOADING,
    LOADED_MORE,
    HAS_MORE,
    ALL_LOADED,
    COLLAPSED,
    FAILED
}

/** The state of a row that loads more items: a status, and the message of a failure. */
data class LoadState(val loadStatus: LoadStatus, val msg: String? = null) {
    companion object {
        /**
         * A shared instance. Equality is by value, so any LoadState(IDLE) with no msg equals it.
         */
        @JvmField val Normal = LoadState(LoadStatus.IDLE)

        // A new row starts idle: it shows its reply count and loads on a tap.
        fun initial() = Normal
        /**
         * initial() and idle() both give IDLE; none of these makers produce LoadStatus.INITIAL.
         */
        fun idle() = Normal
        fun loading() = LoadState(LoadStatus.LOADING)
        fun localLoading() = LoadState(LoadStatus.LOCAL_LOADING)
        fun loadedMore() = LoadState(LoadStatus.LOADED_MORE)
        fun hasMore() = LoadState(LoadStatus.HAS_MORE)
        fun allLoaded() = LoadState(LoadStatus.ALL_LOADED)
        fun collapsed() = LoadState(LoadStatus.COLLAPSED)
        /**
         * msg may be null. Only FAILED carries a message here.
         */
        fun error(msg: String?) = LoadState(LoadStatus.FAILED, msg)
    }
}
