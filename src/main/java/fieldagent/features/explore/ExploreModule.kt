/*
 * Names the explore entries that getExploreConfig picks per country.
 */
package fieldagent.features.explore

enum class ExploreModule {
    Faq, Drawing, PennyTasker, ContactUs, Briefcase, News, HowToCashOut,
}
