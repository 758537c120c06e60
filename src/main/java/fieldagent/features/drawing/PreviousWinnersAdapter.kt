/*
 * Fills list rows with a drawing winner's name, date and prize. getItem and getCount read
 * drawingWinners instead of ArrayAdapter's own storage. Assigning a new list does not redraw the
 * list by itself.
 */
package fieldagent.features.drawing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import net.brivovex.core.business.models.v2.DrawingWinner

/**
 * Passing a null context throws because of the !! operator.
 */
class PreviousWinnersAdapter(context: Context?, resource: Int) :
    ArrayAdapter<DrawingWinner>(context!!, resource) {
    /**
     * The default empty list gives a count of zero, so no rows are drawn.
     */
    var drawingWinners: List<DrawingWinner> = emptyList()

    override fun getItem(position: Int): DrawingWinner {
        return drawingWinners[position]
    }

    override fun getCount(): Int {
        return drawingWinners.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val holder: DrawingWinnerViewHolder

        // A new row inflates the layout and stores its holder in the tag. A recycled row reads the
        // holder back from the tag, so findViewById runs once per row view.
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false because the list adds the returned row itself.
            itemView = inflater.inflate(R.layout.fadrawing_winner_list_item, parent, false)
            holder = DrawingWinnerViewHolder(itemView)
            itemView.tag = holder
        } else {
            itemView = convertView
            holder = itemView.tag as DrawingWinnerViewHolder
        }

        val drawingWinner = getItem(position)

        holder.winnerName.text = drawingWinner.winner
        holder.dateWon.text = drawingWinner.date
        holder.prizeWon.text = drawingWinner.prize

        return itemView
    }

    /**
     * Caches the three text views found in one inflated row.
     */
    private class DrawingWinnerViewHolder(view: View) {
        var winnerName: TextView = view.findViewById(R.id.winnerName)
        var dateWon: TextView = view.findViewById(R.id.dateWon)
        var prizeWon: TextView = view.findViewById(R.id.prizeWon)

    }
}
