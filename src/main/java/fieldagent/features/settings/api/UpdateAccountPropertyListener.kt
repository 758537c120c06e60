/*
 * Callback that receives the update response together with the property and value that were
 * submitted.
 */
package fieldagent.features.settings.api

import net.brivovex.core.account.AccountProperty
import net.brivovex.core.api.http.HttpResponseHelper

interface UpdateAccountPropertyListener {
    fun onUpdateAccountPropertyComplete(httpResponseHelper: HttpResponseHelper, accountProperty: AccountProperty, newValue: String)
}
