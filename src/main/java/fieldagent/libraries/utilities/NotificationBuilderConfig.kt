/*
 * Groups the values for building a notification: channel, title and text, small icon, optional
 * click and destination URIs, progress bar color, importance, and auto-cancel, which defaults to
 * true.
 */
package fieldagent.libraries.utilities

import android.content.Context
import android.net.Uri
import androidx.core.graphics.drawable.IconCompat

data class NotificationBuilderConfig(
    val context: Context,
    val channelId: String,
    val channelName: String,
    val contentTitle: String,
    val contentText: String? = null,
    val smallIcon: IconCompat,
    val clickDestination: Uri? = null,
    val progressBarColor: Int,
    val importanceLevel: Int,
    val destination: Uri? = null,
    val autoCancel: Boolean = true
)
