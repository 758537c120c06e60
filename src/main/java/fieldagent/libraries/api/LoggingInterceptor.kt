/*
 * Logs each HTTP call passing through the OkHttp chain as debug analytics. It records method, URL
 * and headers before sending, then the status code, headers and elapsed time once the response
 * returns.
 */
package fieldagent.libraries.api

import fieldagent.libraries.analytics.FieldAgentAnalytics
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale
import kotlin.math.roundToInt

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // The timer starts after the request is read, so the measured span covers the rest of the
        // chain and the network call.
        val t1 = System.nanoTime()
        FieldAgentAnalytics.logDebug(
            String.format(
                "Sending request \"%s %s\"\n%s",
                request.method,
                request.url,
                request.headers
            )
        )
        // If proceed throws, the exception propagates and no response line is logged.
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        // Elapsed nanoseconds are divided by 1e6 and rounded, so 12,600,000 ns logs as 13ms.
        // Locale.US keeps the number formatting the same on every device.
        FieldAgentAnalytics.logDebug(
            String.format(
                Locale.US,
                "Received response for \"%s %s\" %s in %dms\n%s",
                request.method,
                response.request.url,
                response.code,
                ((t2 - t1) / 1e6).roundToInt(),
                response.headers
            )
        )
        return response
    }
}
