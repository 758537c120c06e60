package fieldagent.features.drawing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import fieldagent.libraries.utilities.FieldAgentContext

/**
 * Supplies two tabs. Position 1 is previous winners and any other position is the current drawing.
 * Titles use the same test and read their strings through the app-wide context holder.
 */
class DrawingPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment =
        if (position == 1) PreviousWinnersFragment() else CurrentDrawingFragment()

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 1)
            FieldAgentContext.context.getString(R.string.fadrawing_previous_winners)
        else
            FieldAgentContext.context.getString(R.string.fadrawing_active_drawing)
    }

    /**
     * Keep this in step with the position checks in getItem and getPageTitle.
     */
    override fun getCount(): Int = 2
}
