/*
 * Submits a cash-out request off the main thread and hands the response to the listener on the
 * main thread. The id passed to execute goes to ApiHelper.submitCashOut. A JSON error or a missing
 * id is instead turned into a locally built response with code 5001.
 */
package fieldagent.features.earnings.api

import android.os.AsyncTask
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import org.json.JSONException

class SubmitCashOutAsyncTask(
    private val listener: SubmitCashOutAsyncTaskListener?
) : AsyncTask<Long, Void, HttpResponseHelper>() {

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg cashoutId: Long?): HttpResponseHelper {
        // Only the first id passed to execute is used; any further ids are ignored.
        return submitCashOut(cashoutId[0])
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: HttpResponseHelper?) {
        listener?.onSubmitCashOutComplete(result!!)
    }

    private fun submitCashOut(cashOutId: Long?): HttpResponseHelper {
        // A null id never reaches the API. It yields the same 5001 code as a JSON failure, and
        // only the message differs.
        return if (cashOutId != null) {
            try {
                ApiHelper.submitCashOut(cashOutId)
            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                HttpResponseHelper.createEmptyResponseWithCode(5001, e.message!!)
            }
        } else {
            HttpResponseHelper.createEmptyResponseWithCode(5001, "No cash out id provided.")
        }
    }
}
