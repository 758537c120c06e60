/*
 * Receives row actions on a Job from ActiveWorkArrayAdapter; pauseUpdates and resumeUpdates
 * bracket a swipe drag, from its start until idle.
 */
package net.brivovex.modules.job.reserved

import net.brivovex.core.business.models.v2.Job

interface ActiveWorkActionListener {
  fun start(job: Job)
  fun submit(job: Job)
  fun cancel(job: Job)
  fun clear(job: Job)
  fun expire(job: Job)

  fun retryReservation(job: Job)
  fun pauseUpdates()
  fun resumeUpdates()

  fun resetJobSubmissionStuckInProgress(job: Job)
}
