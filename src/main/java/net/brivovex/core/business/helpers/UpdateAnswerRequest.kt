/*
 * Carries one answer update for a question; media fields default to null, and only responseId can
 * change after construction.
 */
package net.brivovex.core.business.helpers

import net.brivovex.core.business.models.v2.JobInfoRequest

data class UpdateAnswerRequest(
    val question: JobInfoRequest,
    val answer: String?,
    var responseId: Long? = null,
    val mediaFilePath: String? = null,
    val mediaFileSource: String? = null,
    val mediaThumbnailFilePath: String? = null,
    val subResponseOrder: Int? = null,
)
