package fieldagent.libraries.utilities

/** For use with returning the result of a fetch returning an object of type R */
sealed class RepositoryFetchResult<out R> {
    data class Success<out T>(val data: T) : RepositoryFetchResult<T>()
    /**
     * Nothing lets Error and AuthError stand for any RepositoryFetchResult<R>.
     */
    data class Error(val code: Int, val title: String, val message: String): RepositoryFetchResult<Nothing>()
    data class AuthError(val code: Int): RepositoryFetchResult<Nothing>()
}
