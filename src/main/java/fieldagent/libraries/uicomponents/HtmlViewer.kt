/*
 * Shows an HTML string in a WebView inside a vertically scrolling, padded column. An optional row
 * above it holds a close icon whose click calls the given callback. The WebView is created once
 * and reloaded only when the html argument differs from the string it last loaded.
 */
package fieldagent.libraries.uicomponents

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A view for displaying an html page
 */
@Composable
fun HtmlViewer(
    html: String,
    modifier: Modifier = Modifier,
    shouldShowCloseButton: Boolean = false,
    onCloseButtonClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With the flag off no close row is drawn; with it on but no callback, clicking the icon
        // does nothing.
        if (shouldShowCloseButton) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                Arrangement.End,
                Alignment.Top
            ) {
                IconButton(
                    onClick = {
                        onCloseButtonClick?.invoke()
                    },
                    modifier = Modifier.size(32.dp),
                    content = {
                        closeButtonIcon()
                    }
                )
            }
        }
        // The factory runs only once, so a later change to html is loaded into the existing
        // WebView by the update block.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // A plain WebViewClient makes link clicks load inside this WebView rather than
                    // being handed to another app.
                    webViewClient = WebViewClient()
                    // With no base URL and an empty history URL, the string is loaded as a
                    // standalone UTF-8 HTML document.
                    loadDataWithBaseURL(null, html, "text/html", "UTF-8", "")
                    // The tag remembers the loaded string, so update can compare it and skip a
                    // reload when recomposition passes the same html.
                    tag = html
                }
            },
            update = { webView ->
                if (webView.tag != html) {
                    // The tag is updated before loading so the next update compares against the
                    // new string.
                    webView.tag = html
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "")
                }
            }
        )
    }
}
