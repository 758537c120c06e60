/*
 * Shows one list of the user's transactions (earnings, in review or denied), picked by the type
 * argument that newInstance stores. Once the view is created, the type chooses a LiveData query
 * from TransactionViewModel over the ObjectBox transaction box. Each emission replaces the
 * adapter's array and switches between the list and the empty-state view. On every resume the same
 * type picks a repository filter and a fetch is requested, with errors shown as an alert dialog.
 * The type must be set in onViewCreated before onResume calls loadTransactions.
 */
package fieldagent.features.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fieldagent.features.earnings.databinding.FaearningsFragmentListBinding
import io.objectbox.Box
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.Transaction
import net.brivovex.core.business.repositories.RepositoryHttpRequestHandler
import net.brivovex.core.business.repositories.TransactionRepository

class TransactionListFragment() : Fragment() {
    private var _binding: FaearningsFragmentListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!
    private val model: TransactionViewModel by viewModels()
    private val transactionBox: Box<Transaction> = ObjectBox.get().boxFor(Transaction::class.java)

    private lateinit var type: TransactionListType
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var transactionsAdapter: TransactionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FaearningsFragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to EARNINGS; a string that is not an enum name makes
        // valueOf throw.
        val type = arguments?.getString("type")?:"EARNINGS"
        this.type = TransactionListType.valueOf(type)
        viewManager = LinearLayoutManager(context)
        transactionsAdapter = TransactionsAdapter()

        binding.recyclerView.apply {
            layoutManager = viewManager
            adapter = transactionsAdapter
        }

        // Tied to the view lifecycle, so observation stops when onDestroyView clears the binding.
        getData().observe(viewLifecycleOwner, Observer { transactions ->
            transactionsAdapter.transactions = transactions?.toTypedArray()?: arrayOf<Transaction>()

            // A null or empty list hides the RecyclerView and shows the empty-state view.
            if (transactions != null && transactions.isNotEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.noTransactionsView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.noTransactionsView.visibility = View.VISIBLE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        loadTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadTransactions() {
        // EARNINGS fetches with the ALL filter, even though its list shows only what
        // getApprovedEarnings returns.
        val filter = when(type) {
            TransactionListType.EARNINGS -> TransactionRepository.TransactionFilter.ALL
            TransactionListType.IN_REVIEW -> TransactionRepository.TransactionFilter.IN_REVIEW
            TransactionListType.DENIED -> TransactionRepository.TransactionFilter.DENIED
        }

        model.loadTransactions(transactionBox, filter, object: RepositoryHttpRequestHandler {
            // Nothing is done on success; the list changes only through the LiveData observed in
            // onViewCreated.
            override fun onHttpRequestSuccess(httpResponseHelper: HttpResponseHelper) { }
            override fun onHttpRequestError(httpResponseHelper: HttpResponseHelper) {
                ApiHelper.showApiError(
                    context,
                    httpResponseHelper,
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
            }
        })
    }

    private fun getData(): LiveData<List<Transaction>> {
        return when(type) {
            TransactionListType.EARNINGS -> model.getApprovedEarnings(transactionBox)
            TransactionListType.IN_REVIEW -> model.getPendingEarnings(transactionBox)
            TransactionListType.DENIED -> model.getDeniedEarnings(transactionBox)
        }
    }

    companion object {
        /**
         * Stores the enum name under "type", the key that onViewCreated reads back with valueOf.
         */
        fun newInstance(type: TransactionListType): TransactionListFragment {
            val b = Bundle()
            b.putString("type", type.toString())

            val f = TransactionListFragment()
            f.arguments = b
            return f
        }
    }
}
