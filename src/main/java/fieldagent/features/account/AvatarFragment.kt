/*
 * Shows every Avatar in a grid under a light-themed toolbar and saves a tapped avatar as the
 * user's choice. A tap stores the item's toString, which for this enum is its constant name, the
 * form Avatar.selectedAvatar reads back with valueOf. The adapter is then told to redraw, so each
 * cell works out its selected state again.
 */
package fieldagent.features.account

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView

import androidx.appcompat.widget.Toolbar

import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager

import net.brivovex.core.auth.UserInformation

class AvatarFragment : DefaultFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.faaccount_fragment_avatar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topToolbar: Toolbar = view.findViewById<View>(R.id.light_toolbar) as Toolbar
        // The theme is applied to the activity and the toolbar before the grid is set up.
        ThemeManager.changeTheme(
            getActivity() as Activity?,
            ThemeManager.Theme.Light,
            topToolbar
        )
        val avatarGrid: GridView = view.findViewById<View>(R.id.avatar_grid) as GridView
        val adapter = AvatarArrayAdapter(
            requireContext(),
            R.layout.faaccount_list_item_avatar_option,
            Avatar.values()
        )
        avatarGrid.setAdapter(adapter)
        avatarGrid.setOnItemClickListener(
            AdapterView.OnItemClickListener { adapterView: AdapterView<*>, itemView: View?, position: Int, id: Long ->
                UserInformation.setSelectedAvatar(
                    adapterView.getItemAtPosition(
                        position
                    ).toString()
                )
                // Without this call, the indicator and green border would stay on the previously
                // chosen avatar until the cells were bound again.
                adapter.notifyDataSetChanged()
            })
    }
}
