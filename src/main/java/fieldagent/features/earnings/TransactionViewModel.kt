package fieldagent.features.earnings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import fieldagent.libraries.utilities.SharedPreferenceLiveData
import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.models.v2.Transaction
import net.brivovex.core.business.models.v2.TransactionStatus
import net.brivovex.core.business.models.v2.TransactionType
import net.brivovex.core.business.repositories.CashOutRepository
import net.brivovex.core.business.repositories.ManageOptionsWarningType
import net.brivovex.core.business.repositories.RepositoryHttpRequestHandler
import net.brivovex.core.business.repositories.TransactionRepository

/**
 * [ViewModel] responsible for managing transaction data and balances.
 */
class TransactionViewModel : ViewModel() {
    private val transactionRepository = TransactionRepository()
    private val cashOutRepository = CashOutRepository()

    /**
     * Builds a new preference-backed LiveData on every read, defaulting to false while the key is
     * unset.
     */
    private val isOnlyShowingCashouts: LiveData<Boolean>
        get() = SharedPreferenceLiveData<Boolean>(
            UserInformation.getSharedPreferences(),
            "isOnlyShowingCashouts",
            false
        )

    /**
     * Get the live balance for the user
     */
    val balance: LiveData<Float>
        get() = transactionRepository.getBalance()

    /**
     * Get the life time earnings for the user
     */
    val lifetimeEarnings: LiveData<Float>
        get() = transactionRepository.getLifetimeEarnings()

    /**
     * Get the year to date earnings for the user
     */
    val yearToDateEarnings: LiveData<Float>
        get() = transactionRepository.getYearToDateEarnings()

    /**
     * Get the approved transactions for the user
     *
     * @param transactionBox [Box] Transaction box
     */
    fun getApprovedEarnings(transactionBox: Box<Transaction>): LiveData<List<Transaction>> {
        // Each preference change swaps the source: true shows only CASHOUT transactions, false
        // shows approved ones. Nothing is queried until the result has an active observer.
        return isOnlyShowingCashouts.switchMap {
            if (it)  {
                transactionRepository.getTransactions(transactionBox, TransactionType.CASHOUT)
            } else {
                transactionRepository.getApprovedTransactions(transactionBox)
            }
        }
    }

    /**
     * Get the pending transactions for the user
     *
     * @param transactionBox [Box] Transaction box
     */
    fun getPendingEarnings(transactionBox: Box<Transaction>): ObjectBoxLiveData<Transaction> {
        // Only EARNING transactions, so pending cash-outs are not included.
        return transactionRepository.getTransactions(
            transactionBox,
            TransactionType.EARNING,
            arrayOf(TransactionStatus.PENDING)
        )
    }

    /**
     * Get the denied transactions for the user
     *
     * @param transactionBox [Box] Transaction box
     */
    fun getDeniedEarnings(transactionBox: Box<Transaction>): ObjectBoxLiveData<Transaction> {
        // Only EARNING transactions, so denied cash-outs are not included.
        return transactionRepository.getTransactions(
            transactionBox,
            TransactionType.EARNING,
            arrayOf(TransactionStatus.DENIED)
        )
    }

    /**
     * Request transactions to load
     *
     * @param transactionBox [Box] Transaction box
     * @param filter [TransactionRepository.TransactionFilter] Filter to use when loading
     * @param httpRequestHandler [RepositoryHttpRequestHandler] Http request callback
     */
    fun loadTransactions(
        transactionBox: Box<Transaction>,
        filter: TransactionRepository.TransactionFilter,
        httpRequestHandler: RepositoryHttpRequestHandler
    ) {
        // The repository takes the handler before the filter, the reverse of this method's
        // parameter order.
        transactionRepository.fetchTransactions(transactionBox, httpRequestHandler, filter)
    }

    /**
     * Check if the user has met all of the requirements to cash out
     */
    fun checkCashOutRequirements(): ManageOptionsWarningType? {
        return cashOutRepository.checkCashOutRequirements();
    }
}
