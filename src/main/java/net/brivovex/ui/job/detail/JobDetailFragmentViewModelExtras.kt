/*
 * Picks the CreationExtras for building the job detail view model: a given producer wins, then the
 * owner's default extras, and otherwise empty extras.
 */
package net.brivovex.ui.job.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** The [CreationExtras] to use when creating the view model. */
class JobDetailFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The lazy owner is resolved only when no producer was given.
     */
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: ownerDelegate.value.let { factoryPromise ->
            if (factoryPromise is HasDefaultViewModelProviderFactory)
                factoryPromise.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
}
