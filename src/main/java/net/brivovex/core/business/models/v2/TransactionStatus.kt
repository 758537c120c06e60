/*
 * States a transaction can be in; UNKNOWN is TransactionStatusConverter's null fallback.
 */
package net.brivovex.core.business.models.v2

enum class TransactionStatus {
    UNKNOWN, APPROVED, PENDING, DENIED, CASHED_OUT, CANCELLED, COMPLETED
}
