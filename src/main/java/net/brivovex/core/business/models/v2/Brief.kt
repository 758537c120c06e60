/*
 * An ObjectBox entity for a brief that links to one job and one category. The companion creates or
 * updates a brief from JSON, keyed by its server id. It also removes briefs together with the jobs
 * they point to.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.BoxStore
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToOne
import org.json.JSONException
import org.json.JSONObject

@Entity
class Brief {
    @Id var id: Long = 0
    /**
     * This is the server id and the lookup key in createOrUpdate. It is separate from the local id
     * that ObjectBox assigns.
     */
    @Unique var briefId: Long = 0
    var title: String = ""
    var estimatedCompletionTime: Int = 0
    var isComplete: Boolean = false

    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField var job: ToOne<Job> = ToOne(this, Brief_.job)
    @JvmField var category: ToOne<BriefCategory> = ToOne(this, Brief_.category)

    companion object {
        @Throws(JSONException::class)
        fun createOrUpdate(briefBox: Box<Brief>, briefCategoryBox: Box<BriefCategory>, jsonObject: JSONObject) : Brief{
            val id = jsonObject.getLong("id")

            // Matching on briefId makes a repeated sync overwrite the same row. With no match, a
            // new Brief with id 0 is inserted by put.
            val brief = briefBox.query().equal(Brief_.briefId, id).build().findUnique() ?: Brief()
            brief.briefId = id
            brief.title =jsonObject.optString("title")
            brief.estimatedCompletionTime =jsonObject.optInt("estimated_completion_time", 0)
            brief.isComplete =jsonObject.optBoolean("complete", false)
            // The category is upserted and stored before this brief is put. A missing "category"
            // key throws JSONException, and nothing is saved.
            brief.category.target = BriefCategory.createOrUpdate(briefCategoryBox, jsonObject.getJSONObject("category"))

            briefBox.put(brief)
            return brief
        }

        fun remove(briefsToDelete: MutableList<Brief>, briefBox: Box<Brief>, jobBox: Box<Job>) {
            val jobsToDelete = ArrayList<Job>()
            // Briefs with no job target are skipped. The collected jobs are removed before the
            // briefs themselves.
            briefsToDelete.forEach { brief -> brief.job.target?.let { jobsToDelete.add(it) } }
            jobBox.remove(jobsToDelete)
            briefBox.remove(briefsToDelete)
        }
    }
}
