package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper

/**
 * Class that is returned when cancelling a job
 *
 * @property httpResponseHelper http response helper
 */
data class CancelJobResult(val httpResponseHelper: HttpResponseHelper)
