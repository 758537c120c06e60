/*
 * Stored job trait whose id is set by the caller, not generated by ObjectBox, and whose colour
 * name maps to a colour resource.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import net.brivovex.core.R

@Entity
class JobTrait {
    @Id(assignable = true)
    var id: Long = 0
    var traitId: Long = 0
    var color = ""
    var label = ""
    var shortLabel = ""
    var description = ""

    /**
     * Matching is case-sensitive; any other name, including an empty one, falls back to grey.
     */
    fun getColorId(): Int {
        return when (color) {
            "orange" -> R.color.fauicomponents_orange_secondary
            "purple" -> R.color.fauicomponents_purple_secondary
            "blue" -> R.color.fauicomponents_blue_secondary
            "green" -> R.color.fauicomponents_green_secondary
            else -> R.color.fauicomponents_grey_3
        }
    }
}
