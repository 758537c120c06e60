/*
 * Queues alerts and snackbar messages and feeds them one at a time to LiveData observers. Adding
 * an item while nothing is showing posts it at once; otherwise it waits for the UI to report a
 * dismissal. A dismissal posts the next item, or, when the queue was empty, posts null and clears
 * the showing flag. The two handleErrorAlert overloads turn failed responses into a logout, a
 * snackbar or an alert.
 */
package net.brivovex.core.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fieldagent.libraries.api.shouldDisplaySnackbarForHttpError
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.RepositoryFetchResult
import java.util.LinkedList
import net.brivovex.core.api.http.HttpResponseHelper

class UserAlertQueue {
	private var hasAlertToDisplay = false
	private var hasToastToDisplay = false

	private val alertQueue = LinkedList<UserAlert>()
	private val snackbarQueue = LinkedList<String>()

	private val _alert = MutableLiveData<UserAlert>()
	private val _snackBar = MutableLiveData<String>()

	private fun setHasAlertToDisplay(hasAlert: Boolean) {
		// Only a false-to-true change posts, so adding while an item is showing just queues it.
		if (!hasAlertToDisplay && hasAlert) {
			this.pollAlertQueue()
		}
		this.hasAlertToDisplay = hasAlert
	}

	private fun setHasSnackbarToDisplay(hasToast: Boolean) {
		if (!hasToastToDisplay && hasToast) {
			this.pollSnackbarQueue()
		}
		this.hasToastToDisplay = hasToast
	}

	fun addToSnackbarQueue(message: String) {
		this.snackbarQueue.add(message)
		setHasSnackbarToDisplay(true)
	}

	fun addToAlertQueue(alert: UserAlert) {
		this.alertQueue.add(alert)
		setHasAlertToDisplay(true)
	}

	val alert: LiveData<UserAlert>
		get() = this._alert

	private fun pollAlertQueue() {
		// postValue may be called from any thread; values posted before the main thread delivers
		// them collapse into the last one. An empty queue posts null.
		this._alert.postValue(this.alertQueue.pollFirst())
	}

	/**
	 * Posts the next alert, or null when none remain. The flag clears only when null is posted, so
	 * an add while the last queued alert shows waits for its dismissal, and the next add after
	 * that posts at once.
	 */
	fun onAlertDismissed() {
		val hadNext = this.alertQueue.isNotEmpty()
		this.pollAlertQueue()
		if (!hadNext) {
			this.setHasAlertToDisplay(false)
		}
	}

	val snackbar: LiveData<String>
		get() = this._snackBar

	private fun pollSnackbarQueue() {
		this._snackBar.postValue(this.snackbarQueue.pollFirst())
	}

	fun onSnackbarDismissed() {
		// Example: adding A posts A; adding B queues it; the first dismissal sees B, posts it and
		// keeps the flag; the next dismissal posts null and clears the flag.
		val hadNext = this.snackbarQueue.isNotEmpty()
		this.pollSnackbarQueue()
		if (!hadNext) {
			this.setHasSnackbarToDisplay(false)
		}
	}

	fun handleErrorAlert(httpResponseHelper: HttpResponseHelper) {

		// Precondition: only failed responses belong here; a successful one throws
		// IllegalStateException.
		if (httpResponseHelper.wasSuccessful()) {
			throw IllegalStateException("passed successful response to error alert handler")
		}

		// Token and authentication errors are checked first and log out without queuing anything.
		if (httpResponseHelper.hasInvalidToken()) {
			FieldAgentUtilities.logoutWithInvalidToken(FieldAgentContext.context)
		} else if (httpResponseHelper.isAuthenticationError) {
			FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
		} else if (httpResponseHelper.shouldDisplayToast()) {
			val message = httpResponseHelper.responseMessage
			this.addToSnackbarQueue(message)
		} else {
			// Code 102 becomes an InvalidJob alert; every other code becomes an Error alert.
			if (httpResponseHelper.responseCode != null && httpResponseHelper.responseCode == 102) {
				val alert = UserAlert(
					UserAlertType.InvalidJob,
					httpResponseHelper.responseTitle,
					httpResponseHelper.responseMessage
				)
				this.addToAlertQueue(alert)
			} else {
				val alert = UserAlert(
					UserAlertType.Error,
					httpResponseHelper.responseTitle,
					httpResponseHelper.responseMessage
				)
				this.addToAlertQueue(alert)
			}
		}
	}

	fun handleErrorAlert(response: RepositoryFetchResult<*>) {
		// AuthError logs out, Error picks a snackbar or an alert by its code, and any other result
		// kind is ignored.
		when (response) {
			is RepositoryFetchResult.AuthError -> {
				FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
			}

			is RepositoryFetchResult.Error -> {
				if (response.code.shouldDisplaySnackbarForHttpError()) {
					addToSnackbarQueue(response.message)
				} else {
					addToAlertQueue(
						UserAlert(
							UserAlertType.Error,
							response.title,
							response.message
						)
					)
				}
			}

			else -> {}
		}
	}
}
