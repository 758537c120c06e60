/*
 * Persists a profile category in ObjectBox, linked to many ProfileQuestion rows, and reports how
 * far those questions have been answered.
 */
package net.brivovex.core.business.models.v2

import fieldagent.libraries.utilities.Progress
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
class ProfileCategory() {
    @Id(assignable = true)
    var id: Long = 0L

    var categoryId: Long = 0L

    var sortOrder: Int = 0

    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField var questions: ToMany<ProfileQuestion> = ToMany(this, ProfileCategory_.questions)

    var categoryLabel: String = ""

    /**
     * Counts answered questions over all linked ones, so three questions with one answered give
     * Progress(1, 3).
     */
    fun getQuestionProgress(): Progress {
        return Progress(questions.count { it.getHasAnswer() }, questions.size)
    }

    companion object
}
