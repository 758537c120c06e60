/*
 * Retrofit declaration for the parameterless GET search/groups/ call used by JobDisplayGroupApi.
 */
package fieldagent.libraries.api

import retrofit2.Response
import retrofit2.http.GET

interface JobDisplayGroupApiService {
  @GET("search/groups/")
  suspend fun fetchJobDisplayGroups(
  ): Response<List<SerializedJobDisplayGroup>>
}
