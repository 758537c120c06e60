package fieldagent.features.jobexecute.media.v2.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentCameraBinding
import fieldagent.features.jobexecute.presentation.components.ZoomPanel
import fieldagent.libraries.uicomponents.FATheme
import fieldagent.libraries.uicomponents.simulateClick

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.launch

import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.helpers.FileUtil

/**
 * Fragment that implements the camera operations, including:
 * - Viewfinder
 * - Photo taking
 */
class CameraFragment : Fragment() {

    private var _binding: FajobexecuteFragmentCameraBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws, so
     * callbacks that may run later must not touch it.
     */
    private val binding get() = _binding!!

    // camera config
    private var lensFacing: Int
        get() = viewModel.lensFacing
        set(value) {
            // Stored in the activity-scoped view model so the chosen lens survives the fragment's
            // view being recreated, for example on rotation.
            viewModel.lensFacing = value
        }

    private var resizeTo: Int? = null

    private lateinit var imageCapture: ImageCapture
    private var cameraProvider: ProcessCameraProvider? = null
    var camera: Camera? = null
    private lateinit var preview: Preview
    private lateinit var capturedImagesAdapter: CapturedImagesAdapter

    val viewModel: CameraViewModel by activityViewModels()
    private val args: CameraFragmentArgs by navArgs()


    /** Blocking camera operations are performed using this executor */
    private lateinit var cameraExecutor: ExecutorService

