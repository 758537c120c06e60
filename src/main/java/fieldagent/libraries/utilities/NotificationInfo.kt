/*
 * Bundles what createNotification needs to register a channel and point a builder at it.
 */
package fieldagent.libraries.utilities

import android.app.NotificationManager
import androidx.core.app.NotificationCompat

data class NotificationInfo(val channelId: String, val channelName: CharSequence, val notificationManager: NotificationManager, val builder: NotificationCompat.Builder, val importanceLevel: Int)
