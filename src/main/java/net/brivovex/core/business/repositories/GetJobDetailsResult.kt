/*
 * Pairs an HttpResponseHelper with an optional job target id; without arguments, results have no
 * id and are reservable.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.api.http.HttpResponseHelper

data class GetJobDetailsResult(
    val httpResponseHelper: HttpResponseHelper,
    val jobTargetId: Long? = null,
    val isReservable: Boolean = true
) {
}