    /**
     * We need to be able to receive dispatched key events because the
     * volume buttons were pressed.  This broadcast receiver helps us
     * do that.
     */
    private val volumeDownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(KEY_EVENT_EXTRA, KeyEvent.KEYCODE_UNKNOWN)) {
                // Simulating a click means the button's enabled state and the image limit apply to
                // volume-key captures too.
                KeyEvent.KEYCODE_VOLUME_DOWN -> binding.captureButton.simulateClick()
            }
        }
    }

    /** Internal reference of the [LocalBroadcastManager] */
    private lateinit var broadcastManager: LocalBroadcastManager


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FajobexecuteFragmentCameraBinding.inflate(inflater, container, false)

        // Released by the pre-draw listener on the captured images list.
        postponeEnterTransition() // wait until the captured images list is drawn before animating view

        return binding.root
    }

    /**
     * Inflater inflates layout (but doesn't create hierarchy) so we have to wait for the view to be
     * created before performing any camera operations.
     */
    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.maxImagesAllowed = args.maxImagesAllowed
        resizeTo = args.maxImageSize

        broadcastManager = LocalBroadcastManager.getInstance(view.context)

        // Set up the intent filter that will receive events from our main activity
        val filter = IntentFilter().apply { addAction(KEY_EVENT_ACTION) }
        // Paired with the unregister in onDestroyView.
        broadcastManager.registerReceiver(volumeDownReceiver, filter)

        // Initialize our background executor
        cameraExecutor = Executors.newSingleThreadExecutor()

        viewModel.snackbar.observe(viewLifecycleOwner){ snackbarMessage ->
            snackbarMessage?.let {
                Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
                viewModel.onSnackbarShown()
            }
        }

        // Setup footer button listeners
        viewModel.isDoneButtonVisible().observe(viewLifecycleOwner) { isVisible ->
            binding.doneButton.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.cancelButton.visibility = if (isVisible) View.GONE else View.VISIBLE
        }

        // Hitting the limit returns the result immediately, as if Done were pressed.
        viewModel.maxImagesLimitMet.observe(viewLifecycleOwner) { limitMet ->
            if (limitMet) completeImageCapture()
        }

        binding.cancelButton.setOnClickListener { cancelImageCapture() }

        binding.doneButton.setOnClickListener { completeImageCapture() }

        // Configure recycler view to display captured images
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Thumbnails run down the side in landscape and along the bottom in portrait.
        val layoutManager = LinearLayoutManager(context, if (isLandscape) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)
        capturedImagesAdapter = CapturedImagesAdapter(object : CapturedImagesAdapter.CapturedImagesAdapterListener {
            override fun onDeleteButtonPressed(imageUri: Uri) {
                viewModel.deleteCapturedImage(imageUri)
            }
        })
        binding.capturedImages.apply {
            this.layoutManager = layoutManager
            adapter = capturedImagesAdapter
            // Returning true lets the draw proceed once the postponed transition has been
            // released.
            viewTreeObserver.addOnPreDrawListener {
                startPostponedEnterTransition()
                true
            }
        }

        viewModel.capturedImages.observe(viewLifecycleOwner) { capturedImages ->
            capturedImagesAdapter.capturedImages = capturedImages
            capturedImagesAdapter.notifyDataSetChanged()
            // Keeps the newest capture in view.
            binding.capturedImages.scrollToPosition(capturedImagesAdapter.itemCount - 1)
        }

        viewModel.imageAmountLabel.observe(viewLifecycleOwner) { imageAmountLabel ->
            binding.imageCountLabel.text = imageAmountLabel
        }

        viewModel.captureButtonEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.captureButton.isEnabled = enabled
        }

        // Wait for the views to be properly laid out
        binding.viewFinder.apply {
            // Sets up now if the viewfinder is already laid out. Otherwise it waits for the first
            // layout and removes the listener so setup runs only once.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested)
                setUpCamera()
            else
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        setUpCamera()
                    }
                })
        }

        val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The pinch scales the current ratio. For example, 2.0 with a scale factor of 1.1
                // requests 2.2. A missing zoom state is treated as 1.
                val currentZoomRatio = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
                val delta = detector.scaleFactor
                val newZoomRatio = currentZoomRatio * delta
                viewModel.updateZoom(newZoomRatio)
                return true
            }
        }
        val scaleGestureDetector = ScaleGestureDetector(requireContext(), scaleGestureListener)
        // Returning true consumes every touch so the detector sees the whole gesture. performClick
        // keeps accessibility click handling.
        binding.viewFinder.setOnTouchListener { view, event ->
            view.performClick()
            scaleGestureDetector.onTouchEvent(event)
            true
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope. Before binding, camera is null and the
            // value is dropped.
            viewModel.zoomValue.collect { zoomValue ->
                camera?.cameraControl?.setZoomRatio(zoomValue)
            }
        }
    }

    /**
     * Clean up resources used to control the camera in this fragment.
     */
    override fun onDestroyView() {
        // Cleared first so nothing reads the view binding during teardown.
        _binding = null
        super.onDestroyView()

        // Unregister the broadcast receivers and listeners
        broadcastManager.unregisterReceiver(volumeDownReceiver)
        // Stops accepting new capture work. Already queued tasks still run.
        cameraExecutor.shutdown()
    }

    private fun cancelImageCapture() {
        // Cancelling returns no data.
        activity?.setResult(Activity.RESULT_CANCELED, null)
        activity?.finish()
    }

    /**
     * Returns the captured images as an array of Uri strings, or an empty array if there is no
     * list.
     */
    private fun completeImageCapture() {
        val resultIntent = Intent()
        resultIntent.putExtra(
            CAPTURED_IMAGES_EXTRA,
            viewModel.capturedImages.value?.map { it.toString() }?.toTypedArray() ?: emptyArray<String>()
        )
        activity?.setResult(
            Activity.RESULT_OK,
            resultIntent
        )
        activity?.finish()
    }

    /** Returns true if the device has an available back camera. False otherwise */
    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /** Returns true if the device has an available front camera. False otherwise */
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * This method should be called once we know we have permission to use the camera and
     * the view is laid out.
     */
    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            // The provider future can complete after the fragment is detached or its view is
            // destroyed. In that case nothing is set up.
            if (!isAdded || _binding == null) return@addListener

            // Does not block, because the listener only runs once the future has completed.
            cameraProvider = cameraProviderFuture.get()

            // Camera device availability
            updateCameraSwitchButton()

            // Setup image capture with current device state
            setUpImageCapture()

            // Setup ZoomControls
            viewModel.updateAvailableZoomLevels(camera?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 1f, camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 1f)
            // Reapplies the stored zoom to the newly bound camera, since the collector below skips
            // values while camera is null.
            camera?.cameraControl?.setZoomRatio(viewModel.zoomValue.value)

            // Setup Zoom Panel
            binding.zoomControls?.let { composeView ->
                composeView.setContent {
                    FATheme {
                        ZoomPanel(
                            presets = viewModel.availableZoomLevels.collectAsStateWithLifecycle().value,
                            currentZoom = String.format("%.2f", viewModel.zoomValue.collectAsStateWithLifecycle().value),
                            snappedZoom = viewModel.zoomDisplayValue.collectAsStateWithLifecycle().value,
                            onButtonClick = viewModel::updateZoom
                        )
                    }
                }
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Enables the button which switches between the front and back camera only if the
     * device has both of them.
     */
    private fun updateCameraSwitchButton() {
        try {
            // Swapping needs both lenses. hasCamera can throw while camera info is unavailable,
            // which disables the button.
            binding.swapCamera.isEnabled = hasBackCamera() && hasFrontCamera()
        } catch (exception: CameraInfoUnavailableException) {
            binding.swapCamera.isEnabled = false
        }
    }

    /**
     * Declare and bind preview and capture use cases.
     *
     * This function must be called on the main thread since it manipulates UI views.
     */
    private fun setUpImageCapture() {
        // Rotation of the display the view finder is attached to
        val display = binding.viewFinder.display
        // The display is null while the view is not attached. Nothing is bound in that case.
        if (display == null) {
            FieldAgentEventLogger.logError("Could not find image display in setupImageCapture!")
            return
        }
        val rotation = display.rotation

        // Check if CameraProvider is properly initialized before setting up any camera config.
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera failed to initialize.")

        // Build and bind the camera use cases
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview use case
        preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(rotation)
            .build()

        // ImageCapture use case
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(rotation)
            .setFlashMode(flashMode)
            .build()

        // Must unbind the use-cases before rebinding them.
        cameraProvider.unbindAll()
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )
            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            // Runs after binding because it reads hasFlashUnit from the newly bound camera.
            setUpFlashControls()
            updateCameraControls()
        } catch (exc: Exception) {
            FieldAgentEventLogger.logException(exc)
        }
    }

    private var flashMode: Int
        get() = viewModel.flashMode
        set(value) {
            viewModel.flashMode = value
            setFlashButtonResource()
            // imageCapture is lateinit, so this setter must only run after setUpImageCapture has
            // built it. Otherwise it throws.
            imageCapture.flashMode = flashMode
        }

    private fun setFlashButtonResource() {
        // Any mode other than on or off shows the auto icon.
        when (flashMode) {
            ImageCapture.FLASH_MODE_ON -> binding.enableFlash.setImageResource(R.drawable.fauicomponents_ic_flash_on)
            ImageCapture.FLASH_MODE_OFF -> binding.enableFlash.setImageResource(R.drawable.fauicomponents_ic_flash_off)
            else -> binding.enableFlash.setImageResource(R.drawable.fauicomponents_ic_flash_auto)
        }
    }

    private fun setUpFlashControls() {
        setFlashButtonResource()
        // Without a flash unit, the listeners are not attached and the button is hidden.
        binding.enableFlash.visibility =
            if (camera?.cameraInfo?.hasFlashUnit() == true) {
                binding.enableFlash.setOnClickListener { onFlashButtonPressed(ImageCapture.FLASH_MODE_ON) }
                binding.autoFlash.setOnClickListener { onFlashButtonPressed(ImageCapture.FLASH_MODE_AUTO) }
                binding.disableFlash.setOnClickListener { onFlashButtonPressed(ImageCapture.FLASH_MODE_OFF) }

                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Setup camera controls and configure their behaviour.
     */
    private fun updateCameraControls() {
        // Listener for button used to capture photo
        binding.captureButton.setOnClickListener {
            // Ignores the press once the limit is reached. A missing list counts as zero images.
            if (viewModel.maxImagesAllowed == (viewModel.capturedImages.value?.size ?: 0)) return@setOnClickListener

            // Stays disabled until the save callback re-enables it, on error or success, so only
            // one capture is in flight.
            viewModel.disableCaptureButton()

            // Create output file to hold the image
            val photoFile = FileUtil.outputImageFile

            val metaData = ImageCapture.Metadata().apply {
                // Mirror image when using the front camera
                isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
            }

            // Create output options object which contains file + metadata
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                .setMetadata(metaData)
                .build()


            // Setup image capture listener which is triggered after photo has been taken
            imageCapture.takePicture(
                outputOptions,
                cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    // Both callbacks run on cameraExecutor, not on the main thread.
                    override fun onError(exc: ImageCaptureException) {
                        viewModel.enableCaptureButton()
                        FieldAgentEventLogger.logException(exc)
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // savedUri may be null when the output is a plain file. The file's own Uri
                        // is used instead.
                        val savedUri = output.savedUri ?: Uri.fromFile(photoFile)
                        viewModel.addCapturedImage(savedUri)
                        viewModel.enableCaptureButton()
                    }
                })

            // We can only change the foreground Drawable using API level 23+ API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Display flash animation to indicate that photo was captured
                binding.viewFinder.postDelayed(
                    {
                        // Black appears 100 ms after the press and clears 50 ms later, at 150 ms,
                        // giving a shutter-flash effect.
                        binding.viewFinder.foreground = ColorDrawable(Color.BLACK)
                        binding.viewFinder.postDelayed({ binding.viewFinder.foreground = null }, ANIMATION_FAST_MILLIS)
                    }, ANIMATION_SLOW_MILLIS
                )
            }
        }

        binding.swapCamera.setOnClickListener {
            // Any value other than front switches to front.
            lensFacing = if (CameraSelector.LENS_FACING_FRONT == lensFacing) {
                CameraSelector.LENS_FACING_BACK
            } else {
                CameraSelector.LENS_FACING_FRONT
            }
            // Re-bind use cases to update selected camera
            setUpImageCapture()
        }
    }

    private fun onFlashButtonPressed(selectedFlashMode: Int) {
        val originalFlashButtonVisibility = binding.enableFlash.visibility
        val originalAutoFlashButtonVisibility = binding.autoFlash.visibility
        val originalDisableFlashButtonVisibility = binding.disableFlash.visibility

        // True when any one of the three buttons is INVISIBLE, which means the flash options are
        // collapsed and this press should expand them.
        val allButtonsAreUninitialized = listOf(
            originalFlashButtonVisibility,
            originalAutoFlashButtonVisibility,
            originalDisableFlashButtonVisibility
        ).contains(View.INVISIBLE)

        flashMode = selectedFlashMode

        // Expanding shows the auto and off options and hides the footer buttons. It also forces
        // the flash-on icon, overriding the icon the flashMode setter just chose.
        if (allButtonsAreUninitialized) {
            binding.enableFlash.setImageResource(R.drawable.fauicomponents_ic_flash_on)
            binding.autoFlash.visibility = View.VISIBLE
            binding.disableFlash.visibility = View.VISIBLE

            binding.doneButton.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
        } else {
            // Collapsing restores the footer from isDoneButtonVisible, matching its observer.
            binding.autoFlash.visibility = View.INVISIBLE
            binding.disableFlash.visibility = View.INVISIBLE

            val doneButtonVisible = viewModel.isDoneButtonVisible().value == true
            binding.doneButton.visibility = if (doneButtonVisible) View.VISIBLE else View.GONE
            binding.cancelButton.visibility = if (doneButtonVisible) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private const val ANIMATION_SLOW_MILLIS = 100L
        private const val ANIMATION_FAST_MILLIS = 50L

        /**
         * Action and extra that the hosting activity uses to forward volume key presses here.
         */
        const val KEY_EVENT_ACTION = "down_key_event_action"
        const val KEY_EVENT_EXTRA = "down_key_event_extra"
        /**
         * Result extra holding the captured image Uris as a String array.
         */
        const val CAPTURED_IMAGES_EXTRA = "captured_images"
    }

    class CapturedImagesAdapter(private val listener: CapturedImagesAdapterListener) :
        RecyclerView.Adapter<CapturedImagesAdapter.CapturedImageViewHolder>() {

        var capturedImages = emptyList<Uri>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CapturedImageViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = layoutInflater.inflate(R.layout.fajobexecute_list_item_captured_image, parent, false)
            return CapturedImageViewHolder(parent.context, binding)
        }

        override fun onBindViewHolder(holder: CapturedImageViewHolder, position: Int) {
            holder.bind(capturedImages[position], listener)
        }

        override fun getItemCount() = capturedImages.size

        class CapturedImageViewHolder(private val context: Context, view: View) :
            RecyclerView.ViewHolder(view) {
            private val imageView = view.findViewById<ImageView>(R.id.captured_image)
            private val deleteIcon = view.findViewById<ImageButton>(R.id.delete_button)
            /**
             * Thumbnails are 10% of the source size. For example, 4000x3000 loads at 400x300.
             */
            private val thumbNailMultiplier = 0.1f

            fun bind(uri: Uri, listener: CapturedImagesAdapterListener) {
                // Transition names are unique per Uri. They must match those passed to the review
                // screen through the navigation extras.
                val deleteButtonTransitionName = "DeleteButton_$uri"

                imageView.transitionName = uri.toString()
                deleteIcon.transitionName = deleteButtonTransitionName

                imageView.setOnClickListener {
                    // Navigate to the image review screen
                    val directions =
                        CameraFragmentDirections.reviewImage(uri.toString(), deleteButtonTransitionName)
                    val extras = FragmentNavigatorExtras(imageView to uri.toString(), deleteIcon to deleteButtonTransitionName)

                    it.findNavController().navigate(directions, extras)
                }

                deleteIcon.setOnClickListener {
                    listener.onDeleteButtonPressed(uri)
                }

                // Read only the image bounds to size the thumbnail
                val options = BitmapFactory.Options().apply {
                    // Only outWidth and outHeight are filled in. No pixels are decoded.
                    inJustDecodeBounds = true
                }

                // If the stream cannot be opened, the bounds keep their default values.
                context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                }

                Glide.with(imageView).load(uri).centerCrop().override(
                    (options.outWidth * thumbNailMultiplier).toInt(),
                    (options.outHeight * thumbNailMultiplier).toInt()
                ).into(imageView)
            }
        }

        interface CapturedImagesAdapterListener {
            fun onDeleteButtonPressed(imageUri: Uri)
        }


    }

}
