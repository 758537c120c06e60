/*
 * Immutable holder that wraps a single HTTP response helper and gets data-class equality.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper

data class ResponseResult(
    val httpResponseHelper: HttpResponseHelper
)
