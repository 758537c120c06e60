/*
 * Supplies the fragment it holds as the owner for view model lookups scoped to that fragment.
 */
package net.brivovex.ui.job.detail

import androidx.fragment.app.Fragment

/** Returns the [Fragment] itself. */
internal class FragmentOwnerProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
