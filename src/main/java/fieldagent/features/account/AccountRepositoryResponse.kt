/*
 * Wraps the HTTP result of an agent overview fetch for the view model.
 */
package fieldagent.features.account

import net.brivovex.core.api.http.HttpResponseHelper

data class AccountRepositoryResponse(
    val httpResponseHelper: HttpResponseHelper
)
