/*
 * Renders one question's header: an optional HTML body in a web view, the label, a dropdown arrow
 * and an answer preview for child questions. setConfig applies a QuestionInfoViewConfig in one
 * pass, and updateAnswer later swaps only the preview. The isExpanded setter and the preview
 * configuration both decide the preview's visibility, so the preview shows only for a non-blank
 * answer while collapsed.
 */
package fieldagent.features.jobexecute.v2.shared

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.web.HtmlWebView

/**
 * An extended [ConstraintLayout] consisting of an [HtmlWebView] for rendering the info request as HTML and
 * any instructions and label of the question. In addition, the user's answer is updated
 * when+where available.
 */
class QuestionInfoView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private var view = inflate(context, R.layout.fajobexecute_view_question_layout, this)
    private var dropdownImageView = view.findViewById<AppCompatImageView>(R.id.dropdown_image_view)
    private var htmlWebView = view.findViewById<HtmlWebView>(R.id.question_web_view)
    private var requestLabelTextView = view.findViewById<TextView>(R.id.requestExplanationTextView)
    private val answerPreviewTextView = view.findViewById<TextView>(R.id.answer_preview_text_view)

    fun setConfig(config: QuestionInfoViewConfig) {
        configureDropdownImageView(config.isChild)
        configureWebView(config.html, config.questionId)
        configureRequestLabelTextView(config.label, config.isChild)
        configureAnswerPreviewTextView(config.answer, config.isChild)
    }

    /**
     * Returns the label with its HTML markup already parsed away.
     */
    fun getQuestionText(): String = requestLabelTextView.text.toString()
    fun updateAnswer(answer: String) {
        // Passes isChild as true, so a non-blank answer shows whenever the view is collapsed.
        configureAnswerPreviewTextView(answer, true)
    }

    var isExpanded: Boolean = false
        set(value) {
            field = value
            dropdownImageView.isSelected = value
            // Expanding always hides the preview; collapsing shows it again only if it holds
            // non-blank text.
            answerPreviewTextView.visibility = if (value || answerPreviewTextView.text.isBlank()) GONE else VISIBLE
        }

    private fun configureDropdownImageView(isChild: Boolean) {
        dropdownImageView.visibility = if (isChild) VISIBLE else GONE
    }

    private fun configureWebView(html: String?, questionId: Long) {
        // Transparent so the surrounding layout's background shows behind the HTML.
        htmlWebView.setBackgroundColor(Color.TRANSPARENT)
        if (html.isNullOrBlank()) {
            htmlWebView.visibility = GONE
        } else {
            // Wraps the fragment in a full page that pulls in the bundled stylesheet and fixes the
            // zoom level.
            val data = """
                <html>
                    <head>
                        <link rel='stylesheet' type='text/css' href='file:///android_asset/info_request_html.css'/>
                        <meta name='viewport' content='initial-scale=1.0, user-scalable=no'/>
                    </head>
                    <body>
                        $html
                    </body>
                </html>
            """.trimIndent()
            htmlWebView.loadDataWithBaseURL(
                null,
                data,
                "text/html",
                "utf-8",
                null
            )
            htmlWebView.setJobInfoRequestId(questionId)
            htmlWebView.visibility = VISIBLE
        }
    }

    private fun configureRequestLabelTextView(label: String, isChild: Boolean) {
        // Raw CRLF line breaks would collapse to spaces during HTML parsing, so they become <br>
        // first.
        requestLabelTextView.text = HtmlCompat.fromHtml(
            label.replace("\r\n", "<br>"),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        requestLabelTextView.setTextIsSelectable(!isChild)

        // Set after setTextIsSelectable, which installs its own movement method and would
        // otherwise replace this one.
        if (!isChild) {
            requestLabelTextView.movementMethod = QuestionLabelMovementMethod.getInstance()
        }
        // Visibility is chosen from the raw label, before any markup is parsed.
        requestLabelTextView.visibility = if (label.isBlank()) GONE else VISIBLE
    }

    private fun configureAnswerPreviewTextView(answer: String?, isChild: Boolean) {
        answerPreviewTextView.text = answer
        answerPreviewTextView.visibility = if (isChild && !answer.isNullOrBlank() && !isExpanded) VISIBLE else GONE
    }
}
