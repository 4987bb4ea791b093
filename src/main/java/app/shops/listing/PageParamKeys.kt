/*
 * Two parameter key strings visible only inside this file.
 */
package app.shops.listing

private const val FIRST_PARAM                 = "param1"
private const val SECOND_PARAM                = "param2"
