/*
 * Supplies the host activity's view model store, so the view models it holds are shared across the
 * activity. The fragment must be attached.
 */
package net.brivovex.ui.job.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
