/*
 * Two parameter key strings that no other file can reference.
 */
package app.shops.listing

private const val FIRST_PARAM                  = "param1"
private const val SECOND_PARAM                 = "param2"
