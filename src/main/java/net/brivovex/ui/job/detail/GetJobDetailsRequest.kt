package net.brivovex.ui.job.detail

/**
 * A set of parameters that is used to fetch Job details from the API.
 *
 * @property jobTargetId The ID of the JobTarget that is associated with the job being fetched.
 * @property jobId The ID of the job being fetched.
 * @property onComplete A callback that gets fired when the fetch
 * has completed. True will be passed into the callback if the fetch completed successfully, false
 * otherwise.
 */
data class GetJobDetailsRequest(
        val jobTargetId: Long? = null,
        val jobId: Long? = null,
        val onComplete: (Boolean) -> Unit
)
