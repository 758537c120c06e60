/*
 * Persists UUIDs as strings for ObjectBox, with null staying null.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.converter.PropertyConverter
import java.util.UUID

class UUIDConverter : PropertyConverter<UUID, String> {
    override fun convertToDatabaseValue(entityProperty: UUID?): String? {
        return entityProperty?.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): UUID? {
        // Blank text also reads as null; other malformed text makes UUID.fromString throw
        // IllegalArgumentException.
        return if (databaseValue.isNullOrBlank()) {
            null
        } else {
            UUID.fromString(databaseValue)
        }
    }
}
