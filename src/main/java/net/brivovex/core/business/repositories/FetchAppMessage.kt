/*
 * Fetches the app message through AppMessageApi and turns its ApiResult into a
 * RepositoryFetchResult. An auth error keeps only its code, any other error keeps its code, title
 * and message, and success wraps the data in RepositoryFetchResultSuccess.AppMessage.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.ApiResult
import fieldagent.libraries.api.AppMessageApi
import fieldagent.libraries.utilities.RepositoryFetchResult
import net.brivovex.core.api.RepositoryFetchResultSuccess

suspend fun fetchAppMessage(apiClient: ApiClient): RepositoryFetchResult<RepositoryFetchResultSuccess.AppMessage> {
    val result = AppMessageApi(apiClient).fetch()

    // The when is used as an expression, so the compiler requires it to cover every ApiResult
    // case.
    return when (result) {
        is ApiResult.AuthError -> {
            RepositoryFetchResult.AuthError(result.code)
        }

        is ApiResult.Error -> {
            RepositoryFetchResult.Error(
                result.code,
                result.title,
                result.message
            )
        }

        is ApiResult.Success -> {
            RepositoryFetchResult.Success(RepositoryFetchResultSuccess.AppMessage(result.data))
        }
    }
}
