/*
 * Holds the text for a validation dialog; the next button is optional.
 */
package net.brivovex.core.business.helpers

data class QuestionValidationError(
    val title: String,
    val message: String,
    val cancelButtonTitle: String,
    val nextButtonTitle: String? = null
)
