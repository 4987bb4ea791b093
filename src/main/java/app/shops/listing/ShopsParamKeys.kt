/*
 * Four parameter key strings private to this file, plus a shops status key usable anywhere.
 */
package app.shops.listing

private const val FIRST_PARAM                 = "param1"
private const val SECOND_PARAM                = "param2"
private const val THIRD_PARAM                 = "param3"
private const val FOURTH_PARAM                = "param4"
const val  SHOPS_STATUS_KEY = "shops_status"
