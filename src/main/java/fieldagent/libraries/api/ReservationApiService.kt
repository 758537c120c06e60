/*
 * Retrofit GET for repeat reservations, sending currentReservationId as query g and
 * repeatableGroupId as query r.
 */
package fieldagent.libraries.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ReservationApiService {
	@GET("repeat-reservation/")
	suspend fun getRepeatReservation(
			@Query("g") currentReservationId: Long,
			@Query("r") repeatableGroupId: Int
	): Response<SerializedResponseGroupId>
}
