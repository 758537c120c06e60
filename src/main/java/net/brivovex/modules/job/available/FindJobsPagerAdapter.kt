/*
 * Supplies a two-page pager where position 0 is a job list and position 1 a location-group page,
 * with titles read from string resources through a shared application context. Page content and
 * titles use the same position mapping.
 */
package net.brivovex.modules.job.available

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import fieldagent.libraries.utilities.FieldAgentContext

import net.brivovex.R
import net.brivovex.modules.job.group.JobLocationGroupFragment

/**
 * With this behaviour only the page on screen is resumed, and the other page stays at most
 * started.
 */
class FindJobsPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Any position outside 0 and 1 falls back to the list page, the same fallback getPageTitle
     * uses.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> FindJobsListFragment()
            1 -> JobLocationGroupFragment()
            else -> FindJobsListFragment()
        }
    }

    override fun getCount() : Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> FieldAgentContext.context.getString(R.string.faui_jobs)
            1 -> FieldAgentContext.context.getString(R.string.faui_map)
            else -> FieldAgentContext.context.getString(R.string.faui_jobs)
        }
    }
}
