/*
 * Turns HTTP responses and local failure codes into ApiResult values with user-facing titles and
 * messages from string resources, and builds form bodies from JSON objects. Codes above 5000 are
 * local: 5001 is an internal error, 5002 a lost connection and 5003 a connection timeout.
 * getApiResult and the error factories both use httpTitle and httpMessage to fill in their text.
 */
package fieldagent.libraries.api

import fieldagent.libraries.utilities.FieldAgentContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import org.json.JSONObject
import retrofit2.Response

fun ApiResult.Companion.internalError(): ApiResult.Error
    = 5001.createApiError()

/**
 * A read timeout yields the same 5001 error as internalError.
 */
fun ApiResult.Companion.readTimeoutError(): ApiResult.Error
    = ApiResult.internalError()

fun ApiResult.Companion.connectionTimeoutError(): ApiResult.Error
    = 5003.createApiError()

fun ApiResult.Companion.connectionLostError(): ApiResult.Error
    = 5002.createApiError()

private fun Int.createApiError(): ApiResult.Error
    = ApiResult.Error(this, this.httpTitle(), this.httpMessage())

/**
 * Returns an ApiResult wrapping either the response results, or an error.
 */
fun <T> Response<T>.getApiResult(): ApiResult<T> {
    val statusCode = code()
    // A successful response with no body becomes a 5001 error, but its text comes from the real
    // status. For example, a 204 gets the 2xx strings and a message ending in (204).
    return if (isSuccessful) {
        body()?.let {
            ApiResult.Success(it)
        } ?: ApiResult.Error(5001, statusCode.httpTitle(), statusCode.httpMessage())
    } else if (code() == 401) {
        ApiResult.AuthError(statusCode)
    } else {
        // Any failure to read or decode the error body gives null, so the generic message for the
        // status is used.
        val errorResponse = try {
            val content = errorBody()?.string() ?: "{}"
            Json.decodeFromString<SerializedApiError>(content)
        } catch (e: Exception) {
            null
        }
        // Non-blank server details take priority; otherwise a 404, for example, gives the 404
        // message text followed by (404).
        val httpDetails = if (!errorResponse?.details.isNullOrBlank()) {
            errorResponse?.details
        } else {
            statusCode.httpMessage()
        }
        ApiResult.Error(
            statusCode,
            statusCode.httpTitle(),
            httpDetails!!
        )
    }
}

/**
 * True only for status 500 and the local code 5001.
 */
fun Int.shouldDisplaySnackbarForHttpError(): Boolean {
    val failureCodes = listOf(500, 5001)
    return failureCodes.contains(this)
}

/**
 * Codes without their own strings, such as 418, fall back to the 500 title, and 5003 reuses the
 * 504 strings.
 */
private fun Int.httpTitle(): String {
        val context = FieldAgentContext.context
        return when(this) {
            in 200..299 -> context.getString(R.string.faapi_status_200_title)
            400 -> context.getString(R.string.faapi_status_400_title)
            401 -> context.getString(R.string.faapi_status_401_title)
            403 -> context.getString(R.string.faapi_status_403_title)
            404 -> context.getString(R.string.faapi_status_404_title)
            500 -> context.getString(R.string.faapi_status_500_title)
            502 -> context.getString(R.string.faapi_status_502_title)
            503 -> context.getString(R.string.faapi_status_503_title)
            504 -> context.getString(R.string.faapi_status_504_title)
            5001 -> context.getString(R.string.faapi_status_5001_title)
            5002 -> context.getString(R.string.faapi_status_5002_title)
            5003 -> context.getString(R.string.faapi_status_504_title)
            else -> context.getString(R.string.faapi_status_500_title)
        }
    }

private fun Int.httpMessage(): String {
        val context = FieldAgentContext.context
        val textMessage = when(this) {
            in 200..299 -> context.getString(R.string.faapi_status_200_message)
            400 -> context.getString(R.string.faapi_status_400_message)
            401 -> context.getString(R.string.faapi_status_401_message)
            403 -> context.getString(R.string.faapi_status_403_message)
            404 -> context.getString(R.string.faapi_status_404_message)
            500 -> context.getString(R.string.faapi_status_500_message)
            502 -> context.getString(R.string.faapi_status_502_message)
            503 -> context.getString(R.string.faapi_status_503_message)
            504 -> context.getString(R.string.faapi_status_504_message)
            5001 -> context.getString(R.string.faapi_status_5001_message)
            5002 -> context.getString(R.string.faapi_status_5002_message)
            5003 -> context.getString(R.string.faapi_status_504_message)
            else -> context.getString(R.string.faapi_status_500_message)
        }
        // Appending the code keeps fallbacks distinguishable, so 418 yields the 500 message
        // followed by (418).
        return "$textMessage ($this)"
    }

//Create FormBody from JSONObject by iterating over its keys.
fun JSONObject.createFormBody() : FormBody {
    val formBody = FormBody.Builder()
    // Keys follow the JSONObject's iteration order, and each value is converted with toString, so
    // numbers and booleans are sent as their text.
    val keys: Iterator<String> = keys()
    while (keys.hasNext()) {
        val currentKey = keys.next()
        // add form-encodes keys and values. Nested JSON values are sent as their JSON text.
        formBody.add(currentKey, get(currentKey).toString())
    }
    return formBody.build()
}
