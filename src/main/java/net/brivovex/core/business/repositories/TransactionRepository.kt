/*
 * Serves an agent's money data to the UI and refreshes it from the server. Balance and earnings
 * totals are read as live values from shared preferences, while transaction lists are live
 * ObjectBox queries over a Box<Transaction>. fetchTransactions starts a background task that calls
 * the API, writes the three totals through UserInformation, upserts earnings and cash-outs into
 * the box, deletes stored rows the server no longer lists for the chosen filter, and saves
 * cash-out options. The task then reports success or error to the caller's handler on the main
 * thread.
 */
package net.brivovex.core.business.repositories

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import fieldagent.libraries.utilities.SharedPreferenceLiveData
import fieldagent.libraries.utilities.forEach
import fieldagent.libraries.utilities.optNullableString
import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import java.util.Locale
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.helpers.DateTimeHelper
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.CashOutOption
import net.brivovex.core.business.models.v2.Transaction
import net.brivovex.core.business.models.v2.TransactionAddress
import net.brivovex.core.business.models.v2.TransactionAddress_
import net.brivovex.core.business.models.v2.TransactionStatus
import net.brivovex.core.business.models.v2.TransactionType
import net.brivovex.core.business.models.v2.Transaction_
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TransactionRepository {

    /**
     * Each name, lowercased, is the filter sent to the API (IN_REVIEW becomes "in_review"). It
     * also decides which stored earnings the prune step may delete.
     */
    enum class TransactionFilter {
        ALL,
        IN_REVIEW,
        DENIED
    }

    /**
     * Like the two getters below, this reads a float from the user's shared preferences and yields
     * 0F when the key has no value.
     */
    fun getBalance(): LiveData<Float> = SharedPreferenceLiveData(UserInformation.getSharedPreferences(), "balance", 0F)

    fun getLifetimeEarnings(): LiveData<Float> = SharedPreferenceLiveData(UserInformation.getSharedPreferences(), "lifetimeEarnings", 0F)

    fun getYearToDateEarnings(): LiveData<Float> = SharedPreferenceLiveData(UserInformation.getSharedPreferences(), "yearToDateEarnings", 0F)

    /**
     * Every row that is not an earning passes, but earnings pass only when APPROVED or CASHED_OUT,
     * so pending and denied earnings never appear here. Rows are sorted newest first, and the live
     * data re-runs the query when the box changes.
     */
    fun getApprovedTransactions(transactionBox: Box<Transaction>): ObjectBoxLiveData<Transaction> {
        val query = transactionBox.query {
            filter {
                it.type != TransactionType.EARNING || listOf(
                    TransactionStatus.APPROVED,
                    TransactionStatus.CASHED_OUT
                ).contains(it.status)
            }
            order(Transaction_.date, QueryBuilder.DESCENDING)
        }
        return ObjectBoxLiveData(query)
    }

    /**
     * An empty statuses array means no status restriction. For example, type EARNING with
     * [PENDING] yields only pending earnings, newest first. Enums are matched by their toString
     * value, case-sensitively.
     */
    fun getTransactions(transactionBox: Box<Transaction>, type: TransactionType, statuses: Array<TransactionStatus> = arrayOf()): ObjectBoxLiveData<Transaction> {
        val query = transactionBox.query {
            equal(Transaction_.type, type.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)

            if (statuses.isNotEmpty()) {
                `in`(Transaction_.status, statuses.map { it.toString() }.toTypedArray(), QueryBuilder.StringOrder.CASE_SENSITIVE)
            }

            order(Transaction_.date, QueryBuilder.DESCENDING)
        }
        return ObjectBoxLiveData(query)
    }

    /**
     * Returns at once. Results reach the box and the handler later, after the task's background
     * work finishes.
     */
    fun fetchTransactions(transactionBox: Box<Transaction>, httpRequestHandler: RepositoryHttpRequestHandler, filter: TransactionFilter) {
        getTransactionAsyncTaskListener(httpRequestHandler).apply {
            GetAgentTransactionsAsyncTask(transactionBox, this, filter).execute()
        }
    }

    /**
     * Routes a finished task to onHttpRequestSuccess or onHttpRequestError by wasSuccessful(). The
     * code-5001 response that the task builds after a JSONException goes through this same check.
     */
    private fun getTransactionAsyncTaskListener(httpRequestHandler: RepositoryHttpRequestHandler): GetAgentTransactionsAsyncTask.GetAgentTransactionsAsyncTaskListener {
        return object : GetAgentTransactionsAsyncTask.GetAgentTransactionsAsyncTaskListener {
            override fun onGetAgentTransactionsComplete(httpResponseHelper: HttpResponseHelper) {
                if (httpResponseHelper.wasSuccessful()) {
                    httpRequestHandler.onHttpRequestSuccess(httpResponseHelper)
                } else {
                    httpRequestHandler.onHttpRequestError(httpResponseHelper)
                }
            }
        }
    }

    /**
     * Runs one fetch-and-store pass off the main thread. The listener may be null, in which case
     * the result is dropped. The filter defaults to ALL.
     */
    private class GetAgentTransactionsAsyncTask(
        private val transactionBox: Box<Transaction>,
        private val listener: GetAgentTransactionsAsyncTaskListener?,
        private val transactionFilter: TransactionFilter = TransactionFilter.ALL
    ) : AsyncTask<Void?, Void?, HttpResponseHelper>() {

        interface GetAgentTransactionsAsyncTaskListener {
            fun onGetAgentTransactionsComplete(httpResponseHelper: HttpResponseHelper)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg parameters: Void?): HttpResponseHelper {
            return getAgentTransactions()
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: HttpResponseHelper?) {
            // getAgentTransactions always returns a response object, so result is non-null here.
            listener?.onGetAgentTransactionsComplete(result!!)
        }

        /**
         * Only JSONException is caught. The totals are written before the arrays are parsed, so a
         * malformed transactions array leaves the new totals stored alongside the old transaction
         * list. Totals missing from the response are stored as 0.
         */
        private fun getAgentTransactions(): HttpResponseHelper {
            return try {
                val filterName = transactionFilter.toString().lowercase(Locale.ROOT)
                val httpResponse = ApiHelper.getAgentTransactions(filterName)

                if (httpResponse.wasSuccessful()) {
                    val responseJSON = httpResponse.responseValues
                    UserInformation.setBalance(responseJSON.optDouble("balance", 0.0).toFloat())
                    UserInformation.setLifetimeEarnings(responseJSON.optDouble("lifetimeEarnings", 0.0).toFloat())
                    UserInformation.setYearToDateEarnings(responseJSON.optDouble("ytdEarnings", 0.0).toFloat())

                    // getJSONArray throws when the key is missing or not an array, and that lands
                    // in the catch below.
                    val transactionsJSON = responseJSON.getJSONArray("transactions")
                    processAgentTransactions(transactionsJSON)

                    val cashOutOptionsJSON = responseJSON.getJSONArray("cashOutOptions")
                    CashOutOption.saveCashOutOptions(cashOutOptionsJSON)
                }

                httpResponse
            } catch (e: JSONException) {
                FieldAgentEventLogger.logException(e)
                // The message falls back to "json exception" when the exception carries none.
                HttpResponseHelper.createEmptyResponseWithCode(5001, e.message ?: "json exception")
            }
        }

        /**
         * Ids are collected for every entry before its type is checked. Entries of an unknown type
         * are not saved, but their ids still shield stored rows from pruning. Earning and cash-out
         * ids share one list.
         */
        private fun processAgentTransactions(transactions: JSONArray) {
            val transactionIds = arrayListOf<Long>()
            val transactionList = arrayListOf<Transaction>()
            transactions.forEach { transaction: JSONObject ->
                transactionIds.add(transaction.getLong("id"))
                // A missing "type" key throws JSONException, which aborts the whole pass.
                when (transaction["type"]) {
                    "earning" -> transactionList.add(processEarning(transaction))
                    "cashout" -> transactionList.add(processCashout(transaction))
                }
            }

            // All rows are stored in one put. Rows found by processEarning or processCashout are
            // existing entities, so the put updates them instead of adding duplicates.
            transactionBox.put(transactionList)

            // Pruning runs after the put. Every id just saved is in transactionIds, so nothing
            // that was just written can be removed.
            removeOldTransactions(transactionIds)
        }

        // Deletes stored transactions of the current filter that the server no longer returns
        private fun removeOldTransactions(transactionIds: MutableList<Long>) {
            removeOldEarningTransactions(transactionIds)
            removeOldCashoutTransactions(transactionIds)
        }

        private fun removeOldEarningTransactions(transactionIds: MutableList<Long>) {
            // Maps the filter to the earning statuses that the response for that filter covers.
            // Only earnings in those statuses can be deleted. For example, a DENIED fetch can
            // remove stale denied earnings but never touches approved or pending ones.
            val transactionStatuses = when (transactionFilter) {
                TransactionFilter.ALL -> arrayOf(TransactionStatus.APPROVED.toString(), TransactionStatus.CASHED_OUT.toString())
                TransactionFilter.IN_REVIEW -> arrayOf(TransactionStatus.PENDING.toString())
                TransactionFilter.DENIED -> arrayOf(TransactionStatus.DENIED.toString())
            }
            transactionBox.query {
                equal(Transaction_.type, TransactionType.EARNING.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                `in`(Transaction_.status, transactionStatuses, QueryBuilder.StringOrder.CASE_SENSITIVE)
                notIn(Transaction_.transactionId, transactionIds.toLongArray())
            }.remove()
        }

        private fun removeOldCashoutTransactions(transactionIds: MutableList<Long>) {
            // Cash-outs are pruned only on an ALL fetch. Under IN_REVIEW or DENIED, stored
            // cash-outs are left untouched.
            if (transactionFilter == TransactionFilter.ALL) {
                transactionBox.query {
                    equal(Transaction_.type, TransactionType.CASHOUT.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                    notIn(Transaction_.transactionId, transactionIds.toLongArray())
                }.remove()
            }
        }

        /**
         * Builds or refreshes one earning from its JSON. Any missing required field throws
         * JSONException and fails the pass. An unrecognized earningStatus is stored as PENDING.
         * The result is not stored here; processAgentTransactions puts it.
         */
        fun processEarning(earningJSON: JSONObject): Transaction {
            val transactionId = earningJSON.getLong("id")
            val date = DateTimeHelper.convertStringToDate(earningJSON.getString("date"))
            val title = earningJSON.getString("title")
            val amount = earningJSON.getDouble("amount")
            val reimbursement = earningJSON.getDouble("reimbursement")
            val requiresTravel = earningJSON.getBoolean("requiresTravel")
            val denialReasons = earningJSON.optNullableString("denialReasons", "")
            val status = when (earningJSON.getString("earningStatus")) {
                "denied" -> TransactionStatus.DENIED
                "pending" -> TransactionStatus.PENDING
                "cashedOut" -> TransactionStatus.CASHED_OUT
                "approved" -> TransactionStatus.APPROVED
                else -> TransactionStatus.PENDING
            }

            // Looks up the stored earning by server id and type. A cash-out with the same server
            // id is not matched.
            var transaction = transactionBox.query {
                equal(Transaction_.transactionId, transactionId)
                equal(Transaction_.type, TransactionType.EARNING.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.findFirst()

            if (transaction == null) {
                transaction = Transaction(
                    transactionId = transactionId,
                    type = TransactionType.EARNING,
                    title = title,
                    amount = amount,
                    date = date,
                    status = status,
                    reimbursement = reimbursement,
                    requiresTravel = requiresTravel,
                    denialReasons = denialReasons
                )
            } else {
                // Every field the server sends is overwritten. transactionId and type stay as
                // stored because they were used for the lookup.
                transaction.date = date
                transaction.title = title
                transaction.amount = amount
                transaction.status = status
                transaction.reimbursement = reimbursement
                transaction.requiresTravel = requiresTravel
                transaction.denialReasons = denialReasons
            }

            // optJSONObject returns null when "address" is absent or not an object. In that case
            // the relation target is set to null, clearing any address stored earlier.
            val address = processEarningAddress(earningJSON.optJSONObject("address"))
            transaction.transactionAddress.target = address

            return transaction
        }

        /**
         * Same upsert pattern as processEarning, but the status comes from "status" rather than
         * "earningStatus". An unrecognized status becomes PENDING, and the address relation is
         * never touched.
         */
        fun processCashout(cashoutJSON: JSONObject): Transaction {
            val transactionId = cashoutJSON.getLong("id")
            val date = DateTimeHelper.convertStringToDate(cashoutJSON.getString("date"))
            val title = cashoutJSON.getString("title")
            val amount = cashoutJSON.getDouble("amount")
            val fee = cashoutJSON.getDouble("fee")
            val status = when (cashoutJSON.getString("status")) {
                "completed" -> TransactionStatus.COMPLETED
                "pending" -> TransactionStatus.PENDING
                "cancelled" -> TransactionStatus.CANCELLED
                else -> TransactionStatus.PENDING
            }

            var transaction = transactionBox.query {
                equal(Transaction_.transactionId, transactionId)
                equal(Transaction_.type, TransactionType.CASHOUT.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.findFirst()

            // A new cash-out gets the fee, which earnings never set. An earning created here has
            // no reimbursement or travel fields.
            if (transaction == null) {
                transaction = Transaction(
                    transactionId = transactionId,
                    type = TransactionType.CASHOUT,
                    title = title,
                    amount = amount,
                    fee = fee,
                    date = date,
                    status = status
                )
            } else {
                transaction.date = date
                transaction.status = status
                transaction.title = title
                transaction.amount = amount
                transaction.fee = fee
            }

            return transaction
        }

        /**
         * Reuses a stored address only when all six fields match exactly and case-sensitively, so
         * identical addresses across earnings share one row. Otherwise a new TransactionAddress is
         * returned without being put here.
         */
        private fun processEarningAddress(addressJSON: JSONObject?): TransactionAddress? {
            if (addressJSON == null) return null

            // Every field is required, and a missing one throws JSONException, which fails the
            // whole fetch rather than just this address.
            val description = addressJSON.getString("description")
            val line1 = addressJSON.getString("line1")
            val line2 = addressJSON.getString("line2")
            val city = addressJSON.getString("city")
            val state = addressJSON.getString("state")
            val postalCode = addressJSON.getString("postalCode")

            val transactionAddressBox = ObjectBox.get().boxFor(TransactionAddress::class.java)
            return transactionAddressBox.query {
                equal(TransactionAddress_.description, description, QueryBuilder.StringOrder.CASE_SENSITIVE)
                equal(TransactionAddress_.line1, line1, QueryBuilder.StringOrder.CASE_SENSITIVE)
                equal(TransactionAddress_.line2, line2, QueryBuilder.StringOrder.CASE_SENSITIVE)
                equal(TransactionAddress_.city, city, QueryBuilder.StringOrder.CASE_SENSITIVE)
                equal(TransactionAddress_.state, state, QueryBuilder.StringOrder.CASE_SENSITIVE)
                equal(TransactionAddress_.postalCode, postalCode, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.findFirst() ?: TransactionAddress(
                description = description,
                line1 = line1,
                line2 = line2,
                city = city,
                state = state,
                postalCode = postalCode
            )
        }
    }
}
