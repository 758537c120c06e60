/*
 * Shows one scan question with its prompt, its explanation and a list of scanned codes, and lets
 * the user open the barcode scanner. Once the view exists, a coroutine loads the question from the
 * shared view model and builds the adapter from the saved answer. The scan button checks the
 * camera permission and starts ScannerActivity for a result, and each code it returns is added to
 * the adapter. Every add or delete rebuilds the pipe-joined answer from the adapter's list and
 * passes it to viewModel.saveAnswer.
 */
package fieldagent.features.jobexecute.v2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteViewQuestionScanBinding
import fieldagent.features.jobexecute.media.v2.scanner.ScannerActivity
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.ActivityRequestCode
import fieldagent.libraries.uicomponents.DefaultFragment
import kotlinx.coroutines.launch
import net.brivovex.core.business.models.v2.JobInfoRequest

class ScanFragment : DefaultFragment() {

    /**
     * Scoped to the host activity, so every fragment in that activity shares one instance.
     */
    internal val viewModel: JobExecuteViewModel by activityViewModels()

    private var _binding: FajobexecuteViewQuestionScanBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the !!.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until the coroutine in onViewCreated has loaded the question, so every reader
     * skips its work while it is null.
     */
    private var scannedItemsAdapter: ScannedItemsAdapter? = null

    /**
     * Falls back to 0 when the fragment has no arguments or no question_id entry.
     */
    internal val questionId: Long
        get() = arguments?.getLong("question_id", 0L) ?: 0L

    /**
     * Pipe-joins the non-blank items, so ["A", "", "B"] gives "A|B". It is null while the adapter
     * is not built, and it is an empty string when the list is empty or all blank.
     */
    internal val answer: String?
        get() = scannedItemsAdapter?.scannedItems
            ?.filter { it.isNotBlank() }
            ?.joinToString("|")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FajobexecuteViewQuestionScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view's lifecycle scope, so the work is cancelled along with the view. A
        // missing question leaves the list empty and the adapter null.
        viewLifecycleOwner.lifecycleScope.launch {
            val jobInfoRequest = viewModel.getQuestion(questionId) ?: return@launch

            binding.questionLayout.setConfig(jobInfoRequest.getQuestionConfig(FeatureFlag.MERGE_FIELDS.isEnabled()))
            binding.explainLayout.setConfig(jobInfoRequest.getExplainConfig())

            // Single-scan questions show bare codes and other questions show numbered rows. Delete
            // buttons appear only on non-repeatable questions, and a delete refreshes the divider
            // and saves the shortened answer.
            val adapter = ScannedItemsAdapter(
                scannedItems = viewModel.getJobInfoRequestResponseAnswerForScanQuestion(jobInfoRequest),
                showPositionLabel = jobInfoRequest.getInfoRequestType() != JobInfoRequest.InfoRequestType.SINGLE_SCAN,
                allowDelete = !jobInfoRequest.repeatable,
                object : ScannedItemsAdapter.OnScannedItemDeletedListener {
                    override fun onScannedItemDeleted() {
                        this@ScanFragment.updateDividerVisibility()

                        viewModel.saveAnswer(
                            questionId = questionId,
                            answer = answer,
                        )
                    }
                }
            )

            scannedItemsAdapter = adapter

            binding.questionScanListView.layoutManager = LinearLayoutManager(context)
            binding.questionScanListView.adapter = adapter
        }

        // A single-scan question that is already answered shows a message instead of opening the
        // scanner. Otherwise, the permission check in attemptToStartScanner decides what happens.
        binding.scanButton.setOnClickListener {
            viewModel.getQuestion(questionId)?.let { jobInfoRequest ->

                if (jobInfoRequest.isSingleScanQuestion() && jobInfoRequest.isAnswered()) {
                    Snackbar.make(view, "This request allows for a maximum of 1 scanned item.", Snackbar.LENGTH_SHORT).show()
                }
                else {
                    attemptToStartScanner()
                }
            }
        }

