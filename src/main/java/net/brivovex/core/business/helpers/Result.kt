package net.brivovex.core.business.helpers

/**
 * A generic class that holds either a successful value or an exception.
 */
sealed class Result<out R> {

    /** Holds a successful value of type [T] */
    data class Success<out T>(val data: T) : Result<T>()

    /** Holds an exception, if thrown */
    data class Error(val exception: Exception) : Result<Nothing>()
}
