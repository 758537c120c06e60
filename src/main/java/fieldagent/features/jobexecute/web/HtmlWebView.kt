package fieldagent.features.jobexecute.web

import android.content.Context
import android.util.AttributeSet

/** The app's HtmlWebView, told which job info request its HTML belongs to. */
class HtmlWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    net.brivovex.modules.web.HtmlWebView(context, attrs) {

    var jobInfoRequestId: Long = 0
        private set

    fun setJobInfoRequestId(id: Long) {
        jobInfoRequestId = id
    }
}
