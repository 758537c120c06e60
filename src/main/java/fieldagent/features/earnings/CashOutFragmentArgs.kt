/*
 * Turns the cash-out screen's one navigation argument, a flag for whether to fetch cash-out
 * options, into a Bundle or a SavedStateHandle and back. The writers and readers all use the same
 * key, so a value written in one form is read back by the matching reader. When the key is
 * missing, each reader falls back to false, the same as the constructor default.
 */
package fieldagent.features.earnings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CashOutFragmentArgs(
    val shouldFetchCashoutOptions: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("should_fetch_cashout_options", this.shouldFetchCashoutOptions)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("should_fetch_cashout_options", this.shouldFetchCashoutOptions)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CashOutFragmentArgs {
            var shouldFetchCashoutOptions: Boolean
            bundle.classLoader = CashOutFragmentArgs::class.java.classLoader
            if (bundle.containsKey("should_fetch_cashout_options")) {
                shouldFetchCashoutOptions = bundle.getBoolean("should_fetch_cashout_options")
            } else {
                shouldFetchCashoutOptions = false
            }
            return CashOutFragmentArgs(shouldFetchCashoutOptions)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CashOutFragmentArgs {
            var shouldFetchCashoutOptions: Boolean
            if (savedStateHandle.contains("should_fetch_cashout_options")) {
                // A key that is present but holds null throws IllegalArgumentException here, while
                // a missing key quietly gives false.
                val boolResult = savedStateHandle.get<Boolean?>("should_fetch_cashout_options")
                shouldFetchCashoutOptions =
                    boolResult ?: throw IllegalArgumentException("Argument \"should_fetch_cashout_options\" of type boolean does not support null values")
            } else {
                shouldFetchCashoutOptions = false
            }
            return CashOutFragmentArgs(shouldFetchCashoutOptions)
        }
    }
}
