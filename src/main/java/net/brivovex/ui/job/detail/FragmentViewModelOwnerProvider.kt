/*
 * Calls the owner producer and casts its result. The cast throws when the result is null or is not
 * a ViewModelStoreOwner.
 */
package net.brivovex.ui.job.detail

import androidx.lifecycle.ViewModelStoreOwner

/** Returns the [ViewModelStoreOwner] from the delegate. */
internal class FragmentViewModelOwnerProvider(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
