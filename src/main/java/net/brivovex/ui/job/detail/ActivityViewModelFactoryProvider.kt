/*
 * Supplies the host activity's default view model factory, for view models scoped to the activity
 * rather than to the fragment.
 */
package net.brivovex.ui.job.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Returns the activity's default [ViewModelProvider.Factory] from [thisActivityViewModels]. */
internal class ActivityViewModelFactoryProvider(private val thisActivityViewModels: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * The factory is read on each call, so the fragment must be attached at that time.
     */
    override fun invoke(): ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
