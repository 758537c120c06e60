/*
 * Lists the app's product flags; each entry pairs a storage key and display text with a release
 * state, and the default is used when no registered provider claims the flag.
 */
package fieldagent.libraries.featureflags

enum class FeatureFlag(
    override val key: String,
    override val title: String,
    override val details: String,
    override val state: FeatureState,
    override val enabledByDefault: Boolean = false
) : Feature {
    /**
     * Production with enabledByDefault true, so it stays on unless a matching provider's flow says
     * otherwise.
     */
    BACKGROUND_RESERVATION(
        key = "feature.backgroundreservation",
        title = "Background Reservation",
        details = "Hands the reservation process off to a background task.",
        state = FeatureState.Production,
        enabledByDefault = true
    ),
    /**
     * Beta state, so BetaFeatureFlagProvider claims it when registered; with no matching provider
     * it falls back to false.
     */
    NEW_HOME_SCREEN(
        key = "feature.newhomescreen",
        title = "Dashboard",
        details = "Enables the new Dashboard screen that takes the place of the current Find Jobs screen.",
        state = FeatureState.Beta
    ),
    /**
     * WorkInProgress, so isAvailableForUser returns true only when isDev() does.
     */
    SLIDER_MODULE(
        key = "feature.slidermodule",
        title = "Slider Module",
        details = "Adds the slider module to the dashboard.",
        state = FeatureState.WorkInProgress
    ),
    MERGE_FIELDS(
        key = "feature.mergefields",
        title = "Merge Fields",
        details = "Allow project managers to use merge fields for question's base on the answers to previous questions.",
        state = FeatureState.Production,
        enabledByDefault = true
    ),
    /**
     * Unlike the other Production entries this one defaults to false, so it is off whenever no
     * provider claims it.
     */
    JOB_TRAITS(
        key = "feature.jobtraits",
        title = "Job Traits",
        details = "Makes chips visible on jobs that have job traits.",
        state = FeatureState.Production
    ),
    LOW_STORAGE(
        key = "feature.lowstorage",
        title = "Low Storage",
        details = "If the user has little available storage on their device, alert the user.",
        state = FeatureState.Production,
        enabledByDefault = true,
    ),
    /**
     * Alpha entries are available to the user only when isQa() is true.
     */
    SEARCH_API(
        key = "feature.searchapi",
        title = "New Job Search Api",
        details = "Uses the new job search api endpoints.",
        state = FeatureState.Alpha,
    ),
    ACTIVE_WORK_UPDATE(
        key = "feature.activeworkupdate",
        title = "Active Work Update",
        details = "Uses custom swipe and compose for active work list instead of xml and chauthai swipe.",
        state = FeatureState.Alpha,
    ),
    AWS_UPLOAD(
        key = "feature.awsupload",
        title = "AWS Upload",
        details = "Uploads media directly to AWS and provides the link to the backend at submission.",
        state = FeatureState.Production,
        enabledByDefault = true,
    )
}
