/*
 * Asks for job details by an optional target id or job id, with a callback that takes an id and a
 * flag for whether the API was called.
 */
package net.brivovex.core.business.viewmodels

import androidx.compose.runtime.Stable

@Stable
data class GetJobDetailsRequest(
    val jobTargetId: Long?=null,
    val jobId: Long?=null,
    val onComplete: (id:Long, calledApi:Boolean) -> Unit
)
