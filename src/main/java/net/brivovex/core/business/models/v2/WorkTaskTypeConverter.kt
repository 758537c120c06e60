/*
 * Stores WorkTaskType as its enum name for ObjectBox; null becomes UNKNOWN on both write and read.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.converter.PropertyConverter
import java.util.Locale

class WorkTaskTypeConverter : PropertyConverter<WorkTaskType, String> {
    override fun convertToDatabaseValue(entityProperty: WorkTaskType?): String {
        return entityProperty?.toString() ?: WorkTaskType.UNKNOWN.toString()
    }

    override fun convertToEntityProperty(databaseValue: String?): WorkTaskType {
        return if (databaseValue == null) {
            WorkTaskType.UNKNOWN
        } else {
            // Locale.ROOT keeps uppercasing locale-independent, so "job_submission" gives
            // JOB_SUBMISSION anywhere; unmatched names throw.
            WorkTaskType.valueOf(databaseValue.uppercase(Locale.ROOT))
        }
    }
}
