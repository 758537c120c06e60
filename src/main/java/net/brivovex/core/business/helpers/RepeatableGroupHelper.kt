/*
 * Extension functions that manage repeated question groups inside the current cluster of a job.
 * The current group is the highest groupId among the cluster's questions that skip logic has not
 * excluded. startNewRepeatableGroup saves the repeatable-question JSON as the next group.
 * deleteLastQuestionGroup removes the current group unless it is group 0. Both reset the job's
 * request list so that later group lookups see the change.
 */
package net.brivovex.core.business.helpers

import fieldagent.libraries.utilities.forEach
import net.brivovex.core.business.getJsonFileId
import net.brivovex.core.business.getRepeatableGroup as getRepeatableGroupFromQuestions
import net.brivovex.core.business.models.v2.JobInfoRequest

fun JobQuestionStackHelper.currentClusterId() = currentJobInfoRequest().clusterId

fun JobQuestionStackHelper.defaultRepeatableQuestionGroup(clusterId: Int) =
    getRepeatableGroup(groupId = 0, clusterId = clusterId)

fun JobQuestionStackHelper.getRepeatableGroup(
    groupId: Int = currentGroup(), clusterId: Int = currentClusterId()): List<JobInfoRequest> =
    allQuestions.getRepeatableGroupFromQuestions(clusterId, groupId)

fun JobQuestionStackHelper.isRepeatableJob() = job?.repeatable ?: false

/**
 * Starts a new repeatable group.
 */
fun JobQuestionStackHelper.startNewRepeatableGroup(): JobInfoRequest? =
    job?.let { job ->
        // lastSortOrder is used so the new repeatable group is added to the end of the question stack.
        val lastSortOrder = allQuestions.last().sortOrder
        // Read before anything is saved, so the new questions get the next id up: current group 2
        // gives group 3.
        val currentGroup = this.currentGroup()
        val clusterId = this.currentClusterId()
        // The file id gets an empty suffix when the cluster id is 0.
        val jobInfoRequestBox = ObjectBox.get().boxFor(JobInfoRequest::class.java)
        FileUtil.loadJsonArray(
            JsonFileType.RepeatableQuestions,
            job.getJsonFileId(if (clusterId != 0) clusterId.toString() else "")
        )
            .forEach {
                val question = job.saveJobInfoRequest(it, jobInfoRequestBox, clusterId)

                question.apply {
                    // A template sortOrder of 1 with a last sortOrder of 40 becomes 41.
                    sortOrder += lastSortOrder
                    groupId = currentGroup + 1
                }

                jobInfoRequestBox.put(question)
            }

        job.jobInfoRequests.reset()
        // After the reset, the default group argument resolves to the newly saved group.
        getRepeatableGroup().firstOrNull()
    }

fun JobQuestionStackHelper.currentGroup(): Int =
    allQuestions
        .filter {
            // maxOf throws NoSuchElementException when no question passes this filter.
            it.excludedBySkipLogic == false && it.clusterId == currentClusterId()
        }
        .maxOf { it.groupId }

fun JobQuestionStackHelper.isFirstInRepeatableGroup(question: JobInfoRequest) =
    isRepeatableJob() && getRepeatableGroup().first().id == question.id

fun JobQuestionStackHelper.isInsideRepeatableGroup(question: JobInfoRequest) =
    question.repeatable == true && question.groupId == currentGroup()

fun JobQuestionStackHelper.isLastInRepeatableGroup(question: JobInfoRequest) =
    isRepeatableJob() && getRepeatableGroup().last().id == question.id

fun JobQuestionStackHelper.deleteLastQuestionGroup(): JobInfoRequest {
    val currentGroup = this.currentGroup()
    val clusterId = this.currentClusterId()

    // Group 0 is the default group and is never removed.
    if (currentGroup != 0) {
        val jobInfoRequestBox = ObjectBox.get().boxFor(JobInfoRequest::class.java)
        jobInfoRequestBox.remove(getRepeatableGroup())
        job?.jobInfoRequests?.reset()
    }

    // Returns the question after the default group's last question, whether or not a group was
    // removed.
    return defaultRepeatableQuestionGroup(clusterId).last().nextInfoRequest
}
