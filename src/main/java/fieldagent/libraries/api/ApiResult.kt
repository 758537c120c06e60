/*
 * Represents an API outcome as typed success data, a titled error, or an authentication error
 * code.
 */
package fieldagent.libraries.api

sealed class ApiResult<out R> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val code: Int, val title: String, val message: String) : ApiResult<Nothing>()
    data class AuthError(val code: Int) : ApiResult<Nothing>()

    companion object
}
