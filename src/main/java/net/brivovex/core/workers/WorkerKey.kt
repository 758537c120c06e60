package net.brivovex.core.workers

object WorkerKey {
    // This is to help with deserializing values
    // that are passed to a worker. It's recommended
    // that you type these keys in order to avoid
    // hard&difficult to track errors from using
    // too many hard-coded strings.

    const val JOB_TARGET_ID = "job_target_id"
    /**
     * Matches the literal "progress" key that JobReservationWorker publishes its percentage under.
     */
    const val PROGRESS = "progress"
    const val DELETE_WHEN_COMPLETE = "delete_when_complete"
}
