/*
 * Picks the explore modules for the current country. The first matching country case sets the base
 * entries, then Drawing, PennyTasker and Briefcase are appended in that order when their checks
 * pass.
 */
package fieldagent.features.explore

import net.brivovex.core.api.helpers.Country

fun Country.Companion.getExploreConfig(): List<ExploreModule> {
    val config: MutableList<ExploreModule> = mutableListOf()

    when {
        // Only the first matching branch runs. For example, Canada with drawing enabled gives Faq,
        // HowToCashOut, Drawing. The United States gets Faq, then Briefcase at the end.
        Country.isUnitedStates() -> config.addAll(listOf(ExploreModule.Faq))
        getLocaleCode() == Country.FieldAgentLocaleCode.CA -> config.addAll(listOf(ExploreModule.Faq, ExploreModule.HowToCashOut))
        getLocaleCode() == Country.FieldAgentLocaleCode.EC -> config.addAll(listOf(ExploreModule.News, ExploreModule.ContactUs))
        else -> config.addAll(listOf(ExploreModule.Faq, ExploreModule.ContactUs))
    }

    if (Country.isDrawingEnabled()) {
        config.add(ExploreModule.Drawing)
    }
    if (Country.isPennyTaskerEnabled()) {
        config.add(ExploreModule.PennyTasker)
    }
    if (Country.isUnitedStates()) {
        config.add(ExploreModule.Briefcase)
    }
    return config
}
