/*
 * Callback pair that receives the HTTP response wrapper, one for success and one for error.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper

interface RepositoryHttpRequestHandler {

    fun onHttpRequestSuccess(httpResponseHelper: HttpResponseHelper)
    fun onHttpRequestError(httpResponseHelper: HttpResponseHelper)
}
