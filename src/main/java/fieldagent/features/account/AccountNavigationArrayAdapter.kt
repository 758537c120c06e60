/*
 * Renders AccountNavigationItem rows for the account list and reuses recycled row views. For each
 * item it shows or hides the trailing nav icon and the leading tinted icon. It also tells the
 * ListView which rows can be clicked, according to each item's enabled flag.
 */
package fieldagent.features.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class AccountNavigationArrayAdapter(
    context: Context,
    resource: Int,
    array: Array<AccountNavigationItem>
) :
    ArrayAdapter<AccountNavigationItem>(context, resource, array) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row still holds the previous item's state, so each branch below sets
        // visibility and content explicitly to overwrite it.
        val itemView = (convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.faaccount_list_item_navigation, parent, false))
        getItem(position)?.let {
            val navIcon = itemView.findViewById<ImageView>(R.id.nav_icon)
            // INVISIBLE rather than GONE keeps the space reserved, so titles line up across
            // enabled and disabled rows.
            navIcon.visibility =
                if (it.enabled) View.VISIBLE else View.INVISIBLE

            val iconBackground = itemView.findViewById<LinearLayout>(R.id.icon_background)
            val iconImageView = itemView.findViewById<ImageView>(R.id.icon)
            if (it.icon != null) {
                iconBackground.visibility = View.VISIBLE
                iconImageView.setImageResource(it.icon)
                // The icon background is tinted by resolving the item's colour resource into a
                // state list through the adapter's context.
                iconBackground.backgroundTintList = ContextCompat.getColorStateList(context, it.iconBackgroundColor)
            } else {
                iconBackground.visibility = View.INVISIBLE
            }

            val titleText = itemView.findViewById<TextView>(R.id.nav_title)
            // An item without a title resource gets empty text, which also clears text left over
            // from a reused row.
            titleText.text = it.title?.let { context.getString(it) } ?: ""
        }
        return itemView
    }

    override fun isEnabled(position: Int): Boolean {
        // Rows whose item is disabled report false, so the ListView ignores taps on them; if
        // getItem returns null, the ArrayAdapter default is used.
        return getItem(position)?.enabled ?: super.isEnabled(position)
    }
}
