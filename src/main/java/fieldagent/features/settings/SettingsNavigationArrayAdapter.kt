/*
 * Renders settings navigation items as list rows, inflating every row from the layout id given at
 * construction. Each row takes its title from the item, and its icon visibility and text color
 * from the item's view type. Whether a row can be tapped follows the item's own enabled flag.
 */
package fieldagent.features.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

class SettingsNavigationArrayAdapter(
  context: Context,
  private val layoutId: Int,
  objects: Array<SettingsNavigationItem>
) : ArrayAdapter<SettingsNavigationItem>(context, layoutId, objects) {
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var convertView = convertView
    // Reuses a recycled row when one is given; otherwise it inflates a new one without attaching
    // it, because the list attaches the row itself.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(layoutId, parent, false)
    }

    val item = getItem(position)
    if (item != null) {
      // A null title resource sets no text, so the title shows empty.
      convertView.findViewById<TextView>(R.id.nav_title).text = item.title
          ?.let { context.getString(it) }
      convertView.findViewById<ImageView>(R.id.nav_icon).visibility = item.type.navIconVisibility
      convertView.findViewById<TextView>(R.id.nav_title).setTextColor(ContextCompat.getColorStateList(context, item.type.textColor))
    }

    return convertView!!
  }

  override fun isEnabled(position: Int): Boolean {
    // A disabled item reports false here, so the list treats its row as not selectable.
    return getItem(position)?.enabled ?: super.isEnabled(position)
  }
}
