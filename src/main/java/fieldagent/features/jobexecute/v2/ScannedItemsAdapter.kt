/*
 * Shows scanned codes as RecyclerView rows, optionally numbered and with a delete button. The
 * owning fragment also reads and replaces scannedItems. A delete builds a new list without the
 * item, rebinds all rows and then calls the listener, so the owner reads the updated list.
 */
package fieldagent.features.jobexecute.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fieldagent.features.jobexecute.R

/**
 * Because scannedItems is a var, owners can swap in a new list, but they must call
 * notifyDataSetChanged afterwards, as deleteScannedItem does.
 */
class ScannedItemsAdapter constructor(
    var scannedItems: List<String>,
    private val showPositionLabel: Boolean,
    private val allowDelete: Boolean,
    val listener: OnScannedItemDeletedListener,
) : RecyclerView.Adapter<ScannedItemsAdapter.ScannedItemViewHolder>() {

    interface OnScannedItemDeletedListener {
        fun onScannedItemDeleted()
    }

    class ScannedItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.scanned_item_text_view)
        val deleteButton: ImageView = view.findViewById(R.id.delete_scanned_item_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScannedItemViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.fajobexecute_view_question_scan_row, parent, false)

        return ScannedItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScannedItemViewHolder, position: Int) {
        val scannedItem = scannedItems[position]

        holder.label.text = when (showPositionLabel) {
            // Labels are 1-based, so position 0 holding ABC shows "1.   ABC".
            true -> "${position.inc()}.   $scannedItem"
            false -> scannedItem
        }

        holder.deleteButton.visibility = when (allowDelete) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // The click handler captures the item's text, not its position.
        holder.deleteButton.setOnClickListener {
            deleteScannedItem(scannedItem)
        }
    }

    private fun deleteScannedItem(scannedItem: String) {
        val items = scannedItems.toMutableList()
        // remove deletes the first equal string, so with ["A", "B", "A"] tapping either A leaves
        // ["B", "A"].
        items.remove(scannedItem)

        scannedItems = items
        // A full refresh renumbers every remaining row.
        notifyDataSetChanged()

        // Runs after scannedItems is replaced, so the listener sees the list without the deleted
        // item.
        listener.onScannedItemDeleted()
    }

    override fun getItemCount() = scannedItems.size
}
