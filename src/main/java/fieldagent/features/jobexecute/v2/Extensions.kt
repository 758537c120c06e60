/*
 * Turns a JobInfoRequest into the configs the question views render, and maps the app's barcode
 * formats to ML Kit format codes. Labels can hold {{id}} merge fields, which are replaced with the
 * answer to another request of the same job. The @JvmName wrappers give Java callers static
 * functions that forward to the extension functions.
 */
package fieldagent.features.jobexecute.v2

import com.google.mlkit.vision.barcode.common.Barcode
import fieldagent.features.jobexecute.v2.shared.Choice
import fieldagent.features.jobexecute.v2.shared.ExplainViewConfig
import fieldagent.features.jobexecute.v2.shared.QuestionInfoViewConfig
import fieldagent.features.jobexecute.v2.shared.QuestionViewConfig
import net.brivovex.core.business.helpers.BarcodeFormatTypes
import net.brivovex.core.business.mergeFieldText
import net.brivovex.core.business.models.v2.JobInfoRequest

/**
 * Matches "{{" digits "}}"; group 1 is the referenced infoRequestId, so "{{42}}" yields "42".
 */
private val MERGE_FIELD = Regex("""\{\{(\d+)\}\}""")

/**
 * The request's label. With merge fields on, each {{infoRequestId}} becomes the answer given to
 * that request of the same job (empty while unanswered).
 */
fun getQuestionLabel(question: JobInfoRequest, mergeFields: Boolean): String {
    val label = question.requestLabel ?: ""
    if (!mergeFields) return label
    // For example, "Price at {{42}}?" with request 42 answered "Aisle 5" becomes "Price at " plus
    // mergeFieldText of that request and "Aisle 5", plus "?". When the job has no target or no
    // request with that id, the field becomes empty.
    return MERGE_FIELD.replace(label) { match ->
        question.job.target?.jobInfoRequests
            ?.firstOrNull { it.infoRequestId == match.groupValues[1].toLong() }
            ?.let { it.mergeFieldText(it.response?.textValue ?: "") } ?: ""
    }
}

@JvmName("questionConfigOf")
fun getQuestionConfig(question: JobInfoRequest, mergeFields: Boolean) = question.getQuestionConfig(mergeFields)

fun JobInfoRequest.getQuestionConfig(mergeFields: Boolean) = QuestionInfoViewConfig(
    id, getQuestionLabel(this, mergeFields), response?.textValue, helpHTML, isMatrixChildQuestion
)

@JvmName("explainConfigOf")
fun getExplainConfig(question: JobInfoRequest) = question.getExplainConfig()

fun JobInfoRequest.getExplainConfig() = ExplainViewConfig(
    id, explainLabel ?: "", response?.explainValue, JobInfoRequest.ExplainType.forValue(explainType)
)

fun JobInfoRequest.getQuestionViewConfig(): QuestionViewConfig {
    // A multi-choice answer is stored as values joined by "|"; "a|c" marks the choices with values
    // "a" and "c" as selected. With no response, nothing is selected.
    val selected = response?.textValue?.split("|") ?: listOf()
    return QuestionViewConfig(
        id,
        response?.textValue,
        getInfoRequestType(),
        validAnswers.map {
            // Selection is an exact match against the split parts, so an answer of "ab" does not
            // select value "a".
            Choice(it.label, it.value, it.value in selected, it.exclusive, it.standardImagePath, it.largeImagePath)
        },
        rangeMin.toFloat()..rangeMax.toFloat(),
        scaleMinLabel,
        scaleMaxLabel
    )
}

/**
 * The when covers every BarcodeFormatTypes entry with no else branch, so a new entry fails to
 * compile until it is mapped here.
 */
fun BarcodeFormatTypes.mlkitFormatCode(): Int = when (this) {
    BarcodeFormatTypes.Aztec -> Barcode.FORMAT_AZTEC
    BarcodeFormatTypes.Code128 -> Barcode.FORMAT_CODE_128
    BarcodeFormatTypes.Code39 -> Barcode.FORMAT_CODE_39
    BarcodeFormatTypes.Code93 -> Barcode.FORMAT_CODE_93
    BarcodeFormatTypes.Ean13 -> Barcode.FORMAT_EAN_13
    BarcodeFormatTypes.Ean8 -> Barcode.FORMAT_EAN_8
    BarcodeFormatTypes.Itf -> Barcode.FORMAT_ITF
    BarcodeFormatTypes.DataMatrix -> Barcode.FORMAT_DATA_MATRIX
    BarcodeFormatTypes.Pdf417 -> Barcode.FORMAT_PDF417
    BarcodeFormatTypes.QrCode -> Barcode.FORMAT_QR_CODE
    BarcodeFormatTypes.UpcE -> Barcode.FORMAT_UPC_E
    BarcodeFormatTypes.UpcA -> Barcode.FORMAT_UPC_A
}
