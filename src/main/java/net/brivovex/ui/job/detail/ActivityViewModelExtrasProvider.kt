/*
 * Supplies creation extras for a view model lookup scoped to the activity.
 */
package net.brivovex.ui.job.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Returns the produced [CreationExtras], or the activity's default ones. */
internal class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisActivityViewModels: Fragment
) : () -> CreationExtras {
    /**
     * A missing producer and a producer that returns null both fall back to the host activity's
     * default extras. requireActivity throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
