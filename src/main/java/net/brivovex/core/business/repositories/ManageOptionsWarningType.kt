/*
 * ManageOptionsWarningType defines two warning kinds, and each one supplies a localized title,
 * message and button label from FieldAgentContext string resources. InsufficientBalance carries a
 * mutable requiredBalance that its message formats with Country.currencyFormat, so that value has
 * to be set before message is read.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.utilities.FieldAgentContext

import net.brivovex.core.R
import net.brivovex.core.api.helpers.Country

enum class ManageOptionsWarningType {
    InsufficientBalance,
    NoProvider;

    /**
     * Enum constants are single instances, so a value set here stays visible to every later user
     * of the same constant; it is 0.0 until it is assigned.
     */
    var requiredBalance: Double = 0.0

    val title: String
        get() {
            return when (this) {
                InsufficientBalance -> FieldAgentContext.context.getString(R.string.facore_not_quite_there)
                NoProvider -> FieldAgentContext.context.getString(R.string.facore_additional_setup_required)
            }
        }

    val message: String
        get() {
            return when (this) {
                InsufficientBalance -> {
                    // The formatted balance fills the placeholder in the resource string, so a
                    // requiredBalance of 25.0 appears in whatever form Country.currencyFormat
                    // produces.
                    FieldAgentContext.context.getString(R.string.facore_min_amount_required)
                        .format(
                            Country.currencyFormat.format(requiredBalance)
                        )
                }
                NoProvider -> FieldAgentContext.context.getString(R.string.facore_set_up_provider)
            }
        }

    val buttonTitle: String
        get() {
            return when (this) {
                InsufficientBalance -> FieldAgentContext.context.getString(R.string.facore_ok)
                NoProvider -> FieldAgentContext.context.getString(R.string.facore_manage_account)
            }
        }


}
