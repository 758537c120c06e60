package net.brivovex.ui.job.detail

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import fieldagent.libraries.utilities.FieldAgentContext

import net.brivovex.core.business.getColorStateList
import net.brivovex.core.business.getIncomplete
import net.brivovex.core.business.isRequired
import net.brivovex.core.business.models.v2.Brief
import net.brivovex.ui.R

/**
 * The adapter between a JobTarget's Briefs and RecyclerView.
 *
 * @param listener The callback that is fired when a brief is clicked.
 * @param briefs The list of briefs to display.
 * @param requiredBriefs The list of the JobTarget's required [Brief] IDs.
 */
class JobDetailBriefAdapter(
        val listener: OnBriefClickedListener,
        briefs: List<Brief>,
        requiredBriefs: List<Long>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items = listOf<Brief>()
    private var requiredBriefIds = listOf<Long>()

    init {
        // Must be set before the sort below, because the comparator reads requiredBriefIds.
        requiredBriefIds = requiredBriefs
        // Booleans sort false before true, so required briefs land last and reversed() moves them
        // to the front. Reversing also flips the order within each group: [A optional, B required,
        // C optional] sorts to [A, C, B] and ends as [B, C, A].
        items = briefs
            // Sort the required briefs before the others.
            .sortedWith(Comparator { itemOne, itemTwo ->
                compareValues(
                    itemOne.isRequired(requiredBriefIds),
                    itemTwo.isRequired(requiredBriefIds)
                )
            })
            .reversed()
    }

    /**
     * Called by [RecyclerView] to inflate a new view layout and create a ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BriefViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fauicomponents_list_item_brief,
                parent,
                false
            )
        )

    /**
     * Binds an element of [items] to a ViewHolder and assigns its on-click listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The lambda captures the bind-time position. This stays correct because items is only
        // assigned in init and never changes afterwards.
        holder.itemView.setOnClickListener {
            listener.briefClicked(items[position])
        }

        // onCreateViewHolder only creates BriefViewHolder, so this check holds for every holder
        // and only narrows the type for bind().
        if (holder is BriefViewHolder) {
            holder.bind(items[position], requiredBriefIds)
        }
    }

    /**
     * Returns the number of items in [items].
     */
    override fun getItemCount(): Int = items.size

    /**
     * A row in the list of Briefs.
     */
    class BriefViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Holds the TextView that shows the Brief title.
        val title: TextView = view.findViewById(R.id.brief_title)
        // Holds the TextView that shows approx. time to complete Brief.
        private val estimatedCompletionTime: TextView = view.findViewById(R.id.brief_time)
        // Holds the ImageView that shows the check/exclamation mark icon.
        private val icon: ImageView = view.findViewById(R.id.brief_icon)
        // Holds the View that shows the stripe that indicates required and incomplete status.
        private val stripe: View = view.findViewById(R.id.brief_stripe)
        // Holds the Group of [icon] and [stripe].
        private val stripeIconGroup: Group = view.findViewById(R.id.brief_group)

        /**
         * Binds the data in [brief] to the UI elements.
         */
        fun bind(brief: Brief, requiredBriefIds: List<Long>) {
            val colorStateList = brief.getColorStateList()
            val isRequired = brief.isRequired(requiredBriefIds)
            title.setTextColor(colorStateList)
            estimatedCompletionTime.setTextColor(colorStateList)
            title.text = brief.title
            estimatedCompletionTime.text = FieldAgentContext.context.getString(
                R.string.faui_minutes,
                brief.estimatedCompletionTime
            )
            // Every setter here runs on each bind, so a recycled row never keeps the previous
            // brief's stripe, icon or visibility.
            stripe.backgroundTintList = getStripeColorStateList(brief, isRequired)
            // An optional incomplete brief hides both the stripe and the icon; only required or
            // complete briefs show them.
            stripeIconGroup.visibility = getStripeVisibility(brief, isRequired)
            icon.setImageDrawable(getIconDrawable(brief, isRequired))
        }

        /**
         * Returns the proper stripe visibility of [stripeIconGroup] depending on whether the brief
         * is required or complete.
         */
        private fun getStripeVisibility(brief: Brief, isRequired: Boolean) =
            if (isRequired || brief.isComplete) View.VISIBLE else View.GONE

        /**
         * Returns [ColorStateList] that the stripe should be filled with.
         *
         * The color will be determined on whether the brief is required and incomplete.
         */
        private fun getStripeColorStateList(brief: Brief, isRequired: Boolean) =
            if (isRequired && brief.getIncomplete()) {
                // A required incomplete brief is tinted red regardless of the brief's own colors.
                ContextCompat.getColorStateList(
                    FieldAgentContext.context,
                    R.color.fauicomponents_red_primary
                )
            } else {
                brief.getColorStateList()
            }

        /**
         * Returns [Drawable] that [icon] should be set to.
         *
         * The icon will be determined on whether the brief is required and incomplete.
         */
        private fun getIconDrawable(
            brief: Brief,
            isRequired: Boolean
        ): Drawable? {
            // Only a required incomplete brief gets the exclamation icon. Optional incomplete
            // briefs also fall through to the check icon, but the hidden group keeps it off
            // screen.
            return if (isRequired && brief.getIncomplete()) {
                ContextCompat.getDrawable(
                    FieldAgentContext.context,
                    R.drawable.fauicomponents_ic_exclamation_circle
                )
            } else {
                ContextCompat.getDrawable(
                    FieldAgentContext.context,
                    R.drawable.fauicomponents_ic_check_circle
                )
            }
        }
    }

    /**
     * Interface for any object that wants to receive callbacks when a Brief is tapped in the list.
     */
    interface OnBriefClickedListener {
        fun briefClicked(brief: Brief)
    }
}
