/*
 * Models rows of a matrix question: a header with question info, children with their own config
 * and expanded state, and an explain footer.
 */
package fieldagent.features.jobexecute.v2

import fieldagent.features.jobexecute.v2.shared.ExplainViewConfig
import fieldagent.features.jobexecute.v2.shared.QuestionInfoViewConfig
import fieldagent.features.jobexecute.v2.shared.QuestionViewConfig

sealed class MatrixItem {
    data class MatrixHeader(
        val questionConfig: QuestionInfoViewConfig
    ) : MatrixItem()

    data class MatrixChild(
        val childQuestionConfig: QuestionInfoViewConfig,
        val childViewConfig: QuestionViewConfig,
        var isExpanded: Boolean
    ) : MatrixItem() {
        /**
         * Declared in the body rather than the constructor, so equals, hashCode and copy ignore
         * it.
         */
        var listener: MatrixChildListener? = null

        fun interface MatrixChildListener {
            fun setExpanded(isExpanded: Boolean);
        }
    }

    data class MatrixFooter(
        val explainConfig: ExplainViewConfig
    ) : MatrixItem()
}
