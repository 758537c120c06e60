/*
 * Rebuilds a ChipGroup from a list of job traits, adding one colored chip per trait. Each chip
 * shows the trait's short or full label, and can open a dialog with the trait's label and
 * description when tapped.
 */
package fieldagent.libraries.uicomponents.job

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import fieldagent.libraries.uicomponents.R

fun createJobTraitChips(
    jobTraits: List<JobTraitConfig>,
    chipGroup: ChipGroup,
    context: Context,
    useShortLabel: Boolean = true,
    showAlertOnClicked: Boolean = true
) {
    // Clearing first means repeated calls replace the chips instead of adding more, and an empty
    // list leaves the group empty.
    chipGroup.removeAllViews()

    jobTraits.forEach {
        val chip = Chip(context).apply {
            text = if (useShortLabel) {
                it.shortLabel
            } else {
                it.label
            }
            setTextColor(ContextCompat.getColorStateList(context, R.color.fauicomponents_white))
            chipBackgroundColor = ContextCompat.getColorStateList(context, it.colorId)
            if (showAlertOnClicked) {
                // The click lambda ignores its own view argument so that `it` still refers to the
                // outer trait. The dialog always shows the full label, even when the chip shows
                // the short one.
                setOnClickListener { _ ->
                    AlertDialog.Builder(context, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                        .setCancelable(false)
                        .setTitle(it.label)
                        .setMessage(it.description)
                        .setPositiveButton(R.string.fauicomponents_ok, null)
                        .show()
                }
            }
        }

        chipGroup.addView(chip)
    }
}
