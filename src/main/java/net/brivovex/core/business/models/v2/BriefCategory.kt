/*
 * An ObjectBox entity for a brief category, created or updated from JSON by its server id. Its
 * colour resource comes from its label, not from the JSON. getAllBriefs treats category id 0 as a
 * bucket for every incomplete brief and reads it with a query. Any other id reads the category's
 * own linked briefs.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.BoxStore
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany
import net.brivovex.core.R
import org.json.JSONException
import org.json.JSONObject

@Entity
class BriefCategory {
    @Id var id: Long = 0
    @Unique var categoryId: Long = 0
    var label: String = ""
    var value: String = ""
    var colorId: Int = 0
    /**
     * Marked transient, so it is held only in memory and is not stored with the entity.
     */
    @Transient var tabPosition: Int = 0
    var drawableId: Int = 0
    var sortOrder: Int = 0

    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField var briefs: ToMany<Brief> = ToMany(this, BriefCategory_.briefs)

    companion object {
        @Throws(JSONException::class)
        fun createOrUpdate(briefCategoryBox: Box<BriefCategory>, jsonObject: JSONObject) : BriefCategory {
            val id = jsonObject.getLong("id")

            // Looking up by categoryId turns repeated syncs into updates. With no match, a new row
            // is inserted.
            var briefCategory = briefCategoryBox.query().equal(BriefCategory_.categoryId, id).build().findUnique() ?: BriefCategory()
            briefCategory.categoryId = id
            briefCategory.label = jsonObject.optString("label")
            briefCategory.value = jsonObject.optString("value")
            briefCategory.sortOrder = jsonObject.optInt("sort_order", 0)
            // For example, a label of "New" maps to orange and "Essentials" maps to blue. Any
            // label not listed, including an empty one, falls back to green.
            briefCategory.colorId = getCategoryColor(briefCategory.label)

            briefCategoryBox.put(briefCategory)
            return briefCategory
        }

        private fun getCategoryColor(label: String) : Int {
            return when (label) {
                "Essentials" -> R.color.fauicomponents_blue_primary
                "Job Guides" -> R.color.fauicomponents_teal_primary
                "Assignments" -> R.color.fauicomponents_orange_primary
                "New" -> R.color.fauicomponents_orange_primary
                "Agent Aids" -> R.color.fauicomponents_purple_primary
                else -> {
                    R.color.fauicomponents_green_primary
                }
            }
        }
    }

    // Category id 0 stands for all incomplete briefs; other categories list their own briefs.
    fun getAllBriefs(briefBox: Box<Brief>): List<Brief> {
        // Only incomplete briefs come back, so the isComplete ordering changes nothing and the
        // result is effectively sorted by title.
        return if(categoryId == 0L) {
            briefBox.query().equal(Brief_.isComplete, false).order(Brief_.isComplete).order(Brief_.title).build().find()
        }
        else {
            // False sorts before true, so incomplete briefs come first and then ties are broken by
            // title. For example, an incomplete "b" precedes a complete "A".
            briefs.sortedWith(compareBy({ it.isComplete }, { it.title }))
        }
    }
}
