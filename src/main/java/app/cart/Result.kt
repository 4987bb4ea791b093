package app.cart

/**
 * A generic class that holds a value with its loading status.
 */

sealed class Result<out R> {

    /**
     * Holds the payload of a finished call.
     */
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    /**
     * Singleton, so it is compared by identity.
     */
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }

}
