/*
 * Wraps a single HttpResponseHelper as an immutable value with data-class equality.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper

data class HttpResponseResult(
    val httpResponseHelper: HttpResponseHelper
)
