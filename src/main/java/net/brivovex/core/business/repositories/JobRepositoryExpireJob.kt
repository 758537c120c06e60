/*
 * Expires a Job locally: its scheduled date-time notifications are cancelled with the given
 * Context, then the Job is deleted through Job.delete.
 */
package net.brivovex.core.business.repositories

import android.content.Context

import net.brivovex.core.business.cancelScheduledDateTimeTriggerNotifications
import net.brivovex.core.business.models.v2.Job

internal suspend fun JobRepository.expireJobBlock(job: Job, context: Context) {
    job.cancelScheduledDateTimeTriggerNotifications(context)
    Job.delete(job)
}
