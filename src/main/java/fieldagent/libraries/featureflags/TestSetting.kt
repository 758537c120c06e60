/*
 * Declares developer test toggles as Feature entries, each giving a key, a display title and a
 * details text that describes what the toggle changes.
 */
package fieldagent.libraries.featureflags

/**
 * enabledByDefault and state have defaults, and none of the three constants overrides them, so
 * every entry starts disabled and in the Alpha state.
 */
enum class TestSetting(
    override val key: String,
    override val title: String,
    override val details: String,
    override val enabledByDefault: Boolean = false,
    override val state: FeatureState = FeatureState.Alpha
) : Feature {
    ENABLE_CANCEL_BUTTON_ON_WORK_TASKS(
        key = "testsetting.enablecancelbuttononworktasks",
        title = "Enable Cancel Button On Work Tasks",
        details = "Allows the user to cancel any work tasks that are running via the long running notification."
    ),
    ENABLE_BRIEFCASE_THROTTLE_OVERRIDE(
        key = "testsetting.enablebriefcasethrottleoverride",
        title = "Enable Briefcase Throttle Override",
        details = "Enables an override that allows the fetch all briefs request to be made every time."
    ),
    ENABLE_BACKGROUND_RESERVATION_SLOW_DOWN(
        key = "testsetting.enablebackgroundreservationslowdown",
        title = "Enable Background Reservation Slow Down",
        details = "Adds a 2 second delay to processing each question so you can test background job reservation."
    )
}
