/*
 * Records a video with CameraX for one question and returns the saved file's path to the caller as
 * a fragment result. A view is inflated only in Video mode. The view model's recording state
 * drives the screen: Preview shows the live camera and record controls, Record runs the on-screen
 * timer, and Review plays the saved file so it can be discarded or used. CameraX recording events
 * set that state, and initVideo must finish binding the camera before the torch or recording can
 * be used.
 */
package fieldagent.features.jobexecute.media.v2.camera

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.common.util.concurrent.ListenableFuture
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentCameraxVideoBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.brivovex.core.business.helpers.FileUtil
import net.brivovex.core.business.helpers.ImageUtil

internal class CameraXFragment : DefaultFragment() {

    private val args by navArgs<CameraXFragmentArgs>()
    /**
     * Runs the timer runnable on the main thread, so timer updates can touch views directly.
     */
    private val timeHandler = Handler(Looper.getMainLooper())
    private val viewModel by viewModels<CameraXViewModel>()

    private var _bindingVideo: FajobexecuteFragmentCameraxVideoBinding? = null
    /**
     * Throws if read while _bindingVideo is null, which is before onCreateView in Video mode or
     * after onDestroyView.
     */
    private val bindingVideo get() = _bindingVideo!!

    private lateinit var videoCaptureRecorder: VideoCapture<Recorder>

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var camera: Camera
    private lateinit var preview: Preview

    private lateinit var recorder: Recorder
    private lateinit var fileOutputOptions: FileOutputOptions
    /**
     * Holds the active recording, or null when none is running; stopRecording clears it.
     */
    private var recording: Recording? = null

