/*
 * Orders JobFilter values by label with compareValues, so a null label sorts before any non-null
 * one.
 */
package net.brivovex.core.business.repositories

import net.brivovex.core.business.helpers.JobFilter

class JobFilterLabelComparator : Comparator<JobFilter> {
    override fun compare(l: JobFilter, r: JobFilter): Int {
        return compareValues(l.label, r.label)
    }
}
