/*
 * Keeps briefs, their categories and their jobs in the local ObjectBox store in step with the
 * server, and answers queries over them. fetchAllBriefs can skip the call based on the last fetch
 * time. Otherwise it runs one transaction that ensures the default assignments category, creates
 * or updates each incoming brief with its category and job, and deletes stored briefs the response
 * no longer lists. fetchBriefJob loads one brief's question data into the job already linked to
 * that brief, so a full fetch must have created that link first. Query methods return either
 * LiveData that follows the boxes or one-off lists.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.featureflags.DeveloperSetting
import fieldagent.libraries.featureflags.isDisabled
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.forEach
import fieldagent.libraries.utilities.fromMillisToMinutes

import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.Query

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.brivovex.core.R
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.getColorDrawable
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Brief
import net.brivovex.core.business.models.v2.BriefCategory
import net.brivovex.core.business.models.v2.BriefCategory_
import net.brivovex.core.business.models.v2.Brief_
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.helpers.JobSaveFailedException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BriefcaseRepository(
    internal val briefBox: Box<Brief> = ObjectBox.get().boxFor(Brief::class.java),
    internal val categoryBox: Box<BriefCategory> = ObjectBox.get().boxFor(BriefCategory::class.java),
    private val jobBox: Box<Job> = ObjectBox.get().boxFor(Job::class.java)
) {

    /**
     * Limit in minutes, compared against the difference of two minute values.
     */
    private val fetchAllBriefsMinuteTimeLimit = 60 * 1

    /**
     * Returns false only when throttling is requested, the override developer setting is off, a
     * previous fetch time is stored and no more than 60 minutes have passed. For example, a last
     * fetch at minute 1000 blocks a throttled fetch at minute 1060 (difference 60) but allows one
     * at minute 1061.
     */
    private suspend fun canFetchAllBriefs(throttle: Boolean): Boolean {

        if(!throttle) {
            return true
        }

        if(DeveloperSetting.ENABLE_BRIEFCASE_THROTTLE_OVERRIDE.isDisabled()) {

            val nowInMinutes = System.currentTimeMillis().fromMillisToMinutes
            val lastGetAllBriefsDateTime = UserInformation.getLastGetAllBriefsDateTime()

            // A stored value of 0 means no earlier fetch was recorded, so the fetch is allowed.
            if(lastGetAllBriefsDateTime != 0L) {

                val timeDifference = nowInMinutes - lastGetAllBriefsDateTime

                if(timeDifference <= fetchAllBriefsMinuteTimeLimit) {
                    return false
                }
            }
        }

        return true
    }

    fun getActiveBriefCategories() = ObjectBoxLiveData(getActiveBriefCategoriesQuery())

    /**
     * The filter runs in memory on the ordered results and keeps only categories that have at
     * least one brief. The default category's sortOrder of -1 places it ahead of categories with
     * higher sort orders.
     */
    private fun getActiveBriefCategoriesQuery(): Query<BriefCategory> {
        return categoryBox
            .query()
            .order(BriefCategory_.sortOrder)
            .filter { category ->
                category.getAllBriefs(briefBox).isNotEmpty()
            }
            .build()
    }

    fun getIncompleteBriefsLiveData() = ObjectBoxLiveData(briefBox.query().equal(Brief_.isComplete, false).build())

    fun getBriefsFromCategory(category: BriefCategory) = category.getAllBriefs(briefBox)

    /**
     * Returns null when no brief has this id or when the brief has no linked job.
     */
    internal fun getBriefJob(briefId: Long) = briefBox.query().equal(Brief_.briefId, briefId).build().findFirst()?.job?.target

    fun getIncompleteBriefsFromJob(job: Job) : List<Brief> {
        return briefBox.query()
            .apply {
                // Matches briefs whose id is in either the required or the optional list of the
                // job.
                `in`(Brief_.briefId, job.requiredBriefIds.toLongArray() + job.optionalBriefIds.toLongArray())
                equal(Brief_.isComplete, false)
            }
            .build()
            .find()
    }

    fun getIncompleteBriefsFromJobRequiredBriefIds(requiredBriefIds: List<Long>) : List<Brief> {
        return briefBox.query()
            .apply {
                `in`(Brief_.briefId, requiredBriefIds.toLongArray())
                equal(Brief_.isComplete, false)
            }
            .build()
            .find()
    }

    /**
     * Always fetches without throttling.
     */
    suspend fun fetchBriefs() = fetchAllBriefs()

    /**
     * The result wraps the server response, code 1 when throttled, or code 5001 carrying the
     * message of a JSONException. The fetch time is stored as soon as the response succeeds,
     * before the briefs are parsed.
     */
    suspend fun fetchAllBriefs(throttle: Boolean = false) = withContext(Dispatchers.IO) {

        val response: HttpResponseHelper

        try {
            if (canFetchAllBriefs(throttle)) {

                response = ApiHelper.getAllBriefs()

                if (response.wasSuccessful()) {
                    val nowInMinutes = System.currentTimeMillis().fromMillisToMinutes
                    UserInformation.setLastGetAllBriefsDateTime(nowInMinutes)

                    // One transaction: fetches that overlap (the app's start and a job search)
                    // would otherwise both find no category and both insert it.
                    categoryBox.store.runInTx {
                        createOrUpdateDefaultAssignmentsCategory()

                        val briefsJson = response.getResponseCollection()

                        processBriefs(briefsJson)
                    }
                }
            }
            else {
                response = HttpResponseHelper.createEmptyResponseWithCode(1, "fetch all briefs throttled")
            }

        } catch (e: JSONException) {
            FieldAgentEventLogger.logException(e)
            return@withContext FetchAllBriefsResult(HttpResponseHelper.createEmptyResponseWithCode(5001, e.message!!))
        }

        return@withContext FetchAllBriefsResult(response)
    }

    /**
     * Each brief is created or updated from its JSON, and its category's drawable is recomputed
     * and stored. The brief is then linked to its job. Once every entry is handled, stored briefs
     * whose ids were not in this response are removed.
     */
    private fun processBriefs(briefsJson: JSONArray) {

        val incomingBriefIds = mutableListOf<Long>()

        briefsJson.forEach { briefJson: JSONObject ->

            incomingBriefIds.add(briefJson.getLong("id"))

            val brief: Brief = Brief.createOrUpdate(briefBox, categoryBox, briefJson)

            // The brief must have a category after createOrUpdate, because the category's drawable
            // is set and saved here.
            val briefCategory = brief.category.target!!

            briefCategory.drawableId = briefCategory.getColorDrawable()

            categoryBox.put(briefCategory)

            buildBriefJob(brief, briefJson.getLong("job_id"))
        }

        removeOldBriefs(incomingBriefIds)
    }

    private fun removeOldBriefs(briefIds: List<Long>) {
        briefBox.query().notIn(Brief_.briefId, briefIds.toLongArray()).build().find().apply {
            Brief.remove(this, briefBox, jobBox)
        }
    }

    /**
     * The default category uses id 0 and the localized assignments string as both name and label.
     * Tab position 0 and sort order -1 are applied on every fetch, so values from createOrUpdate
     * do not override them.
     */
    private fun createOrUpdateDefaultAssignmentsCategory() {

        val categoryJson = JSONObject().apply {
            put("id", 0)
            put("name", FieldAgentContext.context.getString(R.string.facore_assignments))
            put("label", FieldAgentContext.context.getString(R.string.facore_assignments))
        }

        BriefCategory.createOrUpdate(categoryBox, categoryJson).apply {
            drawableId = getColorDrawable()
            tabPosition = 0
            sortOrder = -1

            categoryBox.put(this)
        }
    }

    /**
     * The brief and its job must already be stored, and the response must contain at least one
     * question. If any step throws, the exception and a reservation failure are logged, and the
     * result carries code 5000. The brief is read again after the save, so the caller gets its
     * current state, or null if it is not stored.
     */
    suspend fun fetchBriefJob(briefId: Long) = withContext(Dispatchers.IO) {

        var response: HttpResponseHelper
        var job: Job? = null

        try {
            response = ApiHelper.getBriefDetails(briefId.toInt())

            if (response.wasSuccessful()) {

                job = getBriefJob(briefId) ?: throw JobSaveFailedException("brief job could not be found.")

                val questionDataArray = response.responseValues.getJSONArray("question_data")

                if (questionDataArray.length() == 0) throw JobSaveFailedException("Missing questions - at least 1 question is required.")

                job.saveJobInfoRequests(questionDataArray, ObjectBox.get().boxFor(JobInfoRequest::class.java), DeveloperSetting.ENABLE_BACKGROUND_RESERVATION_SLOW_DOWN.isEnabled(), null, null)
            }
        } catch (e: Exception) {
            FieldAgentEventLogger.logException(e)
            response = HttpResponseHelper.createEmptyResponseWithCode(5001, e.message ?: "")
            // The job is still null here if the failure came before the job lookup.
            FieldAgentEventLogger.logReservationFailed(job, e.message)
            response = HttpResponseHelper.createEmptyResponseWithCode(5000, e.message ?: "")
        }

        FetchBriefJobResult(response, briefBox.query().equal(Brief_.briefId, briefId).build().findFirst())
    }

    /**
     * An existing job link is kept; a job is looked up or created only when the brief has none.
     * The brief is stored afterwards so the link persists.
     */
    internal fun buildBriefJob(brief: Brief, jobId: Long) {

        val job = if (brief.job.target == null) getOrCreateJob(jobId) else brief.job.target

        brief.job.target = job

        briefBox.put(brief)
    }

    /**
     * Brief jobs are found by the negated job id, so job id 42 is looked up and stored with
     * jobTargetId -42, the same value a new job is given below.
     */
    private fun getOrCreateJob(jobId: Long): Job {

        var existingJob = Job.briefQueryBuilder(jobBox).equal(Job_.jobTargetId, -jobId).build().findFirst()

        if (existingJob != null) {
            return existingJob
        }

        // Create a new job when one does not exist
        existingJob = Job().apply {
            jobTargetId = -jobId
            this.jobId = jobId
            status = Job.Status.ACCEPTED.value
            type = Job.JobType.BRIEF
            bounty = 0.00
            ticketJob = false
            ticketValue = 0
            showingAllQuestions = false
            preview = false
            allowedToChangeAnswers = true
            reserveStartDateTime = null
            reserveStopDateTime = null
            executeStartDateTime = null
            executeStopDateTime = null
        }

        jobBox.put(existingJob)

        return existingJob
    }
}
