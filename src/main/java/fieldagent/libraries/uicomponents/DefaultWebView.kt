/*
 * WebView preset with zoom, DOM storage, JavaScript and file access enabled and the default
 * clients installed, plus a helper that loads a URL with an Authorization header.
 */
package fieldagent.libraries.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

class DefaultWebView(context: Context, attributeSet: AttributeSet) : WebView(context, attributeSet) {

    init {
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        webChromeClient = WebChromeClient()
        webViewClient = WebViewClient()
    }

    fun loadUrlWithAuthToken(url: String, authToken: String) {
        val extraHeaders = HashMap<String, String>()
        // The token gets a JWT prefix, so token abc becomes the header value JWT abc. The header
        // is sent only with this one load.
        val bearerToken = String.format("JWT %s", authToken)
        extraHeaders["Authorization"] = bearerToken
        loadUrl(url, extraHeaders)
    }

    override fun getLayerType() = View.LAYER_TYPE_HARDWARE
}
