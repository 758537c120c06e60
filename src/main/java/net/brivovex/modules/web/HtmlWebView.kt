package net.brivovex.modules.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A web view for the HTML that the server sends with a job (instructions, overviews).
 */
open class HtmlWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    fun setHtml(html: String?) {
        loadDataWithBaseURL(null, html ?: "", "text/html", "utf-8", null)
    }
}
