package net.brivovex.ui.web

import android.content.Context
import android.util.AttributeSet

/** The job detail screen's HTML view: the app's web view that shows an HTML string (setHtml). */
class HtmlWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    net.brivovex.modules.web.HtmlWebView(context, attrs)
