/*
 * Fills a list with one row per InviteReward, showing its label and its reward amount formatted as
 * currency. Each row is inflated once, and its views are reached again through a ViewHolder kept
 * in the row's tag.
 */
package fieldagent.features.invite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.InviteReward

class RewardsArrayAdapter(
    context: Context,
    resource: Int,
    objects: List<InviteReward>,
) : ArrayAdapter<InviteReward>(context, resource, objects) {
  private class ViewHolder() {
    var inviteLabel: TextView? = null
    var amountEarned: TextView? = null
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // A null item falls back to the base ArrayAdapter's rendering.
    val item = getItem(position) ?: return super.getView(position, convertView, parent)
    val holder: ViewHolder
    val view = if (convertView == null) {
      holder = ViewHolder()
      val inflater = LayoutInflater.from(context).inflate(
          R.layout.fainvite_list_item_reward,
          parent, false,
      ).apply {
        holder.inviteLabel = findViewById(R.id.inviteLabel)
        holder.amountEarned = findViewById(R.id.amountEarned)
        tag = holder
      }
      inflater
    } else {
      // A row inflated above keeps its ViewHolder in its tag, so the id lookups run only once for
      // each row.
      holder = convertView.tag as ViewHolder

      convertView
    }

    holder.inviteLabel?.text = item.label
    // rewardLabel is text, so it is parsed to a Double before Country.currencyFormat formats it.
    holder.amountEarned?.text =
        Country.currencyFormat.format(
            item.rewardLabel.toDoubleOrNull(),
        )


    return view
  }

  /**
   * Each row is disabled, so the list shows the rewards but does not respond to clicks on them.
   */
  override fun isEnabled(position: Int): Boolean {
    return false
  }
}
