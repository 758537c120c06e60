/*
 * Shows ranked items as RecyclerView rows, each with a rank number, the answer's label and, when
 * the answer has a standard image path, a rounded thumbnail loaded with Glide. Row taps and image
 * taps go to the RankAdapterListener. getItemCount and onBindViewHolder both read rankedItems
 * directly, so a reassigned list only shows up after the adapter is notified.
 */
package fieldagent.features.jobexecute.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import fieldagent.features.jobexecute.R
import fieldagent.libraries.utilities.toDp

class RankedItemsAdapter(
    var rankedItems: List<RankedItem>,
    val listener: RankAdapterListener
) : RecyclerView.Adapter<RankedItemsAdapter.RankedItemViewHolder>() {

    interface RankAdapterListener {
        fun onRankedItemSelected(rankedItem: RankedItem)
        fun onImageClicked(largeImagePath: String)
    }

    class RankedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View
        val rankNumber: TextView = view.findViewById(R.id.rank_number)
        val rankImageView: ImageView = view.findViewById(R.id.rank_image_view)
        val rankLabel: TextView = view.findViewById(R.id.rank_label)

        init {
            this.view = view;
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankedItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fajobexecute_view_question_rank_row, parent, false)
        return RankedItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RankedItemViewHolder, position: Int) {
        val item = rankedItems[position]
        // The number comes from the adapter position, not item.position, so index 0 shows "1 - ".
        holder.rankNumber.text = "${position + 1} - "

        // The click passes the item captured at this bind.
        holder.view.setOnClickListener { listener.onRankedItemSelected(item) }

        holder.rankLabel.text = item.validAnswer?.label
        // Hidden when there is no answer or the answer has no standard image path.
        holder.rankImageView.visibility =
            if (item.validAnswer?.standardImagePath != null) View.VISIBLE else View.GONE

        item.validAnswer?.let { validAnswer ->
            validAnswer.standardImagePath?.let { standardImagePath ->
                holder.rankImageView.setOnClickListener { listener.onImageClicked(validAnswer.largeImagePath ?: standardImagePath) }

                // The corner radius is 3.5 converted with toDp. The 0.1f thumbnail loads at a
                // tenth of the size first.
                holder.view.context
                    .let { context ->
                        Glide.with(context)
                            .load(validAnswer.standardImagePath)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(3.5.toDp(context.resources))))
                            .thumbnail(0.1f)
                            .into(holder.rankImageView)
                    }
            }
        }
    }

    override fun getItemCount(): Int = rankedItems.size
}
