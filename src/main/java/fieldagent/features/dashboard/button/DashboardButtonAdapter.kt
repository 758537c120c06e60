/*
 * Shows dashboard button rows in a RecyclerView, each row holding one required card and one
 * optional card, with a title, background and icon taken from a ButtonModuleConfig. Setting
 * buttonModuleConfig, including through the constructor, hands the list to ListAdapter, which
 * diffs it with the companion callback and binds rows from its own current list. A tap on a card
 * passes that card's deep-link destination up through the bind lambda. onBindViewHolder forwards
 * only non-null destinations to the optional listener.
 */
package fieldagent.features.dashboard.button

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import fieldagent.features.dashboard.DashboardAdapterClickListener
import fieldagent.features.dashboard.R

import net.brivovex.core.DeepLinkDestination

class DashboardButtonAdapter(
    private val listener: DashboardAdapterClickListener? = null,
    _buttonModuleConfig: List<ButtonModuleConfig> = emptyList()
) : ListAdapter<ButtonModuleConfig,
        DashboardButtonAdapter.DashboardButtonViewHolder>(diffCallback) {

    /**
     * Keeps the last list given to the adapter, but rows are drawn from ListAdapter's current list
     * via getItem, so the two can differ until a diff finishes.
     */
    var buttonModuleConfig: List<ButtonModuleConfig> = emptyList()
        set(value) {
            field = value
            submitList(value)
        }

    init {
        // Property initializers run before this block, so this assignment goes through the setter
        // and submits the constructor list, which is empty by default.
        buttonModuleConfig = _buttonModuleConfig
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DashboardButtonViewHolder {
        // Inflated against parent to get its layout params but not attached, since RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fadashboard_list_item_button_row,
            parent,
            false
        )
        return DashboardButtonViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: DashboardButtonViewHolder,
        position: Int
    ) {
        val buttons: ButtonModuleConfig = getItem(position)
        // A card with a null destination still receives the tap, but the tap stops here and never
        // reaches the listener.
        holder.bind(buttons) {
            it?.let { deepLinkDestination ->
                listener?.onElementClicked(deepLinkDestination)
            }
        }
    }

    class DashboardButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val button1View = view.findViewById<CardView>(R.id.fadashboard_button1)
        private val title1 = button1View.findViewById<TextView>(R.id.button_title)
        private val backgroundImage1 = button1View.findViewById<ImageView>(R.id.button_background)
        private val icon1 = button1View.findViewById<ImageView>(R.id.button_icon)

        private val button2View = view.findViewById<CardView>(R.id.fadashboard_button2)
        private val title2 = button2View.findViewById<TextView>(R.id.button_title)
        private val backgroundImage2 = button2View.findViewById<ImageView>(R.id.button_background)
        private val icon2 = button2View.findViewById<ImageView>(R.id.button_icon)

        fun bind(
            config: ButtonModuleConfig,
            onButtonClicked: (DeepLinkDestination?) -> Unit
        ) {
            val button1 = config.button1
            title1.text = button1.buttonTitle
            backgroundImage1.setImageDrawable(button1.backgroundImage)
            icon1.setImageDrawable(button1.icon)
            button1View.setOnClickListener { onButtonClicked.invoke(button1.deepLinkDestination) }

            // Visibility is set on every bind because holders are recycled, so a row without
            // button2 hides the second card instead of showing an earlier row's content.
            button2View.visibility = if (config.button2 != null) View.VISIBLE else View.GONE
            config.button2?.let { button2 ->
                title2.text = button2.buttonTitle
                backgroundImage2.setImageDrawable(button2.backgroundImage)
                icon2.setImageDrawable(button2.icon)
                button2View.setOnClickListener { onButtonClicked.invoke(button2.deepLinkDestination) }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion because it is passed to the superclass constructor before any
         * instance members exist; both checks delegate to ButtonModuleConfig.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ButtonModuleConfig>() {
            override fun areItemsTheSame(
                oldItem: ButtonModuleConfig,
                newItem: ButtonModuleConfig
            ) = oldItem.areItemsTheSame(newItem)

            override fun areContentsTheSame(
                oldItem: ButtonModuleConfig,
                newItem: ButtonModuleConfig
            ) = oldItem.areContentsTheSame(newItem)
        }
    }
}
