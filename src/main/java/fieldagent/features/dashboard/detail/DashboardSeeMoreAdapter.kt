/*
 * Shows a RecyclerView list of available jobs, with one row per AvailableJobListItemConfig.
 * Assigning availableJobListItemConfigs stores the list and submits it to ListAdapter, which diffs
 * it against the shown list. Rows are inflated in onCreateViewHolder and filled by
 * JobCategoryDetailViewHolder.bind. A tap on a row passes its config to the optional listener.
 * Ticket jobs get a resized bounty label with a drawable behind it, and bind resets both for other
 * jobs because view holders are reused.
 */
package fieldagent.features.dashboard.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import fieldagent.features.dashboard.R
import fieldagent.features.dashboard.more.AvailableJobListItemConfig
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.uicomponents.job.JobTraitConfig
import fieldagent.libraries.uicomponents.job.createJobTraitChips
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.toDp
import net.brivovex.core.api.helpers.isFeatureEnabled

class DashboardSeeMoreAdapter(
	private val listener: DashboardSeeMoreAdapterClickListener? = null,
	_availableJobListItemConfigs: List<AvailableJobListItemConfig> = listOf()
) : ListAdapter<AvailableJobListItemConfig, DashboardSeeMoreAdapter.JobCategoryDetailViewHolder>(diffCallback) {

	/**
	 * Holds the last assigned list; the shown rows come from currentList, which ListAdapter
	 * updates only once its diff of the submitted list finishes.
	 */
	var availableJobListItemConfigs = listOf<AvailableJobListItemConfig>()
		set(value) {
			field = value
			submitList(value)
		}

	init {
		// Goes through the setter so the constructor's list is also submitted; the initializer
		// above sets the field without calling submitList.
		this.availableJobListItemConfigs = _availableJobListItemConfigs
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : JobCategoryDetailViewHolder =
		JobCategoryDetailViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.fadashboard_list_item_available_job, parent, false),
			parent.context
		)

	override fun onBindViewHolder(holder: JobCategoryDetailViewHolder, position: Int) {
		holder.bind(getItem(position)) {
			// With no listener the click is ignored.
			listener?.onItemClicked(it)
		}
	}

	/**
	 * Reads the list the differ is currently showing, so positions match the bound rows rather
	 * than a just-assigned list.
	 */
	override fun getItem(position: Int) = currentList[position]

	companion object {
		val diffCallback = object : DiffUtil.ItemCallback<AvailableJobListItemConfig>() {
			override fun areItemsTheSame(
				oldItem: AvailableJobListItemConfig,
				newItem: AvailableJobListItemConfig
			) = oldItem == newItem

			override fun areContentsTheSame(
				oldItem: AvailableJobListItemConfig,
				newItem: AvailableJobListItemConfig
			) = oldItem.nameLine1 == newItem.nameLine1
		}
	}

	class JobCategoryDetailViewHolder(
		val view: View,
		val context: Context
		) : RecyclerView.ViewHolder(view) {

		private val nameLine1: TextView = view.findViewById(R.id.job_name_line1)
		private val nameLine2: TextView = view.findViewById(R.id.job_name_line2)
		private val nameLine3: TextView = view.findViewById(R.id.job_name_line3)
		private val nameLine4: TextView = view.findViewById(R.id.job_name_line4)

		private val bountyLabel: TextView = view.findViewById(R.id.bounty_label)
		// The layout's own label size, put back when a ticket job's row is recycled for another job.
		private val bountyLabelWidth = bountyLabel.layoutParams.width
		private val bountyLabelHeight = bountyLabel.layoutParams.height

		private val jobDistance: TextView = view.findViewById(R.id.job_distance)
		private val jobDistanceIcon: ImageView = view.findViewById(R.id.location_image)

		private val chipGroup: ChipGroup = view.findViewById(R.id.job_trait_chip_group)


		fun bind(config: AvailableJobListItemConfig, onItemClicked: (AvailableJobListItemConfig) -> Unit) {
			// Set on every bind so that a recycled row reports its current config, not the one it
			// showed before.
			view.setOnClickListener {
				onItemClicked.invoke(config)
			}
			updateNameLine(nameLine1, config.nameLine1)
			// nameLine2 through nameLine4 are hidden for grouped jobs, while nameLine1 shows
			// whenever it has text.
			updateNameLine(nameLine2, config.nameLine2, config.isGrouped)
			updateNameLine(nameLine3, config.nameLine3, config.isGrouped)
			updateNameLine(nameLine4, config.nameLine4, config.isGrouped)
			nameLine1.setTextColor(config.infoTextColor)
			nameLine2.setTextColor(config.infoTextColor)
			nameLine3.setTextColor(config.infoTextColor)
			nameLine4.setTextColor(config.infoTextColor)

			if (config.ticketJob) {
				// Ticket jobs get a fixed label of 50 by 30, converted through toDp and drawn over
				// the ticket drawable.
				bountyLabel.layoutParams.width = 50.toDp(FieldAgentContext.context.resources)
				bountyLabel.layoutParams.height = 30.toDp(FieldAgentContext.context.resources)

				bountyLabel.setBackgroundResource(R.drawable.fauicomponents_ticket)
			} else {
				bountyLabel.layoutParams.width = bountyLabelWidth
				bountyLabel.layoutParams.height = bountyLabelHeight
				// Clears the ticket drawable left by an earlier ticket job bound to this row.
				bountyLabel.background = null
			}

			bountyLabel.text = config.bountyLabel
			bountyLabel.setTextColor(config.bountyColor)

			jobDistance.setTextColor(config.distanceTextColor)
			jobDistance.visibility = config.distanceVisibility
			jobDistanceIcon.visibility = config.distanceVisibility
			jobDistance.text = config.distanceText
			// Chips are built only when the JOB_TRAITS flag is on, and each trait is first mapped
			// to a JobTraitConfig.
			if (isFeatureEnabled(FeatureFlag.JOB_TRAITS)) {
				val jobTraitConfigs = config.traits.map { JobTraitConfig(it.label, it.shortLabel, it.getColorId(), it.description) }
				createJobTraitChips(jobTraitConfigs, chipGroup, context)
			}
		}

		private fun updateNameLine(nameLineTextView: TextView, nameLine: String?, shouldNotBeVisible: Boolean = false) {
			nameLineTextView.text = nameLine
			// Example: a null, empty or spaces-only line, or any line with shouldNotBeVisible
			// true, becomes GONE so it takes no space.
			nameLineTextView.visibility = if (nameLine.isNullOrBlank() || shouldNotBeVisible) {
				View.GONE
			} else {
				View.VISIBLE
			}
		}
	}
}
