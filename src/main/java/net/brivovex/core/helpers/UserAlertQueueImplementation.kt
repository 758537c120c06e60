/*
 * Implementers supply one UserAlertQueue and by default forward its LiveData and dismissal
 * callbacks to it.
 */
package net.brivovex.core.helpers

import androidx.lifecycle.LiveData

interface UserAlertQueueImplementation {

	val alert: LiveData<UserAlert>
		get() = this.userAlertQueue.alert
	
	val snackbar: LiveData<String>
		get() = this.userAlertQueue.snackbar
		
	val userAlertQueue: UserAlertQueue

	fun onAlertDismissed() {
		this.userAlertQueue.onAlertDismissed()
	}

	fun onSnackbarDismissed() {
		this.userAlertQueue.onSnackbarDismissed()
	}

}
