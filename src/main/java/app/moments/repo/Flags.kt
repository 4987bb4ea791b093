/*
 * Declares one public integer flag and one visible only here.
 */
package app.moments.repo

const val FLAG_ONE = 1

private const val FLAG_TWO = 2
