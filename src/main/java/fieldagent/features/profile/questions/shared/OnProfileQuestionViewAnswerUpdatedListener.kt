/*
 * Host callbacks for question views: report an answer by question id, show an error, inflate a
 * list row.
 */
package fieldagent.features.profile.questions.shared

import android.view.View
import android.view.ViewGroup

internal interface OnProfileQuestionViewAnswerUpdatedListener {
    fun onQuestionViewAnswerUpdated(questionId: Long, answer: String)
    fun onSnackBarError(message: String)
    fun inflateListItem(viewIdToInflate: Int, parentToAttachTo: ViewGroup): View
}
