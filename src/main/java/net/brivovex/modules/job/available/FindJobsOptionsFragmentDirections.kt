/*
 * Builds the navigation directions for the hidden-jobs action; the private constructor leaves the
 * companion factory as the only entry point.
 */
package net.brivovex.modules.job.available

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import net.brivovex.R

class FindJobsOptionsFragmentDirections private constructor() {
    companion object {
        fun actionShowHiddenJobsFragment() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_show_hidden_jobs_fragment)
        }
    }
}
