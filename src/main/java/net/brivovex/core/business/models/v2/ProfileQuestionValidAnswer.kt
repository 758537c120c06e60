/*
 * Stores one allowed choice of a ProfileQuestion in ObjectBox, with its value, label and sort
 * order. The selection flag and listener are transient, so they exist only in memory and reset
 * when the row is reloaded.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

@Entity
class ProfileQuestionValidAnswer() {
    @Id(assignable = true)
    var id: Long = 0L

    @Transient
    var listener: ProfileQuestionValidAnswerListener? = null

    @Transient
    var isSelected = false

    var sortOrder: Int = 0

    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField var profileQuestion: ToOne<ProfileQuestion> = ToOne(this, ProfileQuestionValidAnswer_.profileQuestion)

    var label: String = ""

    var value: String = ""

    interface ProfileQuestionValidAnswerListener {
        fun onSelectedChanged()
    }

    companion object
}
