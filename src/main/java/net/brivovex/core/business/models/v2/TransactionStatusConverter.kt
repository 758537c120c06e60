/*
 * Stores TransactionStatus as its enum name for ObjectBox; null becomes UNKNOWN on both write and
 * read.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.converter.PropertyConverter

class TransactionStatusConverter : PropertyConverter<TransactionStatus, String> {
    override fun convertToDatabaseValue(entityProperty: TransactionStatus?): String {
        return entityProperty?.toString() ?: TransactionStatus.UNKNOWN.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): TransactionStatus {
        return if (databaseValue == null) {
            TransactionStatus.UNKNOWN
        } else {
            // Uppercasing lets "approved" match APPROVED; a name outside the enum makes valueOf
            // throw IllegalArgumentException.
            TransactionStatus.valueOf(databaseValue.uppercase())
        }
    }
}
