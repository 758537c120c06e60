/*
 * Pairs an answer that is not yet saved with the validation type it must pass.
 */
package net.brivovex.core.business.helpers

data class UnsavedAnswer (
    val answer: String?,
    val validationType: QuestionValidationType
)
