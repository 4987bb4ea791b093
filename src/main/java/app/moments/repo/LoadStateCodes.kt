/*
 * Declares three public integer mode codes numbered upward from zero.
 */
package app.moments.repo

const val MODE_FIRST = 0

const val MODE_SECOND = 1

const val MODE_THIRD = 2
