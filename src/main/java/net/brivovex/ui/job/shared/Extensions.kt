/*
 * Extensions on Job that feed the job screens: a geo intent for the job's location, the status
 * message text, and the flags deciding whether the accept button and message view are shown. The
 * message and the flags are computed separately, and callers pass in the location and server
 * reservability state.
 */
package net.brivovex.ui.job.shared

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.brivovex.core.business.models.v2.Job
import net.brivovex.ui.R
import net.brivovex.ui.job.detail.MessageViewConfig

fun Job.getGoogleMapIntent(): Intent {
    // The pin goes at the job's latitude,longitude and the query text is the target's address,
    // which is URI encoded before it is interpolated.
    val gmmIntentUri = Uri.parse("geo:${latitude},$longitude?q=${Uri.encode(jobObjective.target?.getAddress().orEmpty())}")
    // ACTION_VIEW with a geo: URI lets any installed map app handle the intent; nothing here
    // targets one specific app.
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    return mapIntent
}

fun Job.getMessageForMessageViewConfig(
    context: Context,
    hasLocation: Boolean,
    isFetchingLocation: Boolean,
    isReservableFromServer: Boolean = true
): String{
    return when {
        // Checked first, so "getting your location" wins even when a location is already known.
        isFetchingLocation -> context.getString(R.string.faui_getting_your_location)
        hasLocation -> when {
            // Expired is checked before accepted, so an expired job that was accepted shows the
            // expired message.
            isExpired() -> context.getString(R.string.faui_you_have_an_expired_reservation)
            isAccepted() -> context.getString(R.string.faui_already_accepted_this)
            !isReservableFromServer -> context.getRandomUnableToReserveMessage()
            // Two different causes, not reservable on the server, or reservable locally and inside
            // the execute window, give the same random message.
            isReservable() && !jobWindow.isOutsideExecuteWindow() -> context.getRandomUnableToReserveMessage()
            else -> context.getString(R.string.faui_not_available_until, reserveTimeString)
        }
        else -> context.getString(R.string.faui_missing_location)
    }
}

fun Job.getMessageViewConfig(
    message: String,
    isReservableFromServer: Boolean,
    hasLocation: Boolean
): MessageViewConfig {
    // For example, with a location, not expired and accepted: showAcceptButton is true and
    // showMessageView is false. Without a location, showAcceptButton is false and showMessageView
    // is true, whatever the job state.
    return MessageViewConfig(
        message = message,
        showAcceptButton = hasLocation && (!isExpired() || isAccepted() || (isReservable() && isReservableFromServer) || isHidden()),
        showMessageView = !hasLocation || isExpired() || !(isAccepted() || (isReservable() && isReservableFromServer) || isInPerpetualPreview() || isHidden())
    )
}

/**
 * Each call builds all eight strings and picks one at random, so two calls for the same job may
 * return different text.
 */
internal fun Context.getRandomUnableToReserveMessage() = listOf<String>(
    getString(R.string.faui_fun_error_message_1),
    getString(R.string.faui_fun_error_message_2),
    getString(R.string.faui_fun_error_message_3),
    getString(R.string.faui_fun_error_message_4),
    getString(R.string.faui_fun_error_message_5),
    getString(R.string.faui_fun_error_message_6),
    getString(R.string.faui_fun_error_message_7),
    getString(R.string.faui_fun_error_message_8),
).random()
