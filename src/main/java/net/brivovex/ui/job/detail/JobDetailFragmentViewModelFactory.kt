/*
 * Picks the factory for building the job detail view model: the lazily resolved owner's default
 * factory when it has one, otherwise the fragment's own default factory.
 */
package net.brivovex.ui.job.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The [ViewModelProvider.Factory] to use when creating the view model. */
class JobDetailFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory{
        // The first call resolves the lazy owner, and later calls reuse that same instance.
        val factoryPromise = ownerDelegate.value
        return if (factoryPromise is HasDefaultViewModelProviderFactory) {
            factoryPromise.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
