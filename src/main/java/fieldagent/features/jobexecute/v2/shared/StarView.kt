/*
 * Shows a rating question as a row of stars and reports each user change as a text answer.
 * setConfig must run first: it sets questionId, sizes the bar from the config range, restores the
 * saved answer and installs the change listener, which forwards answers to the listener given
 * through setOnAnswerUpdatedListener.
 */
package fieldagent.features.jobexecute.v2.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import fieldagent.features.jobexecute.R
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class StarView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), QuestionView {

    /**
     * Reading this before setConfig assigns it throws IllegalStateException.
     */
    private var questionId: Long by Delegates.notNull()
    private val view: View = inflate(context, R.layout.fajobexecute_view_custom_star, this)
    private val starRatingBar: RatingBar = view.findViewById(R.id.star_rating_bar)
    private var listener: OnQuestionViewAnswerUpdatedListener? = null

    override fun setConfig(config: QuestionViewConfig) {
        questionId = config.questionId
        // The range end gives the star count, so 0.5..5 shows 5 stars.
        starRatingBar.numStars = config.range.endInclusive.roundToInt()
        // The range start is the step size, so 0.5..5 allows half stars.
        starRatingBar.stepSize = config.range.start
        // A null answer shows no stars; a non-numeric answer makes toFloat throw
        // NumberFormatException.
        starRatingBar.rating = config.answer?.toFloat() ?: 0f
        starRatingBar.setOnRatingBarChangeListener { ratingBar, newRating, fromUser ->
            // Disallow de-selection
            if (fromUser) {
                // A tap that would drop below one step is clamped back to one step. Setting rating
                // here calls the listener again with fromUser false, so nothing is reported twice.
                if (newRating < ratingBar.stepSize) {
                    ratingBar.rating = ratingBar.stepSize
                }
                // Whole ratings are sent without decimals and others with one, so 3.0 becomes "3"
                // and 2.5 becomes "2.5"; Locale.ROOT keeps the decimal point a dot.
                val ratingString = if (ratingBar.rating % 1 == 0f) {
                    String.format(
                        Locale.ROOT,
                        "%.0f",
                        ratingBar.rating
                    )
                } else {
                    String.format(
                        Locale.ROOT,
                        "%.1f",
                        ratingBar.rating
                    )
                }
                listener?.onQuestionViewAnswerUpdated(
                    questionId = questionId,
                    answer = ratingString
                )
            }
        }
    }

    override fun setOnAnswerUpdatedListener(listener: OnQuestionViewAnswerUpdatedListener?) {
        this.listener = listener
    }
}
