/*
 * Pairs a question with a possibly null answer, with no media fields.
 */
package net.brivovex.core.business.helpers

import net.brivovex.core.business.models.v2.JobInfoRequest

data class UpdateExplainAnswerRequest(
    val question: JobInfoRequest,
    val answer: String?
)
