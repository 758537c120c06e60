package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper

/**
 * Class that is returned when fetching drawing data
 *
 * @property httpResponseHelper http response helper
 */
data class FetchDrawingResult(val httpResponseHelper: HttpResponseHelper)
