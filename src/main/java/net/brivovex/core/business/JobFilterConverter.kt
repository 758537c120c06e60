/*
 * Persists a list of JobFilter values as their filterName strings joined by '|', and reads them
 * back by splitting on '|' and passing each segment to JobFilter.valueFor.
 */
package net.brivovex.core.business

import android.text.TextUtils

import io.objectbox.converter.PropertyConverter

import net.brivovex.core.business.helpers.JobFilter

class JobFilterConverter : PropertyConverter<List<JobFilter?>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<JobFilter?> {
        // Null results from valueFor are kept, giving one entry per segment; a null column gives
        // an empty mutable list.
        return databaseValue?.split("|")?.map { JobFilter.valueFor(it) } ?: return mutableListOf()
    }

    override fun convertToDatabaseValue(entityProperty: List<JobFilter?>): String {
        // Null entries are dropped first, so [a, null, b] is stored as two names.
        return TextUtils.join("|", entityProperty
            .filterNotNull().map { it.filterName })
    }
}
