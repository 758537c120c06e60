/*
 * Edits the answer to one numeric question, either a count or a price, found in the shared view
 * model by the question id from the navigation arguments. onViewCreated fills in the label, hint
 * and stored answer, then picks one of two text watchers based on the question's request type. The
 * watcher is attached only while the view is resumed, so the prefilled text never triggers a save.
 * Each watcher rewrites the typed text into a normalized form, moves the cursor to the end and
 * passes the value to saveAnswer.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentQuestionNumericEditBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.utilities.SimpleTextWatcher
import fieldagent.libraries.utilities.hideKeyboard
import fieldagent.libraries.utilities.showKeyboard
import java.util.Locale
import kotlinx.coroutines.launch
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.JobInfoRequest.InfoRequestType

class NumericEditFragment : QuestionEditFragment() {
  /**
   * The backing reference is set in onCreateView and cleared in onDestroyView, and binding throws
   * if it is read outside that window.
   */
  private var _binding: FajobexecuteFragmentQuestionNumericEditBinding? = null
  private val binding
    get() = _binding!!

  private val args: NumericEditFragmentArgs by navArgs()
  override val questionId: Long
    get() = args.questionId
  private val notApplicableValue: String
    get() = getString(R.string.fajobexecute_not_applicable)
  /**
   * This is initialized only when the question is found, which is why the lifecycle observer
   * checks isInitialized before using it.
   */
  private lateinit var textWatcher: TextWatcher
  /**
   * The message is kept so a validation error can be shown again when the view resumes.
   */
  private var validationErrorMessage: String? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FajobexecuteFragmentQuestionNumericEditBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.doneButton.setOnClickListener { doneEditing() }

    viewModel.getQuestion(questionId)?.let { question ->
      viewLifecycleOwner.lifecycleScope.launch {
        val mergeFields = FeatureFlag.MERGE_FIELDS.isEnabled()
        // Line breaks in the label are turned into <br> so they survive HTML parsing.
        binding.questionLabelTextView.text =
          HtmlCompat.fromHtml(
            getQuestionLabel(question, mergeFields).replace("\r\n", "<br>"),
            HtmlCompat.FROM_HTML_MODE_COMPACT
          )
      }
      binding.numericEditText.hint =
        if (question.getInfoRequestType() == InfoRequestType.PRICE_CHECK)
          Country.currencyFormat.format(0L)
        else "0"

      // A blank response leaves the field empty. A stored NA is shown as the localized
      // not-applicable text, and a price that does not parse as a number passes null to setText.
      question.response?.textValue?.takeIf { it.isNotBlank() }?.let { value ->
        binding.numericEditText.setText(
          if (question.response.textValue == "NA") notApplicableValue
          else if (question.getInfoRequestType() == InfoRequestType.PRICE_CHECK) {
            question.response.textValue.toDoubleOrNull()?.let { Country.currencyFormat.format(it) }
          } else question.response.textValue
        )
      }
      textWatcher =
        if (question.getInfoRequestType() == InfoRequestType.PRICE_CHECK) getPriceTextWatcher()
        else getCountTextWatcher()
    }
    // The letters N and A are allowed alongside digits, but both watchers strip them out again.
    binding.numericEditText.keyListener = DigitsKeyListener.getInstance("0123456789NA")

    viewLifecycleOwner.lifecycle.addObserver(
      LifecycleEventObserver { _, event ->
        when (event) {
          // On resume the stored error is reapplied and the watcher is attached. The keyboard is
          // shown from a posted call so it runs on a later pass of the main thread, after focus
          // has been requested.
          Lifecycle.Event.ON_RESUME -> {
            validationErrorMessage?.let { setValidationErrorsIfNeeded(it) }
            if (::textWatcher.isInitialized) binding.numericEditText.addTextChangedListener(textWatcher)
            binding.numericEditText.requestFocus()
            binding.numericEditText.post { showKeyboard(binding.numericEditText) }
          }
          Lifecycle.Event.ON_PAUSE -> {
            hideKeyboard()
            if (::textWatcher.isInitialized) binding.numericEditText.removeTextChangedListener(textWatcher)
          }
          else -> {}
        }
      }
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun setValidationErrorsIfNeeded(message: String?) {
    // A null message clears the stored error but leaves any error already shown on the field.
    validationErrorMessage = message
    message?.let { binding.numericEditText.error = message }
  }

  private fun getCountTextWatcher() =
    object : SimpleTextWatcher() {
      // The watcher removes itself while it rewrites the text, since setText would otherwise call
      // it again.
      override fun afterTextChanged(editable: Editable) {
        binding.numericEditText.removeTextChangedListener(this)
        // Leading zeros are trimmed, keeping the last character, and then non-digits are dropped.
        // For example, 007 becomes 7, and empty or not-applicable text ends up as 0.
        val text =
          editable
            .toString()
            .takeIf { it != notApplicableValue }
            .orEmpty()
            .replaceFirst("^0+(?!$)".toRegex(), "")
            .replace("([^0-9])".toRegex(), "")
        val formattedText =
          text.ifEmpty { String.format(Locale.getDefault(), "%01d", text.toLongOrNull() ?: 0) }
        binding.numericEditText.setText(formattedText)
        binding.numericEditText.setSelection(binding.numericEditText.length())
        binding.numericEditText.addTextChangedListener(this)
        saveAnswer(formattedText)
      }
    }

  private fun getPriceTextWatcher() =
    object : SimpleTextWatcher() {
      // This guards against re-entry while the watcher is rewriting the field.
      private var pause = false

      override fun afterTextChanged(editable: Editable) {
        if (!pause) {
          pause = true
          binding.numericEditText.removeTextChangedListener(this)
          val text = editable.toString().takeIf { it != notApplicableValue }.orEmpty()
          val formatter = Country.currencyFormat
          // Digits are treated as cents: pad to at least three and put the decimal point before the last two
          val resultText =
            text
              .replaceFirst("^0+(?!$)".toRegex(), "")
              .replace("([^0-9])".toRegex(), "")
              .let {
                // Digits are read as cents. For example, 12345 becomes 123.45, and 5 is padded to
                // 005 and becomes 0.05, which is then shown in the country currency format.
                if (it.length < 3) {
                  String.format(Locale.getDefault(), "%03d", it.toLongOrNull() ?: 0)
                } else it
              }
              .let { StringBuilder(it).insert(it.length - 2, ".").toString() }
          binding.numericEditText.setText(formatter.format(resultText.toDoubleOrNull()))
          binding.numericEditText.setSelection(binding.numericEditText.length())
          // The saved answer is the plain decimal string, not the formatted display text.
          saveAnswer(resultText.replace(',', '.'))
          binding.numericEditText.addTextChangedListener(this)
          pause = false
        }
      }
    }
}
