/*
 * Hosts the job execution screen: lays out the activity, installs a flat, light-themed toolbar as
 * the action bar and starts the job execution navigation graph in the nav host fragment.
 */
package fieldagent.features.jobexecute

import android.app.Activity
import android.os.Bundle
import fieldagent.libraries.uicomponents.DefaultLocationActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import fieldagent.libraries.uicomponents.ThemeManager

/**
 * Provides implementation for displaying the job execution screen.
 *
 */
class JobExecuteActivity : DefaultLocationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val thisInstance: Activity = this
        // Must run before findViewById and findNavController, because both look up views in this
        // layout.
        setContentView(R.layout.fajobexecute_activity_job_execute)
        val jobListingToolbar: Toolbar =
            findViewById(R.id.job_execute_activity_toolbar)
        jobListingToolbar.elevation = 0f
        this.setSupportActionBar(jobListingToolbar)
        ThemeManager.changeTheme(
            thisInstance,
            ThemeManager.Theme.Light,
            jobListingToolbar
        )
        val navController =
            Navigation.findNavController(thisInstance, R.id.nav_host_fragment)
        // The launching intent's extras become the start destination's arguments, and extras is
        // null when the intent carries none.
        navController.setGraph(
            R.navigation.fajobexecute_nav_graph,
            this.intent.extras
        )
    }
}
