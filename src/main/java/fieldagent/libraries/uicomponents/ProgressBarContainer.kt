/*
 * A RelativeLayout that inflates its own layout and keeps a progress label and a percentage label.
 * show and showWithPercentage both reset the percentage to 0 and make the container visible, and
 * differ only in whether the percentage label shows. hide makes both the container and the
 * percentage label gone.
 */
package fieldagent.libraries.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import java.util.Locale

class ProgressBarContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val progressLabel: TextView
    private val percentageLabel: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this container makes the inflated views its children, which is why the
        // findViewById lookups below can find both labels.
        inflater.inflate(R.layout.fauicomponents_view_progress_bar_container, this, true)

        progressLabel = findViewById(R.id.progressLabel)
        percentageLabel = findViewById(R.id.percentageLabel)
    }

    fun setProgressLabelText(progressLabelText: String) {
        progressLabel.text = progressLabelText
    }

    /**
     * Clamps to 0..100 before display, so -5 shows "0%", 150 shows "100%" and 42 shows "42%".
     * Locale.ROOT keeps the digits the same on every device locale, and %% prints a literal
     * percent sign.
     */
    fun setPercentage(percentage: Int) {
        val clampedPercentage: Int
        if ( percentage < 0 ) {
            clampedPercentage = 0
        } else if ( percentage > 100 ) {
            clampedPercentage = 100
        } else {
            clampedPercentage = percentage
        }
        percentageLabel.text = String.format(Locale.ROOT, "%d%%", clampedPercentage)
    }

    fun show() {
        setPercentage(0)
        setVisibility(View.VISIBLE)
        // This is set after the container is made visible, so only the progress label is left
        // showing.
        percentageLabel.visibility = GONE
    }

    fun showWithPercentage() {
        setPercentage(0)
        setVisibility(View.VISIBLE)
        percentageLabel.visibility = View.VISIBLE
    }

    fun hide() {
        setVisibility(GONE)
        percentageLabel.visibility = GONE
        setPercentage(0)
    }
}
