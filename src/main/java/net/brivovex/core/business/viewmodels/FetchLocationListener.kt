/*
 * Adapts location-fetch events to the jobs view model and to callbacks supplied by the caller. A
 * missing permission and unsatisfied settings each go to their own callback. A fetch failure
 * queues a localized snackbar message on the model's alert queue. A freshly fetched location and
 * an already known location both go to the same success callback, so the caller cannot tell them
 * apart. The fetching-in-progress flag is written to the model from a task posted to the main
 * looper, so the check and the write both happen there.
 */
package net.brivovex.core.business.viewmodels

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import net.brivovex.core.R
import net.brivovex.core.business.helpers.LocationEventListener

internal class FetchLocationListener(
    private val missingPermissionAction: () -> Unit,
    private val unsatisfiedSettingsAction: (ResolvableApiException) -> Unit,
    private val model: JobsViewModel,
    private val context: Context,
    private val locationSuccessAction: (Location) -> Unit
) :
    LocationEventListener {
    override fun onMissingPermission() {
        missingPermissionAction()
    }

    override fun onUnsatisfiedSettings(exception: ResolvableApiException) {
        unsatisfiedSettingsAction(exception)
    }

    override fun onFetchingLocationFailed() {
        model.userAlertQueue
            .addToSnackbarQueue(context.getString(R.string.facore_missing_location))
    }

    override fun onFetchingLocationSucceeded(location: Location) = locationSuccessAction(location)

    override fun onAlreadyHaveLocation(location: Location) = locationSuccessAction(location)

    override fun onFetchingLocationChanged(status: Boolean) {
        // Sets only on change, so observers don't get repeated values. Posting to the main looper
        // allows calls off the main thread.
        Handler(Looper.getMainLooper()).post {
            if (status != model._isFetchingLocation.value) {
                model._isFetchingLocation.value = status
            }
        }
    }
}
