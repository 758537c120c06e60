package net.brivovex.core.business.repositories

import androidx.lifecycle.LiveData

import fieldagent.libraries.utilities.SharedPreferenceLiveData

import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData

import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.models.v2.CashOutOption
import net.brivovex.core.business.models.v2.CashOutOption_

/**
 * Class that handles cashout options
 */
class CashOutRepository {

    /**
     * Get balance
     *
     * @return A [SharedPreferenceLiveData] value of the balance
     */
    fun getBalance(): LiveData<Float> = SharedPreferenceLiveData(
        UserInformation.getSharedPreferences(),
        "balance",
        0f
    )

    /**
     * Get cash out option
     *
     * @param cashOutOptionBox Cash out box
     * @param id Id
     * @return A [CashOutOption] object
     */
    fun getCashOutOption(cashOutOptionBox: Box<CashOutOption>, id: Long): CashOutOption? {
        // Return box cash out option by id
        return cashOutOptionBox[id]
    }

    /**
     * Get provider options
     *
     * @param cashOutOptionBox Cash out option box
     * @return A [ObjectBoxLiveData] of [CashOutOption]
     */
    fun getProviderOptions(cashOutOptionBox: Box<CashOutOption>): ObjectBoxLiveData<CashOutOption> {
        // Get all providers that have parentId == 0 and order them by the selected option
        return ObjectBoxLiveData(
            cashOutOptionBox
                .query()
                .equal(CashOutOption_.parentId, 0L)
                .orderDesc(CashOutOption_.selected)
                .build()
        )
    }

    /**
     * Check cash out requirements
     *
     * @return A nullable [ManageOptionsWarningType] object based on which requirement has not been met
     */
    fun checkCashOutRequirements(): ManageOptionsWarningType? {
        val numberOfOptions = CashOutOption.getNumberOfCashOutOptions()
        val provider = CashOutOption.getCashOutProvider(CashOutOption.getSelectedCashOutOption())
        // With no provider found for the selected option, the minimum falls back to 0.01, so a
        // zero balance still counts as insufficient.
        val minimumAmount = provider?.minimumAmountRequired ?: 0.01

        // Warning holder to check for warning. If the warning value is null
        // then cash out can go ahead
        var warning: ManageOptionsWarningType? = null
        // Balance is only checked when exactly one option exists; with two or more options the
        // result is null whatever the balance.
        if (numberOfOptions < 1L) {
            // No cash out providers
            warning = ManageOptionsWarningType.NoProvider
        } else if (UserInformation.getBalance() < minimumAmount && numberOfOptions == 1L) {
            // If there is only 1 cash out provider then we need to only check their minimum balance
            //and make sure that is met
            warning = ManageOptionsWarningType.InsufficientBalance.apply {
                // The warning carries the minimum that was compared, e.g. 5.0 when the provider
                // requires 5.0 and the balance is 3.0.
                requiredBalance = minimumAmount
            }
        }
        // Null means no requirement blocks cash out.
        return warning
    }


}
