/*
 * Binds one expandable display-group header: its title with a child count, its description, its
 * expanded look, and a tap that asks the listener to toggle the group.
 */
package net.brivovex.core.job

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.brivovex.core.R
import net.brivovex.core.presentation.GroupListItemConfig

class JobDisplayGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val nameTextView = view.findViewById<TextView>(R.id.group_name)
    private val descriptionTextView = view.findViewById<TextView>(R.id.group_description)
    private val layout =  view.findViewById<ConstraintLayout>(R.id.group_list_item)
    private val imageView = view.findViewById<ImageView>(R.id.group_image_view)

    fun <T> bind(
        config: GroupListItemConfig.GroupConfig,
        listener: GroupRecyclerViewAdapterListener<T>
    ) {
        val group = config.expandableGroup
        // A group titled Audits with three children reads "Audits (3)".
        nameTextView.text = "${group.getGroupTitle()} (${group.getGroupChildren().size})"
        descriptionTextView.text = group.getGroupDescription()
        // The image's selected state mirrors whether the group is expanded.
        imageView.isSelected = config.isExpanded

        // The click listener is replaced on every bind, so a recycled header toggles the group it
        // now shows.
        layout.setOnClickListener {
            listener.onToggleGroup(group)
        }
        // Only expanded headers get elevation 10; collapsed headers stay at 0.
        val elevationValue = if (config.isExpanded) 10f else 0f
        layout.elevation = elevationValue
    }
}
