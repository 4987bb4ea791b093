/*
 * Declares two file-private string keys and two integer codes.
 */
package app.moments.repo

private const val PARAM1_KEY = "param1"

private const val PARAM2_KEY = "param2"

private const val FIRST_CODE = 6

private const val SECOND_CODE = 7
