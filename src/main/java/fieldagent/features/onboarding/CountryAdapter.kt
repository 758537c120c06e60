/*
 * Feeds a spinner from its own availableCountries list rather than ArrayAdapter's internal
 * storage, reusing row views through a holder kept in each view's tag.
 */
package fieldagent.features.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import net.brivovex.core.api.helpers.CountryChoice

class CountryAdapter(
	context: Context,
	resource: Int
) : ArrayAdapter<CountryChoice>(context, resource) {

	/**
	 * After assigning this, callers must call notifyDataSetChanged, as CountryChooserHelper does,
	 * or the spinner keeps showing the old rows.
	 */
	var availableCountries = listOf<CountryChoice>()

	override fun getItem(position: Int): CountryChoice {
		// An out-of-range position falls back to the first country; with an empty list, first()
		// throws NoSuchElementException.
		return availableCountries.getOrNull(position) ?: availableCountries.first()
	}

	override fun getCount(): Int {
		return availableCountries.size
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view = convertView
			?: LayoutInflater.from(context).inflate(R.layout.faonboarding_list_item_country, parent, false)
		// A fresh row stores its holder in the tag so a recycled convertView can skip
		// findViewById.
		val holder = if (convertView == null) {
			CountryViewHolder(view).also { view.tag = it }
		} else {
			view.tag as CountryViewHolder
		}

		holder.bind(getItem(position))
		return view
	}

	class CountryViewHolder constructor(val view: View) {
		var textView: TextView = view.findViewById(R.id.text_view)

		fun bind(countryChoice: CountryChoice) {
			textView.text = countryChoice.toString()
		}
	}
}
