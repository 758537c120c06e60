/*
 * Acts as an (Int) -> Unit callback that forwards each progress percentage to every registered
 * fetch-jobs listener.
 */
package net.brivovex.core.business.helpers

internal object FetchJobsProgressNotifier : (Int) -> Unit {
    override fun invoke(percentage: Int) {
        for (listener in FetchJobsHelper.listeners) {
            listener.onFetchProgress(percentage)
        }
    }
}
