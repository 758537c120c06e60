/*
 * Pairs a title with a message for an alert the cash-out view model posts.
 */
package fieldagent.features.earnings

data class CashOutsAlert(
    val title: String,
    val message: String
)
