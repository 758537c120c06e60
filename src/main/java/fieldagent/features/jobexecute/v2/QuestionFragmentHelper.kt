/*
 * Holds the argument keys shared by QuestionFragmentFactory and the fragments it builds, plus an
 * input-type combination for multi-line text entry.
 */
package fieldagent.features.jobexecute.v2

import android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
import android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

object QuestionFragmentHelper{
  const val QUESTION_ID = "question_id"
  const val QUESTION_POSITION = "question_position"
  const val CHILD_QUESTION_POSITION = "child_question_position"
  // The visible-password variation keeps the keyboard from auto-correcting
  const val DisableAutoCorrectWithMultiLine = TYPE_TEXT_FLAG_MULTI_LINE or
      TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
}
