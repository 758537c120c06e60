/*
 * Supplies the fragment's argument bundle, from which navigation arguments are read.
 */
package net.brivovex.ui.job.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Returns the [Bundle] from [thisNavArgs]. */
internal class NavArgsBundleProvider(private val thisNavArgs: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException, naming the fragment, when no arguments were set.
     */
    override fun invoke(): Bundle =
        thisNavArgs.arguments ?: error("Fragment $thisNavArgs has null arguments")
}
