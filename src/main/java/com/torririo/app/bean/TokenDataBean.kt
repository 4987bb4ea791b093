/*
 * Holds a token and its timeout value, both mutable.
 */
package com.torririo.app.bean

class TokenDataBean {
    var time_out = 0
    /**
     * Null until assigned.
     */
    var token: String? = null
}
