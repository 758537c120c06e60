/*
 * Lists the avatar choices a user can pick, maps each to a drawable resource, and works out which
 * one is chosen from the name kept in UserInformation. The stored value is a constant's name, so
 * selectedAvatar turns it back into a constant with valueOf, and selected compares each constant
 * with that result.
 */
package fieldagent.features.account

import net.brivovex.core.auth.UserInformation

enum class Avatar {
    Agent0,
    Agent1,
    Agent2,
    Agent3,
    Agent4,
    Agent5,
    Agent6,
    Agent7,
    Agent8,
    Agent9,
    Agent10,
    Agent11,
    Agent12,
    Agent13,
    Agent14,
    Agent15,
    Agent18;

    /**
     * Computed on every read by an exhaustive when, so adding a constant without a branch fails to
     * compile.
     */
    val drawableResId: Int
        get() = when (this) {
            Avatar.Agent0 -> R.drawable.fauicomponents_avatar_agent_0
            Avatar.Agent1 -> R.drawable.fauicomponents_avatar_agent_1
            Avatar.Agent2 -> R.drawable.fauicomponents_avatar_agent_2
            Avatar.Agent3 -> R.drawable.fauicomponents_avatar_agent_3
            Avatar.Agent4 -> R.drawable.fauicomponents_avatar_agent_4
            Avatar.Agent5 -> R.drawable.fauicomponents_avatar_agent_5
            Avatar.Agent6 -> R.drawable.fauicomponents_avatar_agent_6
            Avatar.Agent7 -> R.drawable.fauicomponents_avatar_agent_7
            Avatar.Agent8 -> R.drawable.fauicomponents_avatar_agent_8
            Avatar.Agent9 -> R.drawable.fauicomponents_avatar_agent_9
            Avatar.Agent10 -> R.drawable.fauicomponents_avatar_agent_10
            Avatar.Agent11 -> R.drawable.fauicomponents_avatar_agent_11
            Avatar.Agent12 -> R.drawable.fauicomponents_avatar_agent_12
            Avatar.Agent13 -> R.drawable.fauicomponents_avatar_agent_13
            Avatar.Agent14 -> R.drawable.fauicomponents_avatar_agent_14
            Avatar.Agent15 -> R.drawable.fauicomponents_avatar_agent_15
            Avatar.Agent18 -> R.drawable.fauicomponents_avatar_agent_16
        }

    /**
     * Re-reads the stored name on each access, so it reflects a change saved through
     * UserInformation without any refresh here.
     */
    val selected: Boolean
        get() = this == selectedAvatar

    companion object {
        val selectedAvatar: Avatar
            get() {
                val selectedAvatarName: String = UserInformation.getSelectedAvatar()
                // A blank stored name, such as when no choice has been saved yet, falls back to
                // Agent0.
                return if (selectedAvatarName.isBlank()) {
                    Avatar.Agent0
                } else {
                    // valueOf throws IllegalArgumentException when the stored text matches no
                    // constant name exactly, case included.
                    valueOf(UserInformation.getSelectedAvatar())
                }
            }
    }
}
