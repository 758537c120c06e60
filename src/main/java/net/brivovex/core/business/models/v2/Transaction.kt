/*
 * Stores one transaction in ObjectBox with a to-one link to its TransactionAddress. Every column
 * is nullable, and totalAmount combines amount and reimbursement.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class Transaction(
        @Id(assignable = true) var id: Long = 0,
        var transactionId: Long? = null,
        var type: TransactionType? = null,
        var status: TransactionStatus? = null,
        var date: Date? = null,
        var title: String? = null,
        var amount: Double? = null,
        var reimbursement: Double? = null,
        var fee: Double? = null,
        var requiresTravel: Boolean? = null,
        var denialReasons: String? = null
) {
    var isShowingDetails = false

    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField var transactionAddress: ToOne<TransactionAddress> = ToOne(this, Transaction_.transactionAddress)

    /**
     * Missing parts count as zero: amount 12.5 with null reimbursement gives 12.5, and with
     * reimbursement 3.0 it gives 15.5. The fee is not included.
     */
    val totalAmount: Double
        get() = (amount ?: 0.0) + (reimbursement ?: 0.0)
}
