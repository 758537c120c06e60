/*
 * Carries what a question view needs to show one question: its id, saved answer, type, choices,
 * and a numeric range with optional end labels.
 */
package fieldagent.features.jobexecute.v2.shared

import net.brivovex.core.business.models.v2.JobInfoRequest

data class QuestionViewConfig(
    val questionId : Long,
    val answer: String?,
    val type: JobInfoRequest.InfoRequestType,
    val choices: List<Choice> = listOf(),
    val range: ClosedFloatingPointRange<Float> = 0f..100f,
    val minLabel: String? = null,
    val maxLabel: String? = null
)
