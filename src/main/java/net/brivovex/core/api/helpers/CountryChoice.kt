/*
 * Holds one country option for display; a null locale code marks it as the empty choice.
 */
package net.brivovex.core.api.helpers

class CountryChoice(
    var fieldAgentLocaleCode: Country.FieldAgentLocaleCode?,
    var displayString: String,
    private val emoji: String
) {

    val isEmpty: Boolean
        get() = fieldAgentLocaleCode == null

    fun isNotEmpty(): Boolean = fieldAgentLocaleCode != null

    override fun toString(): String {
        // A blank emoji yields just the display string, with no leading space.
        return if (emoji.isNotBlank()) "$emoji $displayString" else displayString
    }
}
