/*
 * Immutable content of one queued alert; both button labels default to null.
 */
package net.brivovex.core.helpers

data class UserAlert(
	val alertType: UserAlertType,
	val title: String,
	val message: String,
	val positiveButtonText: String? = null,
	val negativeButtonText: String? = null
)
