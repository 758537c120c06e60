package fieldagent.features.jobexecute.v2.shared

import android.text.method.LinkMovementMethod

/** Follows links in a question label that also stays selectable; one instance serves all labels. */
class QuestionLabelMovementMethod : LinkMovementMethod() {
    companion object {
        private val shared by lazy { QuestionLabelMovementMethod() }

        @JvmStatic
        fun getInstance(): QuestionLabelMovementMethod = shared
    }
}
