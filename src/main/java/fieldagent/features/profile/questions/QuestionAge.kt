/*
 * Shows an age question as a text field that opens a picker when tapped: a DatePickerDialog for
 * BIRTH_DATE, otherwise a year NumberPicker inside an AlertDialog. setConfig must run first,
 * because it sets questionId, writes any existing answer into the field and installs the click
 * handler and a TextWatcher. Birth dates are displayed as "MM / dd / yyyy", while the picker
 * callback reports them as "yyyy-MM-dd". Years are displayed and reported as plain numbers. Text
 * changes reach the listener through the TextWatcher, and the picker callbacks also report the
 * answer directly.
 */
package fieldagent.features.profile.questions

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import fieldagent.features.profile.R
import fieldagent.features.profile.questions.shared.OnProfileQuestionViewAnswerUpdatedListener
import fieldagent.features.profile.questions.shared.ProfileQuestionType
import fieldagent.features.profile.questions.shared.ProfileQuestionView
import fieldagent.features.profile.questions.shared.ProfileQuestionViewConfig

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.properties.Delegates

/**
 * View that displays for [ProfileQuestionType.BIRTH_DATE] and birth year questions.
 */
internal class QuestionAge : LinearLayout, ProfileQuestionView, DatePickerDialog.OnDateSetListener {

    private var view: View = inflate(context, R.layout.faprofile_view_question_age, this)

    private val header = view.findViewById<QuestionHeader>(R.id.question_header)
    private val dateField = view.findViewById<TextView>(R.id.date_field)

    private var listener: OnProfileQuestionViewAnswerUpdatedListener? = null
    /**
     * Delegates.notNull throws IllegalStateException if this is read before setConfig assigns it.
     */
    private var questionId by Delegates.notNull<Long>()

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun setConfig(config: ProfileQuestionViewConfig, context: Context) {
        questionId = config.questionId

        header.configure(config)

        when (config.type) {
            ProfileQuestionType.BIRTH_DATE -> setOnBirthdayQuestionDateFieldClickedListener(config, context)
            else -> setOnBirthYearQuestionDateFieldClickedListener(config, context)
        }

        // Registered after the existing answer has been written into the field, so that initial
        // text does not fire it. Later changes report the displayed text exactly as shown.
        dateField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(newAnswer: Editable?) {
                listener?.onQuestionViewAnswerUpdated(questionId, newAnswer.toString())
            }

            override fun beforeTextChanged(count: CharSequence?, start: Int, before: Int, after: Int) {
            }

            override fun onTextChanged(count: CharSequence?, start: Int, before: Int, after: Int) {
            }
        })
    }

    override fun setOnAnswerUpdatedListener(listener: OnProfileQuestionViewAnswerUpdatedListener) {
        this.listener = listener
    }

    private fun setOnBirthdayQuestionDateFieldClickedListener(config: ProfileQuestionViewConfig, context: Context) {
        dateField.hint = context.getString(R.string.faprofile_birthday_hint)

        config.existingAnswer?.let {
            // Server answers use yyyy-MM-dd. An unparsable answer leaves the field empty, so only
            // the hint shows. Example: "1990-04-12" is displayed as "04 / 12 / 1990".
            val date = try { serverBirthdateFormat.parse(it) } catch (ex: ParseException) { null }
            date?.let { dateField.text = birthdateFormat.format(date) }
        }

        dateField.setOnClickListener {
            if (config.isEnabled) {
                // The dialog opens on the displayed date, or on today when the field is empty or
                // cannot be parsed.
                val calendar = Calendar.getInstance()
                try {
                    birthdateFormat.parse(dateField.text.toString())?.let { date ->
                        calendar.time = date
                    }
                } catch (ex: ParseException) {
                    // Use current date if unable to parse the entered date
                }
                // Calendar.MONTH is zero-based, which matches what DatePickerDialog takes here and
                // passes back to onDateSet.
                val datePickerDialog = DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                datePickerDialog.show()
            } else {
                listener?.onSnackBarError(context.getString(R.string.faprofile_cannot_edit_birthday))
            }
        }
    }

    private fun setOnBirthYearQuestionDateFieldClickedListener(config: ProfileQuestionViewConfig, context: Context) {
        dateField.hint = context.getString(R.string.faprofile_birth_year_hint)

        config.existingAnswer?.let {
            // Year answers are shown as stored, without any parsing or validation.
            dateField.text = it
        }

        dateField.setOnClickListener {
            if (config.isEnabled) {
                val view = createBirthYearView(config, context)
                val picker: NumberPicker = view.findViewById(R.id.picker_year)
                // Save writes the chosen year into the field and also reports it directly with
                // questionId. Close and cancel leave the field unchanged.
                val dialog = AlertDialog.Builder(context, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                    .setTitle(config.questionText)
                    .setView(view)
                    .setPositiveButton(R.string.faprofile_save) { _, _ ->
                        dateField.text = picker.value.toString()
                        listener?.onQuestionViewAnswerUpdated(
                                questionId,
                                picker.value.toString()
                        )
                    }
                    .setNegativeButton(R.string.faprofile_close, null)
                    .setCancelable(true)

                dialog.show()
            } else {
                listener?.onSnackBarError(context.getString(R.string.faprofile_cannot_edit_birthday))
            }
        }
    }

    private fun createBirthYearView(config: ProfileQuestionViewConfig, context: Context) : View {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the view becomes the dialog's content.
        val view = inflater.inflate(R.layout.faprofile_view_question_birth_year, null)

        val picker: NumberPicker = view.findViewById(R.id.picker_year)
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Years run from 1900 to the current year. Wrapping is off, so scrolling stops at both
        // ends.
        picker.minValue = 1900
        picker.maxValue = currentYear
        picker.wrapSelectorWheel = false
        // The initial year comes from the field first, then from the existing answer, then from
        // the current year. Non-numeric text falls back to the current year. Example: with a blank
        // field and an existing answer of "1985", the picker starts at 1985.
        val dateFieldValue = if (dateField.text.isNotBlank()) {
            dateField.text.toString().toIntOrNull() ?: currentYear
        } else {
            config.existingAnswer?.toIntOrNull() ?: currentYear
        }
        picker.value = dateFieldValue
        return view
    }

    companion object {
        /**
         * Locale.ROOT keeps the format independent of the device locale. Both formatters are
         * shared by every instance.
         */
        val birthdateFormat = SimpleDateFormat("MM / dd / yyyy", Locale.ROOT)
        val serverBirthdateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
    }

    /**
     * Rebuilds the picked date, shows it in display form and reports the server form by parsing
     * the displayed text again. Example: year 1990, month 3, day 12 shows "04 / 12 / 1990" and
     * reports "1990-04-12". If that parse fails, an empty string is reported.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        dateField.text = birthdateFormat.format(calendar.time)
        listener?.onQuestionViewAnswerUpdated(questionId, try {
            serverBirthdateFormat.format(birthdateFormat.parse(dateField.text.toString())
                    ?: "")
        } catch (ex: ParseException) {
            ""
        })
    }
}
