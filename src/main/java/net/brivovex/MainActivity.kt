/*
 * Hosts the app's navigation: a nav host fragment with a bottom tab bar whose graph, tabs and
 * top-level destinations are rebuilt by setNavigation from the new-home-screen feature flag.
 * onCreate inflates the layout, parses any deep link and builds the graph. It then either sends a
 * user without a session to login and waits for logInFinished, or runs the post-login setup
 * straight away. Deep links reach this activity through onDeepLinkUpdated while it is registered
 * as DeepLinkHelper's observer, and DeepLinkNavHelper calls back into navigate and
 * navigateToTopLevelDestination. The destination sets written by setNavigation are read by the
 * destination listener, back handling and up navigation, so setNavigation must run before any of
 * them.
 */
package net.brivovex

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.getInitialEnabledValue
import fieldagent.libraries.featureflags.isEnabledFlow
import fieldagent.libraries.uicomponents.ThemeInterface
import fieldagent.libraries.uicomponents.navigateWithAnimation
import fieldagent.libraries.uicomponents.safelyUpdateVisibility
import fieldagent.libraries.utilities.FieldAgentContext
import kotlinx.coroutines.launch
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.FieldAgentDeepLinkNavImplementation
import net.brivovex.core.api.RegisterFCMAsyncTask
import net.brivovex.core.api.SubmitInviteCodeAsyncTask
import net.brivovex.core.api.UpdateSessionAsyncTask
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.AgentSession
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.helpers.JobFilter
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.business.models.v2.OnReservedJobsCountChangedListener
import net.brivovex.core.business.repositories.BriefcaseRepository
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.business.viewmodels.LoginViewModel
import net.brivovex.core.helpers.UserPreferences
import net.brivovex.databinding.ActivityMainBinding
import net.brivovex.helpers.DeepLinkHelper
import net.brivovex.modules.FABaseActivity

/**
 * Acts as its own callback target for invite code submission, reserved-job count changes, deep
 * link updates, deep link navigation and maps renderer initialization.
 */
