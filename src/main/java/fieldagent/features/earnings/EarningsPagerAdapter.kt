/*
 * Supplies a three-tab pager where each tab is a TransactionListFragment for one list type, with
 * titles read from string resources through FieldAgentContext. Positions outside 0 to 2 fall back
 * to the earnings list and title.
 */
package fieldagent.features.earnings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import fieldagent.libraries.utilities.FieldAgentContext

/**
 * With this behavior only the visible tab's fragment reaches RESUMED; the others stay at most
 * STARTED.
 */
class EarningsPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
  // Tabs: 0 earnings, 1 in review, 2 denied
  override fun getItem(position: Int): Fragment {
    when (position) {
      0 -> return TransactionListFragment.newInstance(TransactionListType.EARNINGS)
      1 -> return TransactionListFragment.newInstance(TransactionListType.IN_REVIEW)
      2 -> return TransactionListFragment.newInstance(TransactionListType.DENIED)
    }
    return TransactionListFragment.newInstance(TransactionListType.EARNINGS)
  }

  override fun getPageTitle(position: Int): CharSequence {
    when (position) {
      0 -> return FieldAgentContext.context.getString(R.string.faearnings_earnings)
      1 -> return FieldAgentContext.context.getString(R.string.faearnings_in_review)
      2 -> return FieldAgentContext.context.getString(R.string.faearnings_denied)
    }
    return FieldAgentContext.context.getString(R.string.faearnings_earnings)
  }

  /**
   * Must match the three positions handled in getItem and getPageTitle.
   */
  override fun getCount(): Int {
    return 3
  }
}
