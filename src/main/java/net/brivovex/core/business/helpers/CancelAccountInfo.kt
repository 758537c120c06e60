/*
 * Turns an account-cancellation response into localized text for the user. The constructor reads
 * the action, balance and cash-out label once. Each getter then builds its text from string
 * resources through FieldAgentContext.context, formats amounts with Country.currencyFormat, and
 * varies the wording by process and by the ES or GB locale code.
 * getReviewAccountCancellationMessage joins the list and detail builders into one body. Resources
 * and locale are read on every call, not cached.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.capitalizeWords

import java.io.Serializable

import kotlin.collections.listOfNotNull

import net.brivovex.core.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.CashOutOption

import org.json.JSONObject

class CancelAccountInfo(
    responseValues: JSONObject,
) : Serializable {

    /**
     * A missing or unknown "action" becomes ERROR, because CancelAccountProcess.get maps anything
     * other than cancel, donate or cashout to ERROR.
     */
    val process: CancelAccountProcess =
        CancelAccountProcess.get(responseValues.optString("action", "error"))
    /**
     * Falls back to 0.0 when "balance" is absent or not numeric, which sends CANCEL down its
     * no-funds branches.
     */
    val balance: Double = responseValues.optDouble("balance", 0.0)
    val cashOutLabel: String = responseValues.optString("cash_out_option_label", "")

    /**
     * Chooses one warning per process. Only CANCEL with a positive balance adds a second argument,
     * the childrenLabel of the locally selected cash-out provider, after the formatted balance.
     */
    fun getWarningMessage(): String {
        return when (process) {
            CancelAccountProcess.CANCEL -> {
                if (balance > 0.0) {
                    String.format(
                        FieldAgentContext.context.getString(R.string.facore_cancel_account_cash_out_funds_warning),
                        Country.currencyFormat.format(balance),
                        CashOutOption.getCashOutProvider(CashOutOption.getSelectedCashOutOption()).childrenLabel
                    )
                } else {
                    FieldAgentContext.context.getString(R.string.facore_cancel_account_warning)
                }
            }

            CancelAccountProcess.DONATE -> {
                // The ES locale gets the forfeit wording instead of the donate wording. Both take
                // only the formatted balance.
                if (Country.getLocaleCode() == Country.FieldAgentLocaleCode.ES) {
                    String.format(
                        FieldAgentContext.context.getString(R.string.facore_cancel_account_warning_forfeit_funds),
                        Country.currencyFormat.format(balance)
                    )
                } else {
                    String.format(
                        FieldAgentContext.context.getString(R.string.facore_cancel_account_warning_donate_funds),
                        Country.currencyFormat.format(balance)
                    )
                }
            }

            CancelAccountProcess.CASHOUT -> {
                String.format(
                    FieldAgentContext.context.getString(R.string.facore_cancel_account_warning_cashout),
                    Country.currencyFormat.format(balance)
                )
            }

            CancelAccountProcess.ERROR -> {
                FieldAgentContext.context.getString(R.string.facore_cance_account_warning_error)
            }
        }
    }

    /**
     * Prefixes each item with a tab and a bullet and ends it with a newline, so ["A","B"] gives
     * "\t• A\n\t• B\n". An empty list gives an empty string.
     */
    private fun createBulletedList(listItems: List<String>): String {
        var bulletedList = ""
        listItems.forEach { item ->
            bulletedList += "\t\u2022 $item\n"
        }
        return bulletedList
    }

    /**
     * In GB the email item is null and listOfNotNull drops it, so the list holds only the initials
     * line.
     */
    fun getDataToKeep(): String {
        return createBulletedList(
            listOfNotNull(
                if (
                    Country.getLocaleCode() == Country.FieldAgentLocaleCode.GB
                ) {
                    null
                } else {
                    FieldAgentContext.context.getString(R.string.facore_email_address_never_be_used)
                },
                FieldAgentContext.context.getString(R.string.facore_agent_initials)
            )
        )
    }

    /**
     * Mirrors getDataToKeep: in GB the email address moves to the removed list, with its words
     * capitalized.
     */
    fun getDataToRemove(): String {
        return createBulletedList(
            listOfNotNull(
                FieldAgentContext.context.getString(R.string.facore_all_profile_answers_provided),
                FieldAgentContext.context.getString(R.string.facore_all_bank_accounts_information),
                if (
                    Country.getLocaleCode() == Country.FieldAgentLocaleCode.GB
                ) {
                    FieldAgentContext.context.getString(R.string.facore_email_address).capitalizeWords()
                } else {
                    null
                }
            )
        )
    }

    /**
     * Only DONATE, and CANCEL with a positive balance, produce text. CANCEL here uses cashOutLabel
     * from the response, unlike getWarningMessage, which reads the selected cash-out provider.
     */
    fun getExtraDetails(): String {
        return when (process) {
            CancelAccountProcess.CASHOUT -> ""

            CancelAccountProcess.DONATE -> {
                if (Country.getLocaleCode() == Country.FieldAgentLocaleCode.ES) {
                    String.format(
                        FieldAgentContext.context.getString(R.string.facore_cancel_account_donate_reclaim_balance),
                        Country.currencyFormat.format(balance)
                    )
                } else {
                    String.format(
                        FieldAgentContext.context.getString(R.string.facore_cancel_account_donate_nonprofit),
                        Country.currencyFormat.format(balance)
                    )
                }
            }

            CancelAccountProcess.CANCEL ->
                if (balance > 0) {
                    String.format(
                        FieldAgentContext.context.getString(R.string.facore_cancel_account_cash_out_balance_to_account),
                        Country.currencyFormat.format(balance),
                        cashOutLabel
                    )
                } else {
                    ""
                }

            CancelAccountProcess.ERROR -> ""
        }
    }

    /**
     * Gives an empty string in GB and the reopen text in all other locales.
     */
    fun getReOpenDetails(): String {
        return if (
            Country.getLocaleCode() == Country.FieldAgentLocaleCode.GB
        ) {
            ""
        } else {
            FieldAgentContext.context.getString(R.string.facore_cancel_account_reopen)
        }
    }

    /**
     * The resource string takes four arguments in this order: kept list, removed list, extra
     * details, reopen details. Empty results leave their slots blank.
     */
    fun getReviewAccountCancellationMessage(): String {
        return String.format(
            FieldAgentContext.context.getString(R.string.facore_cancel_account_review_message_body),
            this.getDataToKeep(),
            this.getDataToRemove(),
            this.getExtraDetails(),
            this.getReOpenDetails()
        )
    }
}
