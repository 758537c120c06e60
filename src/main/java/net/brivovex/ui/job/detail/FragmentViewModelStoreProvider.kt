/*
 * Supplies the view model store of the owner held in a lazy delegate.
 */
package net.brivovex.ui.job.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Returns the [ViewModelStore] from the [ViewModelStoreOwner] delegate. */
internal class FragmentViewModelStoreProvider(private val ownerDelegate: Lazy<*>) :
    () -> ViewModelStore {
    /**
     * Reading value initializes the delegate on the first call. The cast throws if the delegate
     * does not hold a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore =
        (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
