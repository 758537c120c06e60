/*
 * Feeds a spinner from a list of cash-out options. The closed spinner shows each option's value,
 * and the open drop-down shows a checked row whose check mark follows the option's isSelected
 * flag. Items come from the list given to the constructor, not from the ArrayAdapter's own
 * storage, so the count, lookup and position overrides all read that list. Both view methods
 * inflate a row only when no recycled view is passed in, and they keep a holder in the view's tag
 * so a recycled row skips findViewById.
 */
package fieldagent.features.earnings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import net.brivovex.core.business.models.v2.CashOutOption

class CashOutOptionsArrayAdapter(
    context: Context?,
    resource: Int,
    private val cashOutOptions: List<CashOutOption>?
) : ArrayAdapter<CashOutOption>(context!!, resource) {
    override fun getPosition(item: CashOutOption?): Int {
        // Gives -1 both for a null list and for an item that is not in the list.
        return cashOutOptions?.indexOf(item) ?: -1
    }

    override fun getItem(position: Int): CashOutOption? {
        // A position past the end gives null, and the view methods then leave the row's earlier
        // text as it was. A null list throws here, even though getCount reports 0 for it.
        if (cashOutOptions!!.size > position) {
            return cashOutOptions[position]
        }
        return null
    }

    override fun getCount(): Int {
        return cashOutOptions?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var cashOutOptionViewHolder: CashOutOptionViewHolder?
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.faearnings_view_spinner_item, parent, false)

            // Find the empty views
            cashOutOptionViewHolder = CashOutOptionViewHolder()
            cashOutOptionViewHolder.text = convertView.findViewById<TextView>(R.id.text_view)
            convertView.tag = cashOutOptionViewHolder
        } else {
            cashOutOptionViewHolder = convertView.tag as CashOutOptionViewHolder
        }
        val cashOutOption = getItem(position)
        if (cashOutOption != null) {
            cashOutOptionViewHolder!!.text!!.text = cashOutOption.value
        }
        return convertView
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        var cashOutOptionViewHolder: CashOutOptionDropDownViewHolder?
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.faearnings_view_spinner_dropdown_item, parent, false)

            // Find the empty views
            cashOutOptionViewHolder = CashOutOptionDropDownViewHolder()
            cashOutOptionViewHolder.text =
                convertView.findViewById<CheckedTextView>(R.id.checked_text_view)
            convertView.tag = cashOutOptionViewHolder
        } else {
            cashOutOptionViewHolder = convertView.tag as CashOutOptionDropDownViewHolder
        }
        val cashOutOption = getItem(position)
        if (cashOutOption != null) {
            // The check state is set again on each bind, so a recycled row does not keep another
            // option's mark.
            cashOutOptionViewHolder!!.text!!.isChecked = cashOutOption.isSelected
            cashOutOptionViewHolder.text!!.text = cashOutOption.value
        }
        return convertView
    }

    class CashOutOptionViewHolder {
        var text: TextView? = null
    }

    class CashOutOptionDropDownViewHolder {
        var text: CheckedTextView? = null
    }
}