    /**
     * Wall-clock start of the current Record state; startTimer resets it each time.
     */
    private var startTime: Date? = null
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Reads the lateinit camera, so it is only valid after bindVideoPreview has run.
     */
    private val hasTorch: Boolean
        get() = camera.cameraInfo.hasFlashUnit()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = when (args.cameraMode) {
        CameraMode.Photo -> {
            null
        }
        CameraMode.Video -> {
            _bindingVideo = FajobexecuteFragmentCameraxVideoBinding.inflate(inflater, container, false)
            bindingVideo.root
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Null messages are skipped; once a snackbar is dismissed by any means, the view model is
        // told so it can move on.
        viewModel.snackbar.observe(viewLifecycleOwner) {
            if (it != null) {
                Snackbar.make(requireView(), it, Snackbar.LENGTH_LONG).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        viewModel.onSnackbarDismissed()
                    }
                }).show()
            }
        }

        when (args.cameraMode) {
            CameraMode.Video -> configureVideo()
            CameraMode.Photo -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the self-reposting timer so it cannot touch the binding after it is cleared
        // below.
        stopTimer()

        _bindingVideo = null
    }

    private fun configureVideo() {
        // Every state branch sets the full set of button visibilities, so the screen depends only
        // on the current state and not on the previous one.
        viewModel.recordingState.observe(viewLifecycleOwner) { recordingState ->
            when (recordingState) {
                RecordingState.Preview -> {
                    with(bindingVideo) {
                        recordButton.visibility = View.VISIBLE
                        stopButton.visibility = View.GONE
                        discardButton.visibility = View.GONE
                        useButton.visibility = View.GONE
                        swapCamera.visibility = View.VISIBLE
                        flashButton.visibility = View.VISIBLE
                    }
                    hideVideoView()
                }
                RecordingState.Record -> {
                    // startTimer resets startTime, so every Record update, including one from a
                    // Resume event, restarts the elapsed count from zero.
                    startTimer()
                    with(bindingVideo) {
                        recordButton.visibility = View.GONE
                        stopButton.visibility = View.VISIBLE
                        discardButton.visibility = View.GONE
                        useButton.visibility = View.GONE
                        swapCamera.visibility = View.GONE
                        flashButton.visibility = View.VISIBLE
                    }
                    hideVideoView()
                }
                RecordingState.Review -> {
                    stopTimer()
                    // Clears the timer text so no stale countdown shows during playback.
                    bindingVideo.countdownTimerTextView.text = null
                    with(bindingVideo) {
                        recordButton.visibility = View.GONE
                        stopButton.visibility = View.GONE
                        discardButton.visibility = View.VISIBLE
                        useButton.visibility = View.VISIBLE
                        swapCamera.visibility = View.GONE
                        flashButton.visibility = View.GONE
                    }
                    showVideoView()
                }
            }
        }

        // Attaches playback controls to the review video view, anchored to that view.
        val controller = MediaController(requireContext())
        controller.setAnchorView(bindingVideo.videoView)
        bindingVideo.videoView.setMediaController(controller)

        bindingVideo.recordButton.setOnClickListener {
            beginRecording()
        }

        bindingVideo.stopButton.setOnClickListener {
            stopRecording()
        }

        // Deletes the file before returning to Preview, so a discarded take does not remain on
        // disk.
        bindingVideo.discardButton.setOnClickListener {
            discardRecording()
            viewModel.updateRecordingState(RecordingState.Preview)
        }

        bindingVideo.useButton.setOnClickListener {
            useRecording()
        }

        bindingVideo.flashButton.setOnClickListener {
            toggleTorch()
        }

        bindingVideo.swapCamera.setOnClickListener {
            // swapLens only flips the field; the following initVideo call rebinds the use cases
            // with the new lens.
            swapLens()
            initVideo(bindingVideo.previewView.surfaceProvider)
        }

        // Starts with the live preview visible and the first camera bind on the current lens,
        // which is the back lens by default.
        bindingVideo.previewView.visibility = View.VISIBLE
        initVideo(bindingVideo.previewView.surfaceProvider)
    }

    private fun observeCameraTorch() {
        // Each call observes the torch of the camera that was just bound, so after a lens swap the
        // icon follows the new camera.
        camera.cameraInfo.torchState.observe(viewLifecycleOwner) { torchState ->
            when (torchState) {
                TorchState.OFF -> {
                    bindingVideo.flashButton.setImageResource(R.drawable.fauicomponents_ic_flash_off)
                }
                TorchState.ON -> {
                    bindingVideo.flashButton.setImageResource(R.drawable.fauicomponents_ic_flash_on)
                }
            }
        }
    }

    private val timeRunnable = object : Runnable {
        override fun run() {
            val start = startTime
            // Elapsed time is in milliseconds and is compared against maxDuration * 1000, so
            // maxDuration is treated as seconds. For example, with maxDuration 30, the recording
            // stops once 30000 ms have passed.
            val timeElapsed = if (start != null) {
                Date().time - start.time
            } else {
                args.maxDuration.toLong()
            }
            updateCountdownTimer(timeElapsed)
            if (timeElapsed >= args.maxDuration * 1000) {
                // Stopping here ends the recording; the Finalize event that follows moves the
                // state to Review.
                stopRecording()
            } else {
                // Reposts with no delay, so the runnable runs again on each pass of the main
                // looper until stopTimer removes it or the limit is reached.
                timeHandler.postDelayed(this, 0)
            }
        }
    }

    private fun startTimer() {
        startTime = Date()
        updateCountdownTimer(0)
        // The first tick is posted after the display is set to 00:00, so the label shows a value
        // at once.
        timeHandler.postDelayed(timeRunnable, 0)
    }

    private fun stopTimer() {
        timeHandler.removeCallbacks(timeRunnable)
    }

    /**
     * The total and elapsed parts are each shown as minutes:seconds. For example, with maxDuration
     * 90 and 75500 ms elapsed, the total is 01:30 (90/60=1, 90%60=30) and the label reads
     * 01:15/01:30.
     */
    private fun updateCountdownTimer(timeElapsed: Long) {
        val totalTime = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            TimeUnit.SECONDS.toMinutes(args.maxDuration.toLong()) % 60,
            TimeUnit.SECONDS.toSeconds(args.maxDuration.toLong()) % 60,
        )
        val timer = String.format(
            Locale.getDefault(),
            "%02d:%02d/%s",
            TimeUnit.MILLISECONDS.toMinutes(timeElapsed) % 60,
            TimeUnit.MILLISECONDS.toSeconds(timeElapsed) % 60,
            totalTime,
        )
        bindingVideo.countdownTimerTextView.text = timer
    }

    private fun toggleTorch() {
        // Passes true only when the torch is currently off and the camera has a flash unit. Any
        // other case passes false, including a torch state that is still null, so the torch turns
        // off.
        camera.cameraControl.enableTorch(
            camera.cameraInfo.torchState.value == TorchState.OFF && hasTorch,
        )
    }

    /**
     * Configures CameraX and binds the lifecycle to CameraX, starting the camera.
     */
    private fun initVideo(surfaceProvider: Preview.SurfaceProvider) {
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so the binding and the lifecycle owner can be
        // used inside it.
        cameraProviderFuture.addListener(
            {
                // The provider future can complete after the view is destroyed. In that case
                // nothing is set up.
                if (_bindingVideo == null) return@addListener
                // get() does not block here, because the listener runs only after the future has
                // completed.
                cameraProvider = cameraProviderFuture.get()
                bindVideoPreview(surfaceProvider)
                observeCameraTorch()
            },
            ContextCompat.getMainExecutor(requireContext()),
        )
    }

    // region Review Video

    /**
     * Shows the recorded video.
     */
    private fun showVideoView() {
        bindingVideo.previewView.visibility = View.GONE
        bindingVideo.videoViewContainer.visibility = View.VISIBLE
        // Plays the file written by the last beginRecording call, so fileOutputOptions must
        // already be set when Review is shown.
        bindingVideo.videoView.setVideoPath(fileOutputOptions.file.absolutePath)
        bindingVideo.videoView.start()
    }

    /**
     * Shows the preview and hides the recorded video (thus releasing resources).
     */
    private fun hideVideoView() {
        bindingVideo.previewView.visibility = View.VISIBLE
        bindingVideo.videoViewContainer.visibility = View.GONE
        // Stopping playback when leaving Review keeps the review player from running behind the
        // live preview.
        bindingVideo.videoView.stopPlayback()
    }

    private fun swapLens() {
        lensFacing =
            if (CameraSelector.LENS_FACING_FRONT == lensFacing) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
    }

    /**
     * Declares and binds the preview and video capture use cases.
     */
    @SuppressLint("RestrictedApi", "UnsafeOptInUsageError")
    private fun bindVideoPreview(surfaceProvider: Preview.SurfaceProvider) {
        // Must unbind the use cases before rebinding them.
        cameraProvider.unbindAll()

        // A new Preview and VideoCapture are built on every bind, and the fields are replaced, so
        // later calls always use the current lens's use cases.
        preview = Preview.Builder().build()

        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // The Preview use case allows the app to display a preview of the camera image.
        preview.setSurfaceProvider(surfaceProvider)

        videoCaptureRecorder = createVideoCaptureRecorder()

        // An Use Case provides a camera image stream for displaying and/or processing.
        camera = cameraProvider.bindToLifecycle(
            viewLifecycleOwner,
            cameraSelector,
            preview,
            videoCaptureRecorder,
        )
    }

    private fun createVideoCaptureRecorder(): VideoCapture<Recorder> {
        // Tries FHD, then HD, then SD. If none of these is supported, the fallback picks the
        // nearest quality below SD, or failing that the nearest above it.
        val qualitySelector = QualitySelector.fromOrderedList(
            listOf(Quality.FHD, Quality.HD, Quality.SD),
            FallbackStrategy.lowerQualityOrHigherThan(Quality.SD),
        )
        // The recorder is kept in a field next to the VideoCapture that wraps it, and both are
        // replaced on every rebind.
        recorder =
            Recorder.Builder().setQualitySelector(qualitySelector)
                .build()
        return VideoCapture.withOutput(recorder)
    }

    /**
     * Starts a recording.
     */
    private fun beginRecording() {
        // Pause is never requested here, so only Start, Resume, Finalize and Status events affect
        // the state.
        val recordListener = Consumer<VideoRecordEvent> { event ->
            when (event) {
                is VideoRecordEvent.Start -> viewModel.updateRecordingState(RecordingState.Record)
                is VideoRecordEvent.Pause -> Unit // Unsupported
                is VideoRecordEvent.Resume -> viewModel.updateRecordingState(RecordingState.Record)
                is VideoRecordEvent.Finalize -> {
                    // The recording has already ended by the time Finalize arrives; this just
                    // drops the reference and halts the timer.
                    stopRecording()
                    stopTimer()
                    // A recording cut off by the camera closing (ERROR_SOURCE_INACTIVE) is still
                    // a playable file; any other error leaves none to review.
                    if (event.hasError() && event.error != VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE) {
                        discardRecording()
                        viewModel.updateRecordingState(RecordingState.Preview)
                    } else {
                        viewModel.updateRecordingState(RecordingState.Review)
                    }
                }
                is VideoRecordEvent.Status -> Unit // Status events generated periodically.
            }
        }

        // Each recording targets the file returned by FileUtil.outputVideoFile, and later
        // playback, discarding and use all read it back through this field.
        fileOutputOptions = FileOutputOptions.Builder(FileUtil.outputVideoFile).build()

        @SuppressLint("MissingPermission")
        stopRecording()
        // Audio is enabled, so the recording also needs microphone permission; events are
        // delivered on the main thread to recordListener.
        recording = videoCaptureRecorder.output
            .prepareRecording(requireContext(), fileOutputOptions)
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(requireContext()), recordListener)
    }

    /**
     * Stops a recording.
     */
    private fun stopRecording() {
        // A null recording is ignored, so calling this repeatedly from the timer, the stop button
        // and Finalize is harmless.
        recording?.stop()
        recording = null
    }

    /**
     * Delete cached recording.
     */
    private fun discardRecording() {
        // A missing file is treated as already discarded; a failed delete is only logged, and the
        // state change still goes ahead.
        if (fileOutputOptions.file.exists()) {
            val deleted = fileOutputOptions.file.delete()

            if (!deleted) {
                Log.d("FA VIDEO", "Couldn't discard file.")
            }
        }
    }

    /**
     * Sends the recording back.
     */
    private fun useRecording() {
        // The thumbnail is built from the same recorded file, and may be null.
        val thumbnail = ImageUtil.saveThumbnail(fileOutputOptions.file)

        // The key includes the question id, so only the listener for this question receives the
        // paths. A thumbnail that could not be made is sent as "", which the listener drops.
        requireActivity().supportFragmentManager.setFragmentResult(
            "captured_video_${args.questionId}",
            bundleOf(
                "video_file_path" to fileOutputOptions.file.absolutePath,
                "thumbnail_file_path" to thumbnail?.absolutePath.orEmpty(),
            ),
        )

        // Returns to the previous destination once the result has been posted on the activity's
        // fragment manager.
        findNavController().navigateUp()
    }

    // endregion Review Video

}
