package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.models.v2.Brief

/**
 * Class that is returned when fetching a brief job
 *
 * @property httpResponseHelper http response helper
 * @property brief brief of job
 */
data class FetchBriefJobResult(
    val httpResponseHelper: HttpResponseHelper,
    val brief: Brief? = null
)
