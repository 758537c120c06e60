/*
 * Retrofit declaration of the objective search endpoint, taking ids as a single comma-joined query
 * string.
 */
package fieldagent.libraries.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ObjectiveApiService {

    @GET("search/objectives/")
    suspend fun fetchObjectives(
        @Query("ids") ids: String
    ): Response<List<SerializedObjective>>
}
