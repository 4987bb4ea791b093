package app.home.paging

/** What a paged list's load is doing. */
enum class NetworkStatus {
    RUNNING,
    SUCCESS,
    FAILED,
    EMPTY
}

/**
 * The state of a paged load as the list rows show it: loading, loaded, empty, or failed with the
 * server's message. The shared states come under the several names the lists use.
 */
data class NetworkState private constructor(
    val status: NetworkStatus,
    val msg: String? = null
) {
    companion object {
        /**
         * The constructor is private, so these shared states and failed() are the only instances.
         * Every alias below is the same object, so === works with any name.
         */
        @JvmField val LOADED = NetworkState(NetworkStatus.SUCCESS)
        @JvmField val LOADING = NetworkState(NetworkStatus.RUNNING)
        @JvmField val EMPTY = NetworkState(NetworkStatus.EMPTY)
        @JvmField val success = LOADED
        @JvmField val running = LOADING
        @JvmField val RUNNING = LOADING
        @JvmField val empty = EMPTY

        fun success() = LOADED
        fun loaded() = LOADED
        fun getSuccess() = LOADED
        fun running() = LOADING
        fun loading() = LOADING
        fun getRunning() = LOADING
        fun empty() = EMPTY
        fun getEmpty() = EMPTY

        /**
         * Each failure is a new instance. Data class equality compares status and msg, so two
         * failures with the same message are equal.
         */
        fun failed(msg: String?) = NetworkState(NetworkStatus.FAILED, msg)
        fun error(msg: String?) = failed(msg)
    }
}
