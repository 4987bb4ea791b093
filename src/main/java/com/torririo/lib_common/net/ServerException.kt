package com.torririo.lib_common.net

/**
 * An error the app reports to the user: the server's status [code] and its message [msg].
 * Code 8888 is shown to nobody, 9999 means the network is gone.
 */
class ServerException(var code: Int = 0, msg: String? = "") : Exception(msg) {
    /**
     * A null message becomes "".
     */
    var msg: String = msg ?: ""

    constructor(msg: String?) : this(0, msg)

    /**
     * Reads msg, so reassigning msg changes message; the value given to Exception stays as first
     * passed.
     */
    override val message: String
        get() = msg
}
