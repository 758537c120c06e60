/*
 * Stores TransactionType as its enum name for ObjectBox; null becomes "UNKNOWN" on write and
 * UNKNOWN on read.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.converter.PropertyConverter

class TransactionTypeConverter : PropertyConverter<TransactionType, String> {
    override fun convertToDatabaseValue(entityProperty: TransactionType?): String {
        return entityProperty?.toString() ?: TransactionType.UNKNOWN.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): TransactionType {
        return if (databaseValue == null) {
            TransactionType.UNKNOWN
        } else {
            // The text is uppercased before lookup, e.g. "cashout" gives CASHOUT; names outside
            // the enum make valueOf throw IllegalArgumentException.
            TransactionType.valueOf(databaseValue.uppercase())
        }
    }
}
