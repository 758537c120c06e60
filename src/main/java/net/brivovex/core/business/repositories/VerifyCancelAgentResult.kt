/*
 * Pairs an HTTP response helper with cancel-account info, which is null unless the caller supplies
 * it.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.CancelAccountInfo

data class VerifyCancelAgentResult(
    val httpResponseHelper: HttpResponseHelper,
    val cancelAccountInfo: CancelAccountInfo? = null
)
