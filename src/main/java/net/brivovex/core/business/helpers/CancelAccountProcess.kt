/*
 * Names the outcome of a cancellation request. getAction and get convert between constants and
 * lowercase strings, and any unrecognized string maps to ERROR.
 */
package net.brivovex.core.business.helpers

enum class CancelAccountProcess {
    CANCEL,
    DONATE,
    CASHOUT,
    ERROR;

    fun getAction() = when (this) {
        CANCEL -> "cancel"
        DONATE -> "donate"
        CASHOUT -> "cashout"
        ERROR -> "error"
    }

    companion object {
        fun get(action: String) = when (action) {
            "cancel" -> CANCEL
            "donate" -> DONATE
            "cashout" -> CASHOUT
            else -> ERROR
        }
    }
}
