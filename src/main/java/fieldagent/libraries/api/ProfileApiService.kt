/*
 * Retrofit endpoints for the profile: a GET returning categories, plus a GET and a PUT on a single
 * question addressed by id in the path.
 */
package fieldagent.libraries.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileApiService {
	@GET("profile/")
	suspend fun getProfile(): Response<List<SerializedProfileCategory>>

	/**
	 * The answer travels in a form-encoded body under text_value, which is why FormUrlEncoded is
	 * required for the Field parameter.
	 */
	@FormUrlEncoded
	@PUT("profile/question/{id}/")
	suspend fun putProfileAnswer(
			@Path("id") questionId: Long,
			@Field("text_value") answer: String
	): Response<SerializedProfileQuestion>

	@GET("profile/question/{id}/")
	suspend fun getProfileQuestion(@Path("id") questionId: Long): Response<SerializedProfileQuestion>
}
