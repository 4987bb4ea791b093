/*
 * True only for a Success whose data is non-null.
 */
package app.cart

fun Result<*>.succeeded() = this is Result.Success<*> && data != null
