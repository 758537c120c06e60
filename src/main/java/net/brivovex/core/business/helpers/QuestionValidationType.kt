package net.brivovex.core.business.helpers

/**
 * Enum used to categorize question types.
 */
enum class QuestionValidationType { Default, QuestionInput, ExplainInput }
