package fieldagent.features.briefcase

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
import net.brivovex.core.business.models.v2.Brief

class BriefcaseAdapter(
        private val listener: OnBriefClickedListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /***********************************************************************************************
     * Variables
     */

    private var items = listOf<Brief>()

    /**
     * Returns the number of items in the Briefcase.
     */
    override fun getItemCount() = items.size

    /***********************************************************************************************
     * Adapter overrides
     */

    /**
     * Creates a BriefcaseCardViewHolder and returns it
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed so the card gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fauicomponents_list_item_brief,
                        parent,
                        false
                )
        return BriefcaseCardViewHolder(view)
    }

    /**
     * Sets up onClick listeners and binds the cards to the viewHolders
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // The listener gets the position captured at this bind, not one looked up at click
            // time.
            listener.briefClicked(position)
        }

        // onCreateViewHolder only ever creates BriefcaseCardViewHolder, so this branch always
        // binds.
        when(holder){
            is BriefcaseCardViewHolder -> {
                holder.bind(items[position])
            }
        }
    }

    /***********************************************************************************************
     * Adapter owned methods
     */

    /**
     * Allows external code to input data.
     * @param briefList The list of items that will be put on the screen.
     */
    fun submitList(briefList: List<Brief>) {
        // This only swaps the backing list and sends no change notification, so rows already shown
        // keep their old data until they are rebound.
        items = briefList
    }

    /**
     * A view holder to store the data for each card in the Briefcase
     */
    class BriefcaseCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.brief_title)
        private val estimatedTime: TextView = view.findViewById(R.id.brief_time)
        private val stripe: View = view.findViewById(R.id.brief_stripe)
        private val icon: ImageView = view.findViewById(R.id.brief_icon)
        private val stripeIconGroup: Group = view.findViewById(R.id.brief_group)

        /**
         * Fills the card with the brief, colors it and shows the check icon only if it is complete.
         */
        fun bind(brief: Brief) {
            title.text = brief.title
            val minutes = String.format(
                FieldAgentContext.context.getString(R.string.fabriefcase_minutes),
                brief.estimatedCompletionTime
            )
            estimatedTime.text = minutes

            // One color state list drives the time, the title and the stripe tint, so all three
            // always match.
            val colorStateList = brief.getColorStateList()
            estimatedTime.setTextColor(colorStateList)
            title.setTextColor(colorStateList)
            stripe.backgroundTintList = colorStateList
            // The stripe and icon group is hidden for incomplete briefs and shown only once the
            // brief is complete.
            stripeIconGroup.visibility = if (!brief.isComplete) {
                View.GONE
            } else {
                View.VISIBLE
            }
            icon.setImageDrawable(
                ContextCompat.getDrawable(
                    FieldAgentContext.context,
                    R.drawable.fauicomponents_ic_check_circle
                )
            )
        }
    }

    interface OnBriefClickedListener {
        fun briefClicked(position: Int)
    }
}
