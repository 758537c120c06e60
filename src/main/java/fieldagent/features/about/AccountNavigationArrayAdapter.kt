/*
 * Draws AboutNavigation rows in the about list and marks disabled rows as not clickable. getView
 * reuses convertView where it can and fills in the icon and title.
 */
package fieldagent.features.about

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

class AccountNavigationArrayAdapter(context: Context, resource: Int, array: Array<AboutNavigation>) :
        ArrayAdapter<AboutNavigation>(context, resource, array) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Always inflates faabout_list_item_navigation, whatever resource was passed to the
        // constructor.
        val rowView = convertView ?: LayoutInflater.from(context).inflate(R.layout.faabout_list_item_navigation, parent, false)

        val item = getItem(position)
        item?.let {
            // INVISIBLE hides the icon of a disabled row but keeps its space, so titles stay
            // aligned.
            rowView.findViewById<ImageView>(R.id.nav_icon).visibility = if(item.enabled) View.VISIBLE else View.INVISIBLE
            rowView.findViewById<TextView>(R.id.nav_title).text = if (item.title != null) {
                context.getString(item.title)
            } else ""
        }


        return rowView
    }
    /**
     * Disabled rows report false so the list ignores clicks on them; a null item falls back to the
     * default.
     */
    override fun isEnabled(position: Int): Boolean =
            getItem(position)?.enabled ?: super.isEnabled(position)
}
