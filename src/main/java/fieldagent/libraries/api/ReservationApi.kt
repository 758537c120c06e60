/*
 * Requests a repeat reservation on Dispatchers.IO, returning the service's response or a handled
 * exception as an ApiResult.
 */
package fieldagent.libraries.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReservationApi(client: ApiClient) {
	private val service: ReservationApiService = client.createService(ReservationApiService::class.java)

	suspend fun getRepeatReservation(currentReservationId: Long, repeatableGroupId: Int) = withContext(
			Dispatchers.IO
	) {
		try {
			// Both ids are passed straight through; their mapping to query keys is declared in
			// ReservationApiService.
			service.getRepeatReservation(currentReservationId, repeatableGroupId).getApiResult()
		} catch (e: Exception) {
			ApiClient.handleException(e)
		}
	}
}
