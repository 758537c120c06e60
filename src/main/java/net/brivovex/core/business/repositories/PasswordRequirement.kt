package net.brivovex.core.business.repositories

import fieldagent.libraries.utilities.FieldAgentContext
import net.brivovex.core.R

/**
 * The rules a new password must meet, in the order they are shown; sortOrder is that position.
 */
enum class PasswordRequirement(private val labelId: Int, private val rule: (String) -> Boolean) {
    MinimumLength(R.string.facore_password_requirement_length, { it.length >= 8 }),
    Uppercase(R.string.facore_password_requirement_uppercase, { password -> password.any { it.isUpperCase() } }),
    Lowercase(R.string.facore_password_requirement_lowercase, { password -> password.any { it.isLowerCase() } }),
    Number(R.string.facore_password_requirement_number, { password -> password.any { it.isDigit() } });

    val sortOrder: Int get() = ordinal

    val label: String get() = FieldAgentContext.context.getString(labelId)

    fun check(password: String): Boolean = rule(password)
}
