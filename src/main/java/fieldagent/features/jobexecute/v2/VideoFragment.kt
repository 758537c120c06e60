/*
 * Shows one video question during job execution: it renders the question and explanation layouts,
 * sends the user to the camera screen to record, plays back the saved answer and shows its
 * thumbnail. Camera and audio permissions are checked before every capture. A launcher registered
 * at ON_CREATE asks for any denied permissions and restarts capture once all are granted. The
 * camera screen returns file paths through a fragment result keyed by the question id; these are
 * checked against the question's minimum duration and saved through the activity-scoped view
 * model. The thumbnail is refreshed on every resume and whenever the view model's answerUpdated
 * value names this question.
 */
package fieldagent.features.jobexecute.v2

import android.Manifest
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.jobexecute.JobExecuteFragmentDirections
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentQuestionVideoBinding
import fieldagent.features.jobexecute.media.v2.camera.CameraMode
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.safelyUpdateVisibility
import fieldagent.libraries.utilities.checkForDeniedPermissions
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class VideoFragment : DefaultFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity that asks for JobExecuteViewModel
     * gets this same instance and its question data.
     */
    private val viewModel: JobExecuteViewModel by activityViewModels()

    private var _binding: FajobexecuteFragmentQuestionVideoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until ON_CREATE registers it, so requestVideoPermissions does nothing if it runs
     * earlier.
     */
    private var requestPermissionsCallback: ActivityResultLauncher<Array<String>>? = null
    private val requiredVideoPermissions: List<String> =
        listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * Both a missing arguments bundle and a missing key give 0.
     */
    private val questionId: Long
        get() = arguments?.getLong("question_id", 0L) ?: 0L
    /**
     * Recomputed on every read, so a permission granted or revoked in system settings is seen the
     * next time capture starts.
     */
    private val needsVideoPermission: Boolean
        get() {
            val deniedPermissions =
                checkForDeniedPermissions(requireContext(), requiredVideoPermissions)
            return deniedPermissions.isNotEmpty()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer gets ON_CREATE just after onCreate returns, while the fragment is still
        // below STARTED, which is when registering a result launcher is still allowed.
        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> registerVideoPermissionCallback()

                    Lifecycle.Event.ON_RESUME -> {
                        // Re-reads the question on each resume, so an answer changed while this
                        // fragment was hidden shows its current thumbnail on return.
                        viewModel.getQuestion(questionId)?.let { questionRequest ->
                            updateVideoThumbnail(
                                questionRequest.response?.mediaThumbnailFilePath
                            )
                        }
                    }

                    else -> {}
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FajobexecuteFragmentQuestionVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.answerUpdated.observe(
            viewLifecycleOwner,
        ) { updatedQuestionId ->
            if (updatedQuestionId != null && questionId == updatedQuestionId) {
                viewModel.getQuestion(updatedQuestionId)?.let {
                    updateVideoThumbnail(it.response.mediaThumbnailFilePath)
                }
                viewModel.onAnswerUpdated()
            }
        }

        // Runs in the view's lifecycle scope, so it is cancelled with the view; if getQuestion
        // returns null, no click listeners are set and the buttons do nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getQuestion(questionId)?.let { questionRequest ->

                binding.questionLayout.setConfig(
                    getQuestionConfig(
                        questionRequest,
                        FeatureFlag.MERGE_FIELDS.isEnabled(),
                    ))
                binding.explainLayout.setConfig(getExplainConfig(questionRequest))

                // Deleting works only when a response exists, and the thumbnail is cleared only in
                // the callback passed to deleteAnswer, not right away.
                binding.deleteButton.setOnClickListener {
                    questionRequest.response?.let { response ->
                        viewModel.deleteAnswer(questionRequest, response.id) {
                            clearVideoThumbnail()
                        }
                    }
                }

                binding.imageView.setOnClickListener { playVideo() }

                binding.questionVideoRecordButton.setOnClickListener { startVideoCapture() }
            }
        }

        // Handle the captured video result
        this.requireActivity().supportFragmentManager
            .setFragmentResultListener(
                "captured_video_$questionId",
                viewLifecycleOwner,
            ) { _, result ->

                // Save the captured video and its thumbnail
                if (result.containsKey("video_file_path") &&
                    result.containsKey("thumbnail_file_path")
                ) {
                    val videoFilePath = result.getString("video_file_path")!!
                    val thumbnailFilePath = result.getString("thumbnail_file_path")!!
                    saveCapturedVideo(videoFilePath, thumbnailFilePath)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun registerVideoPermissionCallback() {
        // Adds a message for each denied permission and ignores any other keys. For example, if
        // camera is granted and audio denied, one audio message is shown. If nothing is denied,
        // startVideoCapture runs again and checks the permissions once more.
        requestPermissionsCallback =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                val messages = mutableListOf<Int>()
                result.forEach {
                    if (!it.value) {
                        when (it.key) {
                            Manifest.permission.CAMERA -> messages.add(R.string.facore_needs_camera_permission)
                            Manifest.permission.RECORD_AUDIO -> messages.add(R.string.facore_needs_audio_permission)
                        }
                    }
                }
                if (messages.isNotEmpty()) {
                    Snackbar
                        .make(
                            requireView(),
                            messages.joinToString(" ") { getString(it) },
                            Snackbar.LENGTH_LONG,
                        ).show()
                } else {
                    startVideoCapture()
                }
            }
    }

    private fun requestVideoPermissions() {
        val deniedPermissions =
            checkForDeniedPermissions(requireContext(), requiredVideoPermissions)
        // Asks only for the permissions that are still denied.
        requestPermissionsCallback?.launch(deniedPermissions.toTypedArray())
    }

    private fun startVideoCapture() {
        // The checks run in order: permissions first, then the one-video limit, then navigation to
        // the camera.
        when {
            needsVideoPermission -> requestVideoPermissions()
            else ->
                viewModel.getQuestion(questionId)?.let { question ->
                    when {
                        question.isAnswered() -> {
                            Snackbar
                                .make(
                                    requireView(),
                                    getString(R.string.fajobexecute_max_of_one_video),
                                    Snackbar.LENGTH_SHORT,
                                ).show()
                        }

                        else -> {
                            findNavController().navigate(
                                JobExecuteFragmentDirections.actionShowFragmentCameraX(
                                    questionId = questionId,
                                    cameraMode = CameraMode.Video,
                                    maxDuration = question.rangeMax.toInt(),
                                ),
                            )
                        }
                    }
                }
        }
    }

    private fun playVideo() {
        viewModel.getQuestion(questionId)?.let { question ->
            if (question.isAnswered()) {
                val filePath = question.response.mediaFilePath
                findNavController().navigate(
                    JobExecuteFragmentDirections.actionShowFragmentVideoPreview(filePath),
                )
            }
        }
    }

    private fun saveCapturedVideo(videoFilePath: String, thumbnailFilePath: String) {
        // If either path is empty, nothing is checked or saved.
        if (videoFilePath.isNotEmpty() && thumbnailFilePath.isNotEmpty()) {
            viewModel.getQuestion(questionId)?.let { question ->

                // get duration
                val uri = Uri.parse(videoFilePath)
                // MediaPlayer.create returns null when the file cannot be opened; the duration
                // then becomes 0, and the clip is treated as too short.
                val mediaPlayer = MediaPlayer.create(context, uri)
                val requiredDuration = question.rangeMin.roundToInt()
                val duration = (mediaPlayer?.duration ?: 0) * 1.0f
                // Releasing right after reading the duration frees the player's native resources,
                // since the player is used only for this value.
                mediaPlayer?.release()

                // The duration is in milliseconds and the minimum is in whole seconds. For
                // example, rangeMin 4.6 rounds to 5, so a 3200 ms clip fails 3200 < 5000, and the
                // dialog shows "3.2" against "5.00".
                if (duration < requiredDuration * 1000) {
                    val printFormat = DecimalFormat("0.00")

                    AlertDialog
                        .Builder(
                            requireContext(),
                            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert,
                        ).setTitle(R.string.facore_oops)
                        .setMessage(
                            getString(
                                R.string.fajobexecute_minimum_duration_unmet,
                                String.format(Locale.getDefault(), "%.1f", duration / 1000),
                                printFormat.format(requiredDuration),
                            ),
                        ).setPositiveButton(android.R.string.ok, null)
                        .create()
                        .show()
                }

                // This runs whether or not the duration dialog was shown, so a short video is
                // still saved. notifyWhenAnswerUpdated makes the view model report the change back
                // through answerUpdated, which refreshes the thumbnail.
                viewModel.saveAnswer(
                    questionId = questionId,
                    answer = "",
                    mediaFilePath = videoFilePath,
                    mediaThumbnailFilePath = thumbnailFilePath,
                    notifyWhenAnswerUpdated = true,
                )
            }
        }
    }

    private fun updateVideoThumbnail(mediaThumbnailFilePath: String?) {
        // INVISIBLE rather than gone keeps the container's space in the layout when there is no
        // thumbnail; both null and blank paths hide it.
        binding.capturedMediaContainer.safelyUpdateVisibility(
            !mediaThumbnailFilePath.isNullOrBlank(),
            hiddenVisibility = View.INVISIBLE,
        )

        if (!mediaThumbnailFilePath.isNullOrBlank()) {
            // Glide loads the thumbnail from the local file asynchronously and binds the request
            // to the image view.
            Glide
                .with(binding.imageView)
                .load(File(mediaThumbnailFilePath))
                .fitCenter()
                .into(binding.imageView)
        }
    }

    /**
     * Besides hiding the container, clearing the Glide request cancels any pending load so that a
     * late result cannot show the deleted thumbnail again.
     */
    internal fun clearVideoThumbnail() {
        binding.capturedMediaContainer.visibility = View.INVISIBLE
        Glide.with(binding.imageView).clear(binding.imageView)
    }
}
