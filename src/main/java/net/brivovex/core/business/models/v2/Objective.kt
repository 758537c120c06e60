/*
 * Stored group of jobs at one location, or, when objectiveId is -1, the group of jobs that need no
 * travel. linkJobs fills the jobs relation from a query. The ExpandableGroup overrides then supply
 * a title, an address line, the visible jobs in sorted order and sort keys taken from the first
 * linked job.
 */
package net.brivovex.core.business.models.v2

import com.google.android.gms.maps.model.LatLng
import fieldagent.libraries.utilities.FieldAgentContext
import io.objectbox.BoxStore
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import net.brivovex.core.R
import net.brivovex.core.business.isVisible
import net.brivovex.core.business.jobComparator
import net.brivovex.core.business.helpers.ObjectBox

@Entity
class Objective(
    @Id(assignable = true)
    var id: Long = 0,
    var objectiveId: Long = 0,
    var description: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var postalCode: String? = null,
    var country: String? = null
) : ExpandableGroup {

    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField var jobs: ToMany<Job> = ToMany(this, Objective_.jobs)

    /**
     * Uses the first linked job's position; first() throws when no jobs are linked.
     */
    val latLng: LatLng
        get() {
            val job = jobs.first()
            return LatLng(job.latitude, job.longitude)
        }

    val isAnywhereObjective: Boolean
        get() = objectiveId == -1L

    /**
     * Zero for the anywhere group; otherwise the first linked job's distance, which also throws
     * when no jobs are linked.
     */
    private val distance: Double
        get() {
            return if (isAnywhereObjective) 0.0 else jobs.first().distance
        }

    /**
     * Example: address1 "A1", no address2, city "C", state "S" and postalCode "P" give "A1, C, S
     * P". Missing parts become empty strings, so the separators remain.
     */
    fun getAddress(): String {
        if (isAnywhereObjective) {
            return FieldAgentContext.context.getString(R.string.facore_complete_wherever_you_are)
        } else if (!address2.isNullOrEmpty()) {
            return "${address1.orEmpty()}, ${address2.orEmpty()}, ${city.orEmpty()}, ${state.orEmpty()} ${postalCode.orEmpty()}"
        } else {
            return "${address1.orEmpty()}, ${city.orEmpty()}, ${state.orEmpty()} ${postalCode.orEmpty()}"
        }
    }

    /**
     * The anywhere group takes non-travel jobs shown in the list; any other group takes travel
     * jobs with this objectiveId that are shown on the map. Jobs are only added to the relation in
     * memory; this method puts nothing.
     */
    fun linkJobs(jobBox: Box<Job> = ObjectBox.get().boxFor(Job::class.java)) {
        val jobIds = if (isAnywhereObjective) {
            Job.jobQueryBuilder(jobBox).equal(Job_.travelRequired, false)
                .equal(Job_.shownOnListView, true).build().findIds()
        } else {
            Job.jobQueryBuilder(jobBox).equal(Job_.travelRequired, true)
                .equal(Job_.objectiveId, objectiveId).equal(Job_.shownOnMap, true).build().findIds()
        }
        jobs.addAll(jobBox.get(jobIds))
    }

    /**
     * reset reloads the relation so stored changes are seen. A job is kept when it is visible and
     * its group is not restricted; a job with no group counts as unrestricted.
     */
    private fun visibleJobs(): List<Job> {
        jobs.reset()
        return jobs.filter { job ->
            job.isVisible() &&
                    job.jobGroup?.target?.isRestricted()?.not() ?: true
        }.sortedWith(
            jobComparator()
        )
    }

    /**
     * Applies to every linked job, including those visibleJobs would filter out.
     */
    override fun hide() {
        for (job in jobs) {
            job.hide(false)
        }
    }

    override fun getGroupId() = objectiveId

    override fun getGroupTitle(): String {
        return if (isAnywhereObjective) {
            FieldAgentContext.context.getString(R.string.facore_anywhere_jobs)
        } else {
            description ?: ""
        }
    }

    override fun getGroupDescription() = getAddress()

    override fun getGroupChildren() = visibleJobs()

    /**
     * The anywhere group gets 0 and every other group 99999, so all located groups tie here and
     * their distance decides their order.
     */
    override fun getGroupPrimarySortOrder() = if (isAnywhereObjective) 0L else 99999L

    override fun getGroupSecondarySortOrder() = distance
}
