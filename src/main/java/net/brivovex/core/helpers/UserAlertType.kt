/*
 * Alert kinds; UserAlertQueue itself creates only Error and InvalidJob.
 */
package net.brivovex.core.helpers

enum class UserAlertType {
	Success,
	Error,
	AcceptJobSuccessful,
	AcceptJobAlreadyTaken,
	AcceptJobFailed,
	InvalidJob,
	BackgroundLocationProcessorFailed
}
