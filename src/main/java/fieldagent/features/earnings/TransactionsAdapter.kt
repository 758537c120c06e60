/*
 * Shows an array of Transaction objects in a RecyclerView, with one row layout for CASHOUT
 * transactions and another for every other type. getItemViewType picks the row type for each
 * position. onCreateViewHolder inflates the matching layout into an EarningViewHolder or a
 * CashOutViewHolder, and onBindViewHolder fills it from the transaction's status, amounts and
 * date. Tapping a row flips that transaction's isShowingDetails flag on the model object itself
 * and refreshes the whole list, so the expanded state travels with the array's objects. Assigning
 * transactions also refreshes every row.
 */
package fieldagent.features.earnings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.Transaction
import net.brivovex.core.business.models.v2.TransactionStatus
import net.brivovex.core.business.models.v2.TransactionType

class TransactionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These view type codes are returned by getItemViewType and matched in both onCreateViewHolder
     * and onBindViewHolder, so the two values must stay distinct.
     */
    private val earningViewType = 1
    private val cashoutViewType = 2

    var transactions: Array<Transaction> = arrayOf()
        set(value) {
            field = value
            // Every assignment triggers a full refresh, even when the same array is assigned
            // again, because nothing compares the old and new contents.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            earningViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.faearnings_list_item_earning, parent, false)
                EarningViewHolder(view)
            }

            cashoutViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.faearnings_list_item_cashout, parent, false)
                CashOutViewHolder(view)
            }

            else -> {
                // Any code other than the two above gets the earning layout, so a holder is always
                // returned.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.faearnings_list_item_earning, parent, false)
                EarningViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transaction = transactions[position]

        // The listener captures this position's transaction and toggles its flag in place.
        // notifyDataSetChanged then rebinds every row, which is how the earning branch re-reads
        // isShowingDetails. Cash-out rows toggle the flag too, but their branch never reads it.
        holder.itemView.setOnClickListener {
            transaction.isShowingDetails = !transaction.isShowingDetails
            notifyDataSetChanged()
        }

        when (getItemViewType(position)) {
            earningViewType -> {
                // This cast holds because getItemViewType gave earningViewType for this position,
                // and onCreateViewHolder built an EarningViewHolder for that code.
                holder as EarningViewHolder
                val context = holder.itemView.context

                // APPROVED is tinted green, DENIED red and any other status grey, and one tint
                // colors both the icon and the amount.
                val colorStateList = when (transaction.status) {
                    TransactionStatus.APPROVED -> ContextCompat.getColorStateList(context, R.color.fauicomponents_green_primary)
                    TransactionStatus.DENIED -> ContextCompat.getColorStateList(context, R.color.fauicomponents_red_primary)
                    else -> ContextCompat.getColorStateList(context, R.color.fauicomponents_grey_2)
                }

                val amountText = Country.currencyFormat.format(transaction.totalAmount)
                val addressText = transaction.transactionAddress.target?.toString()
                // requiresTravel is compared to true, so a null value is handled like false and
                // the row shows the no-travel text.
                val isVisible = transaction.requiresTravel == true

                val locationText =
                    if (isVisible)
                        context.getString(R.string.faearnings_completed_at_location, addressText)
                    else
                        context.getString(R.string.faearnings_no_travel_required)


                holder.earningIcon.setImageResource(Country.getEarningTransactionIcon())
                holder.earningIcon.imageTintList = colorStateList

                holder.titleTextView.text = transaction.title

                holder.amountTextView.setTextColor(colorStateList)
                // A plus sign is added for every status except DENIED. If the formatter yields
                // 12.50, an approved row shows +12.50 and a denied row shows 12.50.
                holder.amountTextView.text =
                    if (transaction.status != TransactionStatus.DENIED) "+" + amountText else amountText
                // date must be non-null here, because a null date throws NullPointerException
                // during binding.
                holder.dateTextView.text = DateFormat.getDateInstance(DateFormat.SHORT).format(transaction.date!!)
                // The location line is hidden only when travel is required and the address target
                // is null. A no-travel row always shows its text.
                holder.locationTextView.visibility = if (isVisible && addressText == null) View.GONE else View.VISIBLE
                holder.locationTextView.text = locationText
                holder.bountyTextView.text = context.getString(R.string.faearnings_bounty_label, Country.currencyFormat.format(transaction.amount))
                holder.reimbursementTextView.text = context.getString(R.string.faearnings_reimbursement_label, Country.currencyFormat.format(transaction.reimbursement))
                holder.denialReasonsTextView.text = context.getString(R.string.faearnings_denial_reason, transaction.denialReasons)
                holder.transactionDetailsGroup.visibility = if (transaction.isShowingDetails) View.VISIBLE else View.GONE
                // Reimbursement is shown only when it is not exactly 0.0, and denial reasons only
                // when they are non-null and not empty.
                holder.reimbursementTextView.visibility = if (transaction.reimbursement != 0.0) View.VISIBLE else View.GONE
                holder.denialReasonsTextView.visibility = if (transaction.denialReasons?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }

            cashoutViewType -> {
                holder as CashOutViewHolder
                val context = holder.itemView.context

                val colorStateList =
                    when (transaction.status) {
                        // Cash-outs distinguish only CANCELLED, which is red. Every other status
                        // is grey, and the amount never gets a plus sign.
                        TransactionStatus.CANCELLED -> ContextCompat.getColorStateList(context, R.color.fauicomponents_red_primary)
                        else -> ContextCompat.getColorStateList(context, R.color.fauicomponents_grey_2)
                    }
                holder.cashOutIcon.imageTintList = colorStateList

                holder.amountTextView.setTextColor(colorStateList)
                holder.titleTextView.text = transaction.title
                holder.amountTextView.text = Country.currencyFormat.format(transaction.totalAmount)
                holder.dateTextView.text = DateFormat.getDateInstance(DateFormat.SHORT).format(transaction.date!!)
            }
        }
    }

    override fun getItemCount() = transactions.size

    /**
     * The type is looked up by position, so the position must be below transactions.size. Anything
     * except CASHOUT maps to the earning row.
     */
    override fun getItemViewType(position: Int) = when (transactions[position].type) {
        TransactionType.CASHOUT -> cashoutViewType
        else -> earningViewType
    }

    /**
     * Holds the earning row's views, which are looked up once per inflated view and reused on
     * every rebind.
     */
    class EarningViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val earningIcon: ImageView = view.findViewById(R.id.earning_icon)
        val titleTextView: TextView = view.findViewById(R.id.title_text_view)
        val amountTextView: TextView = view.findViewById(R.id.amount_text_view)
        val dateTextView: TextView = view.findViewById(R.id.date_text_view)
        val locationTextView: TextView = view.findViewById(R.id.location_text_view)
        val bountyTextView: TextView = view.findViewById(R.id.bounty_text_view)
        val reimbursementTextView: TextView = view.findViewById(R.id.reimbursement_text_view)
        val transactionDetailsGroup: LinearLayout = view.findViewById(R.id.transaction_details_group)
        val denialReasonsTextView: TextView = view.findViewById(R.id.denial_reasons_text_view)
    }

    class CashOutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cashOutIcon: ImageView = view.findViewById(R.id.cashout_icon)
        val titleTextView: TextView = view.findViewById(R.id.title_text_view)
        val amountTextView: TextView = view.findViewById(R.id.amount_text_view)
        val dateTextView: TextView = view.findViewById(R.id.date_text_view)
    }
}
