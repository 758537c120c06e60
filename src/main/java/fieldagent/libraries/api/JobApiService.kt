/*
 * Declares the Retrofit calls behind JobApi. All three use the same search/jobs/ path and differ
 * only in which query parameters they send, so location, zip and group searches are told apart by
 * those parameters alone.
 */
package fieldagent.libraries.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface JobApiService {
  @GET("search/jobs/")
  suspend fun fetchJobsByLocation(
    @Query("lat") latitude: Float,
    @Query("long") longitude: Float,
    @Query("radius") searchRadius: Int,
    @Query("status") jobStatus: String?,
  ): Response<List<SerializedJob>>

  @GET("search/jobs/")
  suspend fun fetchJobsByZipCode(
    @Query("zip") zipCode: String,
    @Query("radius") searchRadius: Int,
    @Query("status") jobStatus: String?,
  ): Response<List<SerializedJob>>

  @GET("search/jobs/")
  suspend fun fetchJobsFilteredByDisplayGroups(
    @Query("zip") zipCode: String,
    @Query("radius") searchRadius: Int,
    @Query("groups") displayGroups: List<Int>?
  ): Response<List<SerializedJob>>
}
