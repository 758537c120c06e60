/*
 * Retrofit declarations for search/traits/. Both calls share one path and differ only in whether
 * ids parameters are sent.
 */
package fieldagent.libraries.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface JobTraitService {
  @GET("search/traits/")
  suspend fun fetchAllJobTraits(): Response<List<SerializedJobTrait>>

  @GET("search/traits/")
  suspend fun fetchJobTraits(
    @Query("ids") jobTraitIds: List<Long>
  ): Response<List<SerializedJobTrait>>
}
