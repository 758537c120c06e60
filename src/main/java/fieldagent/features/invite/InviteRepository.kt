/*
 * Reads the single stored Invite and sends invite codes to the server on the IO dispatcher, so
 * callers on the main thread are not blocked. When the server accepts a code, its response values
 * are written into the stored Invite, so later getInvite calls return the new submission flag and
 * name label.
 */
package fieldagent.features.invite

import io.objectbox.Box
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Invite
import org.json.JSONException
import org.json.JSONObject

class InviteRepository(
    private val inviteBox: Box<Invite> = ObjectBox.get().boxFor(Invite::class.java)
) {

    /**
     * Returns the first Invite in the box, or null before any has been saved.
     */
    fun getInvite(): Invite? = inviteBox.query().build().findFirst()

    suspend fun submitInviteCode(
        inviteCode: String,
        autoSubmitted: Boolean,
    ): HttpResponseHelper = withContext(Dispatchers.IO) {
        try {
            val responseHelper = ApiHelper.submitInviteCode(
                inviteCode,
                autoSubmitted,
            )
            if (responseHelper.wasSuccessful()) {
                updateCodeSubmissionValues(responseHelper.getResponseValues())
            }
            responseHelper
        } catch (e: JSONException) {
            FieldAgentEventLogger.logException(e)
            // Status code reported when the response could not be parsed
            return@withContext HttpResponseHelper.createEmptyResponseWithCode(
                5001,
                e.message ?: "",
            )
        }
    }

    private fun updateCodeSubmissionValues(inviteJSON: JSONObject) {
        // Reuses the stored Invite so its other fields survive, and creates one on the first
        // accepted code.
        val invite = getInvite() ?: Invite()
        // Missing keys fall back to defaults: code submission stays enabled, the name label stays
        // hidden, and optString yields an empty label.
        invite.codeSubmissionEnabled = inviteJSON.optBoolean("canSubmitCode", true)
        invite.nameLabelVisible = inviteJSON.optBoolean("showNameLabel", false)
        invite.nameLabel = inviteJSON.optString("nameLabel")
        inviteBox.put(invite)
    }
}
