/*
 * Four parameter key strings, private to this file, so other files may reuse their names.
 */
package app.shops.listing

const private val FIRST_PARAM                  = "param1"
const private val SECOND_PARAM                 = "param2"
const private val THIRD_PARAM                  = "param3"
const private val FOURTH_PARAM                 = "param4"
