/*
 * Wraps an HttpResponseHelper so that the suspending repository calls return a single result type.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper

data class LoginRepositoryHttpResponse constructor(
    val httpResponseHelper: HttpResponseHelper
)
