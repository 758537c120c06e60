/*
 * Holds what ExplainView.setConfig shows: question id, label, optional answer, explain type.
 */
package fieldagent.features.jobexecute.v2.shared

import net.brivovex.core.business.models.v2.JobInfoRequest

data class ExplainViewConfig(val questionId: Long, val label: String, val answer: String?, val type: JobInfoRequest.ExplainType)
