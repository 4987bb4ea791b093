/*
 * Declares two string keys that only this file can see.
 */
package app.moments.params

private const val PARAM1_KEY = "param1"

private const val PARAM2_KEY = "param2"
