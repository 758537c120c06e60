package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper

/**
 * Class that is returned when fetching jobs
 *
 * @property httpResponseHelper http response helper
 * @property throttled if fetching has been throttled
 */
data class FetchJobsResult(val httpResponseHelper: HttpResponseHelper, val throttled: Boolean)
