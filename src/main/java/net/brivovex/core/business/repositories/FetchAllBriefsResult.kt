package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper

/**
 * Class that is returned when fetching all briefs
 *
 * @property httpResponseHelper http response helper
 */
data class FetchAllBriefsResult(val httpResponseHelper: HttpResponseHelper)
