/*
 * Thrown by throwIfWorkTaskIsCancelled when a WorkManager task is cancelled or failed.
 */
package net.brivovex.core.helpers

class WorkTaskFailedException(message: String) : Exception(message)
