/*
 * Shows the rewards list. After the layout is inflated, it applies the light theme to the toolbar,
 * reads the stored Invite directly from ObjectBox and passes its rewards to a RewardsArrayAdapter.
 * The list is built once from storage each time the view is created and does not track later
 * changes.
 */
package fieldagent.features.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Invite
import net.brivovex.core.business.models.v2.InviteReward

class RewardsFragment : DefaultFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fainvite_fragment_rewards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.light_toolbar)
        // Needs the toolbar from the inflated view, so it runs here rather than in onCreateView.
        ThemeManager.changeTheme(
            activity = activity,
            theme = ThemeManager.Theme.Light,
            toolbar = toolbar,
        )

        val inviteBox = ObjectBox.get().boxFor(Invite::class.java)
        // Same query as InviteRepository.getInvite: the first stored Invite, or null.
        val invite = inviteBox.query().build().findFirst()
        // With no stored Invite the list is shown empty.
        val inviteRewards = invite?.inviteRewards ?: arrayListOf()

        val adapter: ArrayAdapter<InviteReward> = RewardsArrayAdapter(
            requireContext(),
            R.layout.fainvite_list_item_reward,
            inviteRewards
        )
        view.findViewById<ListView>(R.id.rewardsListView).adapter = adapter
    }
}
