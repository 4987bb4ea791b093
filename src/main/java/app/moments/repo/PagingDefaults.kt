/*
 * Declares a file-private default limit of five.
 */
package app.moments.repo

private const val DEFAULT_LIMIT = 5
