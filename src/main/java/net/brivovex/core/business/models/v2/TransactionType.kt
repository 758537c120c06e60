/*
 * Kinds of transaction; UNKNOWN is TransactionTypeConverter's fallback for null values.
 */
package net.brivovex.core.business.models.v2

enum class TransactionType {
    UNKNOWN, CASHOUT, EARNING
}
