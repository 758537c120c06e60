/*
 * Input to QuestionInfoView.setConfig; only answer can change after creation.
 */
package fieldagent.features.jobexecute.v2.shared

data class QuestionInfoViewConfig(
    val questionId: Long,
    val label: String,
    var answer: String?,
    val html: String? = null,
    val isChild: Boolean = false
)
