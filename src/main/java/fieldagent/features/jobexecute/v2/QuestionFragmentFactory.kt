/*
 * Picks the fragment that renders a question, based on the question's info-request type. It then
 * passes the question id and its positions to that fragment through an arguments Bundle. The keys
 * come from QuestionFragmentHelper, so the fragments can read the same values back. When no child
 * position is given, the default -1 is stored.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import androidx.fragment.app.Fragment
import fieldagent.features.jobexecute.v2.QuestionFragmentHelper.CHILD_QUESTION_POSITION
import fieldagent.features.jobexecute.v2.QuestionFragmentHelper.QUESTION_ID
import fieldagent.features.jobexecute.v2.QuestionFragmentHelper.QUESTION_POSITION
import fieldagent.libraries.uicomponents.DefaultFragment
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.business.models.v2.JobInfoRequest.InfoRequestType

object QuestionFragmentFactory {

  fun create(
    question: JobInfoRequest,
    questionPosition: Int,
    childQuestionPosition: Int = -1
  ): Fragment {
    // Several types share one fragment; for example, YES_NO and MULTI_CHOICE both get
    // ChoiceFragment. Any type not listed reaches error() and throws IllegalStateException, so a
    // new type needs its own branch here.
    val fragment: DefaultFragment = when (question.getInfoRequestType()) {
      InfoRequestType.FREE_FORM -> FreeFormFragment()
      InfoRequestType.STAR -> StarFragment()
      InfoRequestType.YES_NO,
      InfoRequestType.FIVE_POINT_SCALE,
      InfoRequestType.ELEVEN_POINT_SCALE,
      InfoRequestType.SINGLE_CHOICE,
      InfoRequestType.MULTI_CHOICE -> ChoiceFragment()
      InfoRequestType.PRICE_CHECK,
      InfoRequestType.COUNT -> NumericFragment()
      InfoRequestType.PICTURE -> PhotoFragment()
      InfoRequestType.MESSAGE -> MessageFragment()
      InfoRequestType.SINGLE_SCAN,
      InfoRequestType.MULTI_SCAN -> ScanFragment()
      InfoRequestType.VIDEO -> VideoFragment()
      InfoRequestType.MATRIX -> MatrixFragment()
      InfoRequestType.RANK -> RankFragment()
      InfoRequestType.SLIDER_SCALE -> SliderFragment()
      InfoRequestType.START_TIMER,
      InfoRequestType.END_TIMER -> TimerFragment()
      else -> error("unsupported question type ${question.infoRequestType}")
    }

    // The 1 passed to Bundle is only a starting capacity; the bundle grows to hold all three
    // entries.
    fragment.arguments = Bundle(1).also {
      it.putLong(QUESTION_ID, question.id)
      it.putInt(QUESTION_POSITION, questionPosition)
      it.putInt(CHILD_QUESTION_POSITION, childQuestionPosition)
    }

    return fragment
  }
}
