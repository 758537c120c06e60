/*
 * Selects which list TransactionListFragment shows; stored by name in its arguments.
 */
package fieldagent.features.earnings

enum class TransactionListType {
    EARNINGS, IN_REVIEW, DENIED
}
