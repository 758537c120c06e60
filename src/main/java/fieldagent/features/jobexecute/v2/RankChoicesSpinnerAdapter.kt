/*
 * Feeds a spinner that picks one answer for a rank slot. Position 0 is a blank placeholder, and
 * positions 1..n map to validAnswers shifted down by one. getItem, getCount and getPosition all
 * apply this same one-slot offset, so they must change together. The closed spinner only inflates
 * a row, while the drop-down binds each row through a view holder cached in the view tag. Answers
 * already in rankedAnswers are greyed out, and an optional thumbnail is loaded with Glide; tapping
 * it reports an image path to the listener.
 */
package fieldagent.features.jobexecute.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import fieldagent.features.jobexecute.R
import fieldagent.libraries.utilities.toDp
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer
import kotlin.math.roundToInt

class RankChoicesSpinnerAdapter(
  context: Context,
  private val rankedAnswers: List<JobInfoRequestValidAnswer>,
  private val validAnswers: List<JobInfoRequestValidAnswer>,
  private val listener: OnRankChoiceImageClickedListener
) : ArrayAdapter<JobInfoRequestValidAnswer>(
  context,
  R.layout.fajobexecute_view_question_rank_row
) {

  interface OnRankChoiceImageClickedListener {
    fun onRankChoiceImageClicked(largeImagePath: String)
  }

  /**
   * Position 0 returns null for the blank option; for example, position 3 returns validAnswers[2].
   */
  override fun getItem(position: Int): JobInfoRequestValidAnswer? {
    return if (position > 0) {
      validAnswers[position - 1]
    } else {
      null
    }
  }

  /**
   * One extra slot holds the blank entry, so an empty validAnswers list still gives a count of 1.
   */
  override fun getCount(): Int {
    return validAnswers.size + 1
  }

  /**
   * indexOf returns -1 for null or an unknown item, which maps to 0, the blank position.
   */
  override fun getPosition(item: JobInfoRequestValidAnswer?): Int {
    return validAnswers.indexOf(item) + 1
  }

  override fun getView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ): View {
    // The closed spinner reuses or inflates a row but binds no answer data to it.
    return convertView
      ?: LayoutInflater
          .from(context)
          .inflate(
            R.layout.fajobexecute_view_question_rank_row, parent, false
          )
  }

  override fun getDropDownView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ): View {
    val view = convertView
      ?: LayoutInflater
          .from(context)
          .inflate(
            R.layout.fajobexecute_view_question_rank_row, parent, false
          )

    // A newly inflated row stores its holder in the tag, so a recycled row can skip the
    // findViewById lookups.
    val rankChoiceViewHolder = if (convertView == null) {
      RankChoiceViewHolder(view).also {
        view.tag = it
      }
    } else {
      view.tag as RankChoiceViewHolder
    }

    val answer = getItem(position)

    rankChoiceViewHolder.apply {
      if (answer != null) {
        rankLabel.text = answer.label
        // Matching is by value, not identity, so an answer that is already ranked is dimmed in
        // this list.
        val isSelected = rankedAnswers.firstOrNull { it.value == answer.value } != null
        rankLabel.setTextColor(
          if (isSelected)
            ContextCompat.getColor(context, R.color.fauicomponents_grey_3)
          else
            ContextCompat.getColor(context, R.color.fauicomponents_black)
        )
        rankImageView.visibility =
          if (answer.standardImagePath != null) View.VISIBLE else View.GONE
        // An alpha of 0.4 becomes 102 on the 0–255 scale; unselected images stay at 255.
        rankImageView.imageAlpha = ((if (isSelected) 0.4f else 1.0f) * 255).roundToInt()
        answer.standardImagePath?.let { standardImagePath ->
          rankImageView.setOnClickListener {
            // Falls back to the standard image when no large image path exists.
            listener.onRankChoiceImageClicked(answer.largeImagePath ?: standardImagePath)
          }
          Glide.with(rankChoiceViewHolder.view.context)
            .load(answer.standardImagePath)
            .transform(
              MultiTransformation(
                CenterCrop(),
                RoundedCorners(3.5.toDp(context.resources))
              )
            )
            .thumbnail(0.1f)
            .into(rankImageView)
        }
      } else {
        // The image is hidden here too, because a recycled row may still show a previous answer's
        // picture.
        rankLabel.setText(R.string.fajobexecute_rank_blank_option_label)
        rankImageView.visibility = View.GONE
      }
    }

    return view
  }

  private class RankChoiceViewHolder(val view: View) {
    var rankImageView: ImageView = view.findViewById(R.id.rank_image_view)
    var rankLabel: TextView = view.findViewById(R.id.rank_label)

    /**
     * The rank number and icon are hidden for every row this holder wraps.
     */
    init {
      view.findViewById<TextView>(R.id.rank_number).also {
        it.visibility = View.GONE
      }
      view.findViewById<ImageView>(R.id.rank_icon).apply { visibility = View.GONE }
    }
  }
}
