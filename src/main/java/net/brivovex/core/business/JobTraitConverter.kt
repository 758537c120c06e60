/*
 * Stores a list of job traits in an ObjectBox string column as their database values joined by
 * "|", and rebuilds the list by splitting on "|" and dropping any piece valueFor does not
 * recognise.
 */
package net.brivovex.core.business

import android.text.TextUtils
import io.objectbox.converter.PropertyConverter
import net.brivovex.core.business.helpers.JobTrait

class JobTraitConverter : PropertyConverter<List<JobTrait>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<JobTrait> {
        // Null text gives an empty list, and so does "", because it splits into one empty piece
        // that valueFor rejects.
        if (databaseValue != null) {
            return databaseValue.split("|")
                .mapNotNull { value -> JobTrait.valueFor(value) }
        }
        return emptyList()
    }

    override fun convertToDatabaseValue(entityProperty: List<JobTrait>): String {
        return TextUtils.join(
            "|",
            entityProperty.map { it.databaseValue }
        )
    }
}
