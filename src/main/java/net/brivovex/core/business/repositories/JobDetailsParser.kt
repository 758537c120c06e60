/*
 * Saves one job's details response to ObjectBox and refreshes the objectives it lists.
 * saveJobDetails writes the job through JobDisplayGroup, then upserts each objective and the
 * "anywhere" sentinel. It returns the job's target id together with whether the job is reservable.
 * There is no cancellation check or progress reporting here.
 */
package net.brivovex.core.business.repositories

import android.location.Location

import fieldagent.libraries.utilities.FieldAgentContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import net.brivovex.core.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.Objective
import net.brivovex.core.business.models.v2.Objective_

internal class JobDetailsParser(
    val responseValues: JSONObject,
    val location: Location
) {

    /**
     * A missing "reservable" flag counts as reservable. Declared to throw JSONException, while a
     * bad objective entry is only logged and skipped.
     */
    @Throws(JSONException::class)
    fun saveJobDetails(): Pair<Long, Boolean> {
        val job = JobDisplayGroup.saveJobDetails(responseValues, location, Country.isUsingMiles())
        updateObjectiveData(responseValues.optJSONArray("objectives"))

        return Pair(job.jobTargetId, responseValues.optBoolean("reservable", true))
    }

    /**
     * Without an "objectives" array, neither the listed objectives nor the sentinel are touched.
     * Each entry is matched by objectiveId or created new, and its text fields are overwritten,
     * with empty strings for missing keys.
     */
    private fun updateObjectiveData(objectives: JSONArray?) {
        if (objectives == null) {
            return
        }

        val objectiveList = ArrayList<Objective>()
        for (i in 0 until objectives.length()) {
            try {
                val objectiveObject = objectives.getJSONObject(i)
                val objectiveId = objectiveObject.getLong("id")
                val objectiveBox = ObjectBox.get().boxFor(Objective::class.java)
                val objective = objectiveBox.query().equal(Objective_.objectiveId, objectiveId)
                    .build()
                    .findFirst() ?: Objective().apply {
                    this.objectiveId = objectiveId
                }

                objective.description = objectiveObject.optString("description")
                objective.address1 = objectiveObject.optString("address1")
                objective.address2 = objectiveObject.optString("address2")
                objective.city = objectiveObject.optString("city")
                objective.state = objectiveObject.optString("state")
                objective.postalCode = objectiveObject.optString("postalCode")
                objective.country = objectiveObject.optString("country")

                objective.linkJobs()

                objectiveList.add(objective)

            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                continue
            }
        }

        // Add a fake objective to represent "Anywhere Jobs".
        val objectiveBox = ObjectBox.get().boxFor(Objective::class.java)
        // The sentinel with id -1 is reused when it exists and is relinked on every call.
        val anywhereObjective =
            objectiveBox.query().equal(Objective_.objectiveId, -1L).build().findFirst()
                ?: Objective().apply {
                    this.objectiveId = -1L
                }

        anywhereObjective.description =
            FieldAgentContext.context.getString(R.string.facore_anywhere_jobs)
        anywhereObjective.linkJobs()

        objectiveList.add(anywhereObjective)

        // One batched write stores the updated objectives and the sentinel together.
        objectiveBox.put(objectiveList)
    }
}
