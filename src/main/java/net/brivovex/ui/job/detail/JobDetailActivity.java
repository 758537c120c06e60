/*
 * Shows the job-detail screen: onCreate sets the layout, installs its toolbar as the action bar,
 * and gives the navigation host the job-detail graph.
 */
package net.brivovex.ui.job.detail;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import net.brivovex.ui.CustomizableAppCompatActivity;
import net.brivovex.ui.R;

public class JobDetailActivity extends CustomizableAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faui_activity_job_detail);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The launching intent's extras become the arguments of the graph's start destination.
        navController.setGraph(R.navigation.faui_nav_graph_job_detail, getIntent().getExtras());
    }
}