        // Runs right after the coroutine is launched. If the adapter is not set yet, the list
        // counts as empty and the divider is hidden.
        updateDividerVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // outlives its view.
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only a denial in the first result blocks the scanner. An empty result array goes to the
        // else branch, where attemptToStartScanner checks the permission again.
        if (requestCode == ActivityRequestCode.ScanBarcode.requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(requireView(), R.string.fajobexecute_permission_barcode, Snackbar.LENGTH_LONG).show()
            }
            else {
                attemptToStartScanner()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the scanner's request code is handled here; any other result goes to the default
        // handler.
        if (requestCode == ActivityRequestCode.ScanBarcode.requestCode) {
            onScanResult(resultCode, data)
        }
        else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onScanResult(resultCode: Int, data: Intent?) {
        // A cancelled scan or a missing Intent saves nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val foundUniqueCode = data.getBooleanExtra("found_unique_code", false)
            val scannedBarcodes = data.getStringArrayExtra("scanned_barcodes")?.toList() ?: emptyList()

            // Blanks are dropped before indexing, so the unique flag goes to the last non-blank
            // code. With ["X", "Y"] and found_unique_code true, X is appended and saved, then Y
            // clears the list, which leaves ["Y"] and asks the view model to auto-advance. Each
            // code triggers its own saveAnswer.
            scannedBarcodes.filter { it.isNotBlank() }
                .let { barcodes ->
                    barcodes.forEachIndexed { index, barcode ->
                        saveScannedItem(barcode, foundUniqueCode && index == barcodes.lastIndex)
                    }
                }
        }
    }

    internal fun updateDividerVisibility() {
        binding.scannedItemsDivider.visibility = if (scannedItemsAdapter?.scannedItems.isNullOrEmpty()) {
            View.GONE
        }
        else {
            View.VISIBLE
        }
    }

    /**
     * Does nothing while the adapter is not built. The adapter gets a fresh list instead of a
     * mutated one, and the answer is read from that list after the divider is updated.
     */
    private fun saveScannedItem(scannedItem: String, foundUniqueCode: Boolean = false) {
        scannedItemsAdapter?.let { adapter ->
            // A unique code replaces all previously scanned items
            val items = when (foundUniqueCode) {
                true -> mutableListOf<String>()
                else -> adapter.scannedItems.toMutableList()
            }

            items.add(scannedItem)

            adapter.scannedItems = items
            adapter.notifyDataSetChanged()

            updateDividerVisibility()

            // Auto-advance is requested only for a unique code.
            viewModel.saveAnswer(
                questionId = questionId,
                answer = answer,
                shouldAutoAdvance = foundUniqueCode,
            )
        }
    }

    private fun attemptToStartScanner() {
        // When camera permission is missing, the request reuses the scan request code, so
        // onRequestPermissionsResult can route the outcome back here.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), ActivityRequestCode.ScanBarcode.requestCode)
        }
        else {
            viewModel.getQuestion(questionId)?.let { jobInfoRequest ->
                startScanner(
                    jobInfoRequest = jobInfoRequest,
                    previousBarcodes = viewModel.getAllScanQuestionPreviousAnswers(jobInfoRequest.infoRequestId).toTypedArray(),
                    questionId = jobInfoRequest.id,
                )
            }
        }
    }

    /**
     * Packs the question's scan rules into extras for ScannerActivity. A single-scan question caps
     * the scanner at 1 code and any other type at Integer.MAX_VALUE. Limited code types are
     * flagged only for repeatable questions whose choices do not include the answer. The result
     * comes back through onActivityResult.
     */
    private fun startScanner(jobInfoRequest: JobInfoRequest, @Suppress("SameParameterValue") previousBarcodes: Array<String>, questionId: Long) {
        val intent = Intent(context, ScannerActivity::class.java)

        intent.putExtra("previous_barcodes", previousBarcodes)
        // Passes the request's own id, not the id read from the fragment arguments.
        intent.putExtra("object_box_question_id", questionId)

        intent.putExtra("max_barcodes_allowed", when (jobInfoRequest.getInfoRequestType()) {
            JobInfoRequest.InfoRequestType.SINGLE_SCAN -> 1
            else -> Integer.MAX_VALUE
        })

        intent.putExtra("choices_include_answer", jobInfoRequest.choicesIncludeAnswer)

        intent.putExtra("supports_limited_scan_code_types", jobInfoRequest.repeatable && !jobInfoRequest.choicesIncludeAnswer)
        intent.putExtra("allowed_scan_code_types", viewModel.getMlKitAllowedBarcodeFormatTypes(jobInfoRequest).toIntArray())

        @Suppress("DEPRECATION")
        startActivityForResult(intent, ActivityRequestCode.ScanBarcode.requestCode)
    }



}