class MainActivity : FABaseActivity(),
    ThemeInterface,
    SubmitInviteCodeAsyncTask.SubmitInviteCodeAsyncTaskListener,
    OnReservedJobsCountChangedListener,
    DeepLinkHelper.DeepLinkObserver,
    FieldAgentDeepLinkNavImplementation,
    OnMapsSdkInitializedCallback {
    /**
     * Its logInFinished LiveData drives the deferred post-login setup in setLogInFinishedObserver.
     */
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Rebuilt on every setNavigation call; onSupportNavigateUp and changeTheme read it, so they
     * must not run before the first setNavigation.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController

    /** Destinations that appear as tabs in the tab bar */
    private lateinit var primaryDestinationIds: Set<Int>

    /**
     * Secondary destinations that should be rendered with the tab bar alongside primary destinations
     */
    private lateinit var secondaryDestinationIdsWithTabBar: Set<Int>
    /**
     * Zero means no graph has been set yet; setNavigation compares it with the flag to skip
     * rebuilding a graph that already matches.
     */
    private var startDestinationId = 0

    /**
     * One instance serves both the incomplete-briefs observer and fetchAllBriefs, so fetched
     * briefs reach the Explore badge through that observer.
     */
    private var briefcaseRepository = BriefcaseRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Request the latest maps renderer
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.updateConfig(true)

        // Set our deep link navigation implementation to be this activity
        DeepLinkNavHelper.implementation = this

        // Parse intent extras for deep link
        checkForDeepLinks(intent)

        // Log the initial settings for user prefs
        FieldAgentEventLogger.logUserChangedJobSearchPreference(UserPreferences.findJobsTabPreference.jobPreferenceLogValue)
        FieldAgentEventLogger.logUserInitialJobFilterPreferences(JobFilter.entries.toTypedArray())

        // Set up the Navigation Controller
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // navController must be assigned before setNavigation, which inflates and installs the
        // graph through it.
        navController = navHostFragment.navController

        // Update Navigation
        setNavigation(FeatureFlag.NEW_HOME_SCREEN.getInitialEnabledValue())

        // Check if we need to log in or already have a session
        if (!AgentSession.hasSession()) {
            // Without a session, the locale is seeded and the login screen is shown, and the
            // post-login setup is deferred until logInFinished emits true.
            AgentSession.endSession()
            setDefaultLocaleCode()
            navController.navigate(NavGraphDirections.actionShowFaonboardingLogin())
            setLogInFinishedObserver()
        } else {
            initialSetupPostLogin()
        }

        // Collect flag updates and reset work tasks if needed
        lifecycleScope.launch {
            // The block starts once the activity reaches CREATED and is cancelled when it is
            // destroyed, so both child coroutines live as long as the activity.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // The session check runs only when the block starts, so a user who logs in
                    // later in this activity gets no flag updates until the block restarts.
                    if (AgentSession.hasSession()) {
                        // initialize = false lets setNavigation return early when the emitted
                        // value matches the installed graph.
                        FeatureFlag.NEW_HOME_SCREEN.isEnabledFlow().collect { setNavigation(it, initialize = false) }
                    }
                }
                launch {
                    JobRepository().resetWorkTasksIfNeeded()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Submit any stored invite code
        submitInviteCode()

        // Observe deep links once a session exists
        setDeepLinkObserver()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the observer stops deep links being handled while the activity is paused;
        // onResume registers it again through setDeepLinkObserver.
        DeepLinkHelper.deepLinkObserver = null
    }

    /**
     * Rebuilds the tab menu, graph, top-level set and app bar config for the given layout.
     * Example: with the flag true, startDestinationId equal to fadashboard_nav_graph and
     * initialize false, newDashboard is true and the method returns without touching the UI. With
     * initialize true it always rebuilds.
     */
    fun setNavigation(dashboardEnabled: Boolean, initialize: Boolean = true) {
        val newDashboard = dashboardEnabled && startDestinationId == R.id.fadashboard_nav_graph
        val oldSearch = !dashboardEnabled && startDestinationId == R.id.nav_graph_search
        if (!initialize && (newDashboard || oldSearch)) return

        // Update bottom tab bar
        binding.tabBarLayout.menu.clear()

        // A fresh graph is inflated each time, so only the chosen start destination differs
        // between the two layouts. Assigning it below restarts navigation from that start
        // destination.
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)
        if (dashboardEnabled) {
            startDestinationId = R.id.fadashboard_nav_graph
            navGraph.setStartDestination(R.id.fadashboard_nav_graph)

            binding.tabBarLayout.inflateMenu(R.menu.menu_tab_dashboard)
            primaryDestinationIds = setOf(
                R.id.dashboard_fragment,
                R.id.my_jobs_fragment,
                R.id.faearnings_earnings_fragment,
                R.id.faexplore_fragment,
                R.id.account_fragment
            )
            // In the dashboard layout only the five tabs show the tab bar.
            secondaryDestinationIdsWithTabBar = emptySet()
        } else {
            startDestinationId = R.id.nav_graph_search
            navGraph.setStartDestination(R.id.nav_graph_search)

            binding.tabBarLayout.inflateMenu(R.menu.menu_tab_search)
            primaryDestinationIds = setOf(
                R.id.find_jobs_fragment,
                R.id.my_jobs_fragment,
                R.id.faearnings_earnings_fragment,
                R.id.faexplore_fragment,
                R.id.account_fragment
            )
            // In the search layout job_group_fragment also keeps the tab bar, even though it is
            // not a tab.
            secondaryDestinationIdsWithTabBar = setOf(
                R.id.job_group_fragment
            )
        }

        navController.graph = navGraph

        // Fill appBarConfiguration with all top-level destinations
        appBarConfiguration = AppBarConfiguration.Builder(primaryDestinationIds)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // Setup the bottom nav menu with the new dest ids
        setupBottomNavMenu(navController)
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        FieldAgentEventLogger.logUserMapRendererType(renderer.name)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Rebinds the tab bar after state restore. It relies on primaryDestinationIds, which
        // setNavigation already set in onCreate.
        setupBottomNavMenu(navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Looks the controller up from the host view rather than using the field.
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A menu item whose id matches a destination navigates there; otherwise the default
        // handling runs.
        return item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Always check for deep links in new intents
        checkForDeepLinks(intent)
    }

    private fun checkForDeepLinks(intent: Intent) {
        DeepLinkHelper.parseIntent(intent)
    }

    private fun setDefaultLocaleCode() {
        // A stored previous country must be the exact name of a FieldAgentLocaleCode constant,
        // otherwise valueOf throws. An empty value falls back to the system-derived code.
        val previousCountry = UserInformation.getPreviousCountryCode()
        val defaultCountryCode = if (previousCountry.isNotEmpty()) {
            Country.FieldAgentLocaleCode.valueOf(previousCountry)
        } else {
            Country.getSystemFieldAgentLocaleCode()
        }
        Country.setLocaleCode(defaultCountryCode)
    }

    private fun setLogInFinishedObserver() {
        // Only a true emission is acted on. onLogInFinishedHandled is called after the setup,
        // invite submission and observer registration have run.
        viewModel.logInFinished.observe(this) {
            if (it == true) {
                initialSetupPostLogin()

                // Then we've just logged in, so check invite & deep link
                submitInviteCode()
                setDeepLinkObserver()

                viewModel.onLogInFinishedHandled()
            }
        }
    }

    /**
     * Runs once per activity creation, either directly from onCreate or after login completes.
     */
    private fun initialSetupPostLogin() {
        setAnalyticsUsername()
        registerForNotifications()

        // check if US agent & update active briefs count in nav badge
        if (Country.isUnitedStates()) {
            // Observed with the activity as owner, so the Explore badge tracks the number of
            // incomplete briefs while the activity lives. Outside the US the badge is set to zero.
            briefcaseRepository.getIncompleteBriefsLiveData().observe(this) { newBriefs ->
                updateExploreCount(newBriefs.size)
            }

            fetchAllBriefs()
        } else {
            updateExploreCount()
        }
        Country.logCountryCode()
    }

    private fun setDeepLinkObserver() {
        // Deep links parsed before login are not handled until this is called again once a session
        // exists.
        if (AgentSession.hasSession()) {
            DeepLinkHelper.deepLinkObserver = this
        }
    }

    private fun setupBottomNavMenu(navController: NavController) {
        binding.tabBarLayout.setupWithNavController(navController)

        // The earnings tab icon is chosen per country and is reapplied whenever the tab bar is
        // rebound.
        binding.tabBarLayout.menu.findItem(R.id.faearnings_nav_graph).setIcon(Country.getEarningsTabIcon())

        // Every destination change requests a session update, recounts active work from the local
        // store and recomputes badge visibility.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updateSession()

            updateActiveWorkCount()
            updateAllBadgeVisibilities()

            // Only show the tab bar on primary and secondary destinations
            val allDestinationIds = primaryDestinationIds + secondaryDestinationIdsWithTabBar
            if (allDestinationIds.contains(destination.id)) {
                binding.tabBarLayout.safelyUpdateVisibility(View.VISIBLE)
            } else {
                binding.tabBarLayout.safelyUpdateVisibility(View.GONE)
            }
        }
    }

    /**
     * Because && binds tighter than ||, the prompt shows when the current destination is a tab, or
     * when the landing page is shown without a session.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // if the current destination is a primary destination (top level tabs) give the user a prompt if they want to leave
        val navController = findNavController(R.id.nav_host_fragment)
        val currentDestination = navController.currentDestination
        val landingShown = !AgentSession.hasSession() && currentDestination?.id == R.id.landing_page

        // Determines when to prompt to close the app vs navigating back
        val shouldPromptToCloseApp = currentDestination != null &&
                primaryDestinationIds.contains(currentDestination.id) ||
                landingShown

        if (shouldPromptToCloseApp) {
            AlertDialog.Builder(this, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                .setMessage(R.string.are_you_sure_you_want_to_exit)
                .setPositiveButton(R.string.yes) { _, _ -> finish() }
                .setNegativeButton(R.string.no, null)
                .show()
        } else {
            // Any other destination pops the navigation back stack as usual.
            super.onBackPressed()
        }
    }

    /**
     * Unsupported links are alerted and marked handled without navigating. Otherwise the invite
     * code is stored first, and navigation runs only with a session. If navigation throws, the
     * exception is logged and onDeepLinkHandled is skipped, so the link is not reset.
     */
    private fun handleDeepLink(
        destination: DeepLinkDestination,
        queryParams: Map<String, Any>,
        inviteCode: String
    ) {
        if (DeepLinkHelper.isUnsupportedLink) {
            showUnsupportedLinkAlert()

            onDeepLinkHandled(destination, queryParams)

            return
        }

        // before checking if we can handle the deep link navigation let's see if there's an invite code to deal with
        handleInviteCode(inviteCode)

        if (AgentSession.hasSession()) {
            try {
                DeepLinkNavHelper.navigate(destination, queryParams)

                onDeepLinkHandled(destination, queryParams)
            } catch (ex: Exception) {
                FieldAgentEventLogger.logException(ex)
            }
        }
    }

    /**
     * The code is stored before submitting. Without a session submitInviteCode returns early, and
     * the stored code waits for the next onResume or login.
     */
    private fun handleInviteCode(inviteCode: String) {
        if (inviteCode.isNotEmpty()) {
            UserInformation.setInviteCodeInfo(inviteCode)

            submitInviteCode()
        }
    }

    private fun showUnsupportedLinkAlert() {
        // The alert is optional, but the caller marks the link handled either way.
        if (DeepLinkHelper.shouldAlertUserForUnsupportedLink) {
            AlertDialog.Builder(this, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                .setTitle(R.string.oops)
                .setMessage(getString(R.string.unsupported_deep_link))
                .setPositiveButton(getString(R.string.ok), null)
                .show()
        }
    }

    private fun onDeepLinkHandled(destination: DeepLinkDestination, queryParams: Map<String, Any>) {
        FieldAgentEventLogger.logDeepLinkHandled(destination.toString(), queryParams)

        // reset for processed intent
        DeepLinkHelper.reset()
        // Replacing the activity's intent means later reads of intent on this instance no longer
        // carry the processed link.
        intent = Intent(Intent.ACTION_MAIN)
    }

    private fun setAnalyticsUsername() {
        FieldAgentEventLogger.setUserId(Country.getLoggingAgentId())
    }

    private fun registerForNotifications() {
        // Only the permission state is logged; the token update runs in both cases.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            FieldAgentEventLogger.logUserGrantedNotificationPermission()
        } else {
            FieldAgentEventLogger.logUserDeniedNotificationPermission()
        }

        updateNotificationToken()
    }

    private fun updateNotificationToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed token fetch is skipped without retry until the next post-login
                    // setup.
                    return@OnCompleteListener
                }

                sendNotificationTokenToServer(task.result)
            }
        )
    }

    private fun sendNotificationTokenToServer(newToken: String?) {
        if (!newToken.isNullOrEmpty()) {
            // Registers when no token was registered yet or the token changed. Example: stored
            // token "a" and new token "b" means the new token is registered; the same "a" again is
            // skipped.
            val shouldRegisterToken: Boolean = (
                !UserInformation.wasFCMTokenRegistered() ||
                    UserInformation.getFCMToken() != newToken
                )

            if (shouldRegisterToken) {
                RegisterFCMAsyncTask(newToken).execute()
            }
        }
    }

    private fun updateSession() {
        // Only update when a session exists
        if (!AgentSession.hasSession()) {
            return
        }

        // Sent on every destination change while a session exists.
        UpdateSessionAsyncTask(null).execute()
    }

    private fun submitInviteCode() {
        if (!AgentSession.hasSession()) {
            return
        }

        // check if user has a stored invite code
        if (UserInformation.hasInviteCode()) {
            SubmitInviteCodeAsyncTask(UserInformation.getInviteCode(), true, this).execute()
        }
    }

    /**
     * Success or response code 1001 clears the stored invite code. Any other result, including a
     * null code (treated as 0), keeps it, so it is submitted again on the next onResume.
     */
    override fun onSubmitInviteCodeComplete(httpResponseHelper: HttpResponseHelper) {
        val inviteCode = UserInformation.getInviteCode()

        when {
            httpResponseHelper.wasSuccessful() -> {
                FieldAgentEventLogger.logSubmitInviteCodeSuccessful(inviteCode, httpResponseHelper)

                // Clearing uses an empty string, the same value handleInviteCode treats as no
                // code.
                UserInformation.setInviteCodeInfo("")
            }
            httpResponseHelper.getResponseCode() ?: 0 == 1001 -> {
                FieldAgentEventLogger.logSubmitInviteCodeFailed(inviteCode, httpResponseHelper)

                UserInformation.setInviteCodeInfo("")
            }
            else -> {
                FieldAgentEventLogger.logSubmitInviteCodeFailed(inviteCode, httpResponseHelper)
            }
        }
    }

    /**
     * Screens pass in their toolbar. Using appBarConfiguration keeps the up arrow off top-level
     * tabs.
     */
    override fun changeTheme(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    private fun updateActiveWorkCount() {
        // Fall back to zero if the query fails
        val activeWorkCount =
            try {
                // Counts stored jobs in the listed statuses; this query runs on every destination
                // change.
                Job.jobQueryBuilder(ObjectBox.get().boxFor(Job::class.java))
                    .`in`(
                        Job_.status,
                        intArrayOf(
                            Job.Status.ACCEPTED.value,
                            Job.Status.DATA_CAPTURED.value,
                            Job.Status.EXPIRED.value,
                            Job.Status.RESERVATION_IN_PROGRESS.value,
                            Job.Status.RESERVATION_FAILED.value
                        )
                    )
                    .build()
                    .count()
                    .toInt()
            } catch (e: Exception) {
                0
            }

        updateBadgeCount(R.id.nav_graph_active, activeWorkCount)
    }

    /**
     * The default of zero hides the Explore badge, since visibility requires a positive number.
     */
    private fun updateExploreCount(count: Int = 0) {
        updateBadgeCount(R.id.faexplore_nav_graph, count)
        updateBadgeVisibility(R.id.faexplore_nav_graph, R.id.faexplore_fragment)
    }

    private fun updateBadgeVisibility(tabId: Int, destinationId: Int) {
        // Parsed as (id ?: 0) == destinationId, so with no current destination this is false. The
        // badge is suppressed while its own tab's fragment is on screen.
        val neverShow = navController.currentDestination?.id ?: 0 == destinationId
        val badge = binding.tabBarLayout.getOrCreateBadge(tabId)
        // Example: a badge number of 3 while my_jobs_fragment is shown stays hidden for the active
        // tab, and shows once the user moves to another tab.
        val shouldShow = badge.number > 0 && neverShow.not()
        val brandGreen = ContextCompat.getColor(FieldAgentContext.context, R.color.fauicomponents_green_primary)

        badge.setBackgroundColor(brandGreen)

        // Visibility is assigned only when it differs from the current state.
        if (shouldShow != badge.isVisible) {
            badge.isVisible = shouldShow
        }
    }

    private fun updateBadgeCount(tabId: Int, count: Int) {
        binding.tabBarLayout.getOrCreateBadge(tabId).number = count
    }

    private fun updateAllBadgeVisibilities() {
        updateBadgeVisibility(R.id.faexplore_nav_graph, R.id.faexplore_fragment)
        updateBadgeVisibility(R.id.nav_graph_active, R.id.my_jobs_fragment)
    }

    private fun fetchAllBriefs() {
        // update the briefs from server
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the fetch is cancelled if the activity is destroyed.
            // Results reach the badge through the LiveData observed in initialSetupPostLogin.
            briefcaseRepository.fetchAllBriefs()
        }
    }

    override fun onReservedJobsCountChanged(count: Int) {
        // Updates the active tab's badge with the reported count, then reapplies its visibility
        // rule.
        updateBadgeCount(R.id.nav_graph_active, count)
        updateBadgeVisibility(R.id.nav_graph_active, R.id.my_jobs_fragment)
    }

    override fun onDeepLinkUpdated(
        destination: DeepLinkDestination,
        queryParams: Map<String, Any>,
        code: String
    ) {
        handleDeepLink(destination, queryParams, code)
    }

    override fun navigateToTopLevelDestination(deepLinkDestination: DeepLinkDestination) {
        val navGraphId = deepLinkDestination.navGraphId()
        // Selecting the tab item lets the tab bar's nav controller binding perform the navigation
        // to that graph.
        binding.tabBarLayout.selectedItemId = navGraphId
    }

    override fun navigate(deepLinkRequest: NavDeepLinkRequest) {
        val navHostFragment = findNavController(R.id.nav_host_fragment)

        // Deep link requests navigate with the shared transition animation, through the controller
        // found from the host view.
        navHostFragment.navigateWithAnimation(deepLinkRequest)
    }
}
