/*
 * Creates input-mask entities from JSON and links them to a JobInfoRequest, or removes them,
 * through ObjectBox boxes. saveInputMask stores the mask before pointing the request's relation at
 * it.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import net.brivovex.core.business.helpers.ObjectBox
import org.json.JSONException
import org.json.JSONObject

@Entity
data class JobInfoRequestInputMask(
        @Id var id: Long = 0,
        var mask: String? = null,
        var example: String? = null,
        var pattern: String? = null,
        var helpText: String? = null
){
    companion object {
        @Throws(JSONException::class)
        @JvmStatic
        fun saveInputMask(jobInfoRequest: JobInfoRequest, inputMaskJSON: JSONObject) {
            // getString throws JSONException when any of the four keys is missing, so nothing is
            // stored then.
            val newInputMask = JobInfoRequestInputMask(mask = inputMaskJSON.getString("mask"), example = inputMaskJSON.getString("example"), pattern = inputMaskJSON.getString("pattern"), helpText = inputMaskJSON.getString("helpText"))
            val jobInfoRequestInputMaskBox: Box<JobInfoRequestInputMask> = ObjectBox.get().boxFor(JobInfoRequestInputMask::class.java)
            jobInfoRequestInputMaskBox.put(newInputMask)
            // This only changes the request in memory; the link is saved once the request itself
            // is put.
            jobInfoRequest.jobInfoRequestInputMask.target = newInputMask
        }

        @JvmStatic
        fun delete(inputMask: JobInfoRequestInputMask) {
            val jobInfoRequestInputMaskBox: Box<JobInfoRequestInputMask> = ObjectBox.get().boxFor(JobInfoRequestInputMask::class.java)
            jobInfoRequestInputMaskBox.remove(inputMask)
        }
    }
}
