/*
 * Runs a camera barcode scanner and returns the scanned codes to the caller. CameraX feeds preview
 * frames to an analyzer that crops each frame to the on-screen target and passes it to an ML Kit
 * barcode client. A hit pauses analysis, gives feedback and hands the raw value to
 * ScannerViewModel. That view model's LiveData for results, alerts and the barcode limit then
 * drives the bottom sheet, the dialogs and when the screen finishes. Analysis is switched on and
 * off only through startScanner and pauseScanner, and camera setup waits until the preview view
 * has been laid out.
 */
package fieldagent.features.jobexecute.media.v2.scanner

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteActivityScannerBinding
import fieldagent.features.jobexecute.databinding.FajobexecuteViewBottomSheetScannerBinding
import fieldagent.features.jobexecute.v2.mlkitFormatCode
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.helpers.BarcodeFormatTypes
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ScannerActivity : AppCompatActivity() {

  /**
   * Intent extra keys shared with the caller: most are read from the launching intent, and
   * SCANNED_BARCODES and FOUND_UNIQUE_CODE are written to the result.
   */
  companion object {
    const val MAX_BARCODES_ALLOWED = "max_barcodes_allowed"
    const val SUPPORTS_LIMITED_SCAN_CODE_TYPES = "supports_limited_scan_code_types"
    const val SCANNED_BARCODES = "scanned_barcodes"
    const val ALLOWED_SCAN_CODE_TYPES = "allowed_scan_code_types"
    const val CHOICES_INCLUDE_ANSWER = "choices_include_answer"
    const val OBJECT_BOX_QUESTION_ID = "object_box_question_id"
    const val PREVIOUS_BARCODES = "previous_barcodes"
    const val FOUND_UNIQUE_CODE = "found_unique_code"
  }

  private val viewModel by viewModels<ScannerViewModel>()

  /**
   * Milliseconds to wait after a successful scan before the analyzer is attached again.
   */
  private val scanAnotherDelay = 1500L

  private lateinit var binding: FajobexecuteActivityScannerBinding
  private lateinit var bottomSheetBinding: FajobexecuteViewBottomSheetScannerBinding
  private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

  /**
   * Stays null until setUpImageCapture runs, so pauseScanner and startScanner do nothing before
   * then.
   */
  private var imageAnalysis: ImageAnalysis? = null
  private lateinit var preview: Preview
  private var cameraProvider: ProcessCameraProvider? = null
  /**
   * A single thread, so frames are analyzed one at a time off the main thread; it is shut down in
   * onDestroy.
   */
  private lateinit var cameraExecutor: ExecutorService

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = FajobexecuteActivityScannerBinding.inflate(layoutInflater)
    bottomSheetBinding = FajobexecuteViewBottomSheetScannerBinding.bind(binding.scannerBottomSheet.root)
    setContentView(binding.root)

    // When an extra is absent, the defaults are a limit of 1 barcode, choicesIncludeAnswer true
    // and question id 0.
    viewModel.maxBarcodesAllowed = intent.getIntExtra(MAX_BARCODES_ALLOWED, 1)
    viewModel.choicesIncludeAnswer = intent.getBooleanExtra(CHOICES_INCLUDE_ANSWER, true)
    viewModel.setRequiredBarcodes(intent.getLongExtra(OBJECT_BOX_QUESTION_ID, 0L))
    // A missing array becomes an empty list rather than null.
    viewModel.previousBarcodes =
      intent.getStringArrayExtra(PREVIOUS_BARCODES)?.toList() ?: emptyList()

    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetBinding.root)
    cameraExecutor = Executors.newSingleThreadExecutor()

    // Wait for the views to be properly laid out
    binding.scannerPreviewView.let { previewView ->
      if (ViewCompat.isLaidOut(previewView) && !previewView.isLayoutRequested) {
        // layout has happened already, so we can proceed
        setUpCamera()
      } else {
        // we have to wait until layout has occurred
        previewView.addOnLayoutChangeListener(
          object : View.OnLayoutChangeListener {
            // The listener removes itself before setting up the camera, so setUpCamera runs once
            // even if the layout changes again later.
            override fun onLayoutChange(
              v: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int,
            ) {
              // Cleaning out the listener as we only need to do this once
              previewView.removeOnLayoutChangeListener(this)
              setUpCamera()
            }
          }
        )
      }
    }

    // Every non-null result sets the message and is acknowledged afterwards, including result
    // types that have no branch below. Success pauses analysis, hides both the label group and the
    // scan-another group, and attaches the analyzer again after scanAnotherDelay.
    viewModel.scannedBarcodeResult.observe(this) { result ->
      if (result != null) {
        bottomSheetBinding.messageLabel.text = result.getMessage()

        when (result) {
          ScannedBarcodeResult.Success -> {
            pauseScanner()
            bottomSheetBinding.scanAnotherContainer.visibility = View.GONE
            bottomSheetBinding.scannerLabelGroup.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({ startScanner() }, scanAnotherDelay)
          }
          ScannedBarcodeResult.AlreadyScanned -> showScanAnotherButton()
          ScannedBarcodeResult.Error -> hideScanAnotherButton()
          else -> {
            // no-op
          }
        }

        viewModel.onScannedBarcodeResultShown()
      }
    }

    // Reaching the limit finishes the screen with foundUniqueCode false.
    viewModel.maxBarcodeLimitMet.observe(this) { met ->
      if (met) {
        completeScanning()
      }
    }

    // Only Incorrect and FoundMissing alerts open a dialog; other alert types are acknowledged
    // without any UI.
    viewModel.scannedBarcodeAlert.observe(this) { alert ->
      if (alert != null) {
        when (alert.type) {
          BarcodeAlertType.Incorrect -> {
            showIncorrectBarcodeWarning(alert.scannedBarcode)
          }
          BarcodeAlertType.FoundMissing -> {
            showFoundMissingBarcodeAlert(alert.scannedBarcode)
          }
          else -> {}
        }

        viewModel.onScannedBarcodeAlertShown()
      }
    }

    bottomSheetBinding.closeButton.setOnClickListener { completeScanning() }

    bottomSheetBinding.finishButton.setOnClickListener { completeScanning() }

    // Clears the shown result, restores the labels and attaches the analyzer again.
    bottomSheetBinding.scanAnotherButton.setOnClickListener {
      viewModel.onScannedBarcodeResultShown()
      hideScanAnotherButton()
      startScanner()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    cameraExecutor.shutdown()
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    // With at least one barcode collected, back returns those barcodes as RESULT_OK; with none,
    // the default back behavior runs.
    if (!viewModel.scannedBarcodes.value.isNullOrEmpty()) {
      completeScanning()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * A null barcode list is sent as an empty array. Only the found-missing dialog passes true; the
   * close and finish buttons and the limit observer use false.
   */
  private fun completeScanning(foundUniqueCode: Boolean = false) {
    val intent =
      Intent().apply {
        putExtra(SCANNED_BARCODES, viewModel.scannedBarcodes.value?.toTypedArray() ?: arrayOf<String>())
        putExtra(FOUND_UNIQUE_CODE, foundUniqueCode)
      }
    setResult(RESULT_OK, intent)
    finish()
  }

  /**
   * Picks whichever standard ratio is closer to the long side divided by the short side. For
   * example, 2340 by 1080 gives 2.167, which is 0.833 from 4:3 and 0.389 from 16:9, so 16:9 is
   * chosen. A tie goes to 4:3.
   */
  private fun aspectRatio(width: Int, height: Int): Int {
    val previewRatio = max(width, height).toDouble() / min(width, height)
    if (abs(previewRatio - 4.0 / 3.0) <=
      abs(previewRatio - 16.0 / 9.0)
    ) {
      return AspectRatio.RATIO_4_3
    }
    return AspectRatio.RATIO_16_9
  }

  private fun setUpCamera() {
    // The listener runs on the main executor, so the provider is stored and the use cases are
    // built on the UI thread.
    val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
    cameraProviderFuture.addListener(
      {
        cameraProvider = cameraProviderFuture.get()
        setUpImageCapture()
      },
      ContextCompat.getMainExecutor(this)
    )
  }

  private fun setUpImageCapture() {
    val metrics = DisplayMetrics().also { binding.scannerPreviewView.display.getRealMetrics(it) }
    // The ratio uses the real display width together with the preview view's height.
    val screenAspectRatio = aspectRatio(metrics.widthPixels, binding.scannerPreviewView.height)
    val rotation = binding.scannerPreviewView.display.rotation

    // Shadows the field with a non-null local and throws if the provider was never set.
    val cameraProvider =
      cameraProvider ?: throw IllegalStateException("Camera failed to initialize.")

    val cameraSelector =
      CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

    preview =
      Preview.Builder()
        .setTargetAspectRatio(screenAspectRatio)
        .setTargetRotation(rotation)
        .build()
        .also { it.setSurfaceProvider(binding.scannerPreviewView.surfaceProvider) }

    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so the analyzer
    // always sees the newest frame.
    imageAnalysis =
      ImageAnalysis.Builder()
        .setTargetAspectRatio(screenAspectRatio)
        .setTargetRotation(rotation)
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()

    // The analyzer is attached before binding. unbindAll clears earlier bindings, and a failed
    // bind is logged and leaves the camera unbound.
    startScanner()

    cameraProvider.unbindAll()

    try {
      cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
    } catch (e: Exception) {
      FieldAgentEventLogger.logException(e)
    }
  }

  /**
   * Precedence is a non-empty explicit list first, then the limited set when the flag is true,
   * then every BarcodeFormatTypes value. An empty array counts the same as a missing one.
   */
  private fun getSupportedScanCodeTypes(): List<Int> {
    var scanCodeTypes = BarcodeFormatTypes.values().map { it.mlkitFormatCode() }
    val intentScanCodeTypes = intent.getIntArrayExtra(ALLOWED_SCAN_CODE_TYPES)

    if (intentScanCodeTypes != null && intentScanCodeTypes.isNotEmpty()) {
      scanCodeTypes = intentScanCodeTypes.toList()
    } else if (intent.getBooleanExtra(SUPPORTS_LIMITED_SCAN_CODE_TYPES, false)) {
      scanCodeTypes = BarcodeFormatTypes.getLimitedScanCodeTypes().map { it.mlkitFormatCode() }
    }

    return scanCodeTypes
  }

  /**
   * Each of the three paths (null image, success and failure) closes the imageProxy exactly once;
   * CameraX delivers no further frames until the current one is closed.
   */
  private fun getImageAnalyzer() = ImageAnalysis.Analyzer { imageProxy ->
    @Suppress("UnsafeOptInUsageError")
    val mediaImage = imageProxy.image
    if (mediaImage != null) {
      val rotationDegrees = imageProxy.imageInfo.rotationDegrees

      // Limit the scanned area to the scan target shown on screen
      val height: Int
      val width: Int

      // At 90 and 270 degrees the image sizes are used as they are. At any other rotation, width
      // and height are swapped before the target rect is computed.
      if (rotationDegrees == 90 || rotationDegrees == 270) {
        height = mediaImage.height
        width = mediaImage.width
      } else {
        height = mediaImage.width
        width = mediaImage.height
      }

      // The crop rect limits decoding to the target area and is reused below to reject barcodes
      // outside it.
      mediaImage.cropRect =
        ScannerTargetView.calculateTargetRect(
          resources,
          height,
          width
        )

      val image = InputImage.fromMediaImage(mediaImage, rotationDegrees)

      // The allowed types are read from the intent again for every frame.
      val scanCodeTypes = getSupportedScanCodeTypes()

      // CODE_128 is always enabled in addition to the supported list.
      val options =
        BarcodeScannerOptions.Builder()
          .setBarcodeFormats(Barcode.FORMAT_CODE_128, *scanCodeTypes.toIntArray())
          .build()
      // A new client is created for each frame and closed in the complete listener once processing
      // ends.
      val scanner = BarcodeScanning.getClient(options)

      scanner
        .process(image)
        .addOnSuccessListener { barcodes ->
          val supportedBarcodes = barcodes.filter { barcode ->
            val boundingBox = barcode.boundingBox
            // A barcode is kept only if its bounding box lies entirely inside the crop rect, so a
            // code that is only partly in view is ignored.
            boundingBox != null && mediaImage.cropRect.contains(boundingBox)
          }
          // Analysis is paused before the value is reported so that later frames do not report the
          // same code again. Only the first kept barcode is used, and a null raw value is sent as
          // an empty string.
          if (supportedBarcodes.isNotEmpty()) {
            pauseScanner()
            bounceBottomSheet()
            vibrateOnScan()
            viewModel.addScannedBarcode(supportedBarcodes.first().rawValue ?: "")
          }

          imageProxy.close()
        }
        .addOnFailureListener { e ->
          viewModel.onScannedBarcodeError(ScannedBarcodeResult.createWithErrorMessage(e.message))
          imageProxy.close()
        }
        .addOnCompleteListener { scanner.close() }
    } else {
      imageProxy.close()
    }
  }

  /**
   * This and hideScanAnotherButton toggle the same two groups, so exactly one of them is visible
   * after either call.
   */
  private fun showScanAnotherButton() {
    bottomSheetBinding.scannerLabelGroup.visibility = View.GONE
    bottomSheetBinding.scanAnotherContainer.visibility = View.VISIBLE
  }

  private fun hideScanAnotherButton() {
    bottomSheetBinding.scannerLabelGroup.visibility = View.VISIBLE
    bottomSheetBinding.scanAnotherContainer.visibility = View.GONE
  }

  private fun pauseScanner() {
    imageAnalysis?.clearAnalyzer()
  }

  private fun startScanner() {
    imageAnalysis?.setAnalyzer(cameraExecutor, getImageAnalyzer())
  }

  /**
   * Grows the sheet's peek height for 250 ms with an overshoot, then animates it back. For
   * example, a peek height of 64 becomes 128 and then returns to 64.
   */
  private fun bounceBottomSheet() {
    val initialTransition =
      ChangeBounds().apply {
        duration = 250
        interpolator = OvershootInterpolator()
      }
    TransitionManager.beginDelayedTransition(binding.root as ViewGroup, initialTransition)
    val peekHeight = bottomSheetBehavior.peekHeight
    bottomSheetBehavior.peekHeight = peekHeight * 2

    // The captured peekHeight is the original value, so the restore step does not depend on the
    // doubled value.
    Handler().postDelayed(
      {
        val subsequentTransition =
          ChangeBounds().apply {
            duration = 300
            interpolator = OvershootInterpolator()
          }
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, subsequentTransition)
        bottomSheetBehavior.peekHeight = peekHeight
      },
      250
    )
  }

  /**
   * Vibrates for 250 ms on API 26 and above, and for 500 ms through the older call below that.
   */
  private fun vibrateOnScan() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
      @Suppress("DEPRECATION") vibrator.vibrate(500)
    }
  }

  /**
   * The dialog cannot be dismissed without choosing a button. "Try again" attaches the analyzer
   * again, and "use anyway" adds the code again with the second argument true.
   */
  private fun showIncorrectBarcodeWarning(scannedItem: String) {
    AlertDialog.Builder(
      this,
      R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
    )
      .setCancelable(false)
      .setTitle(R.string.facore_oops)
      .setMessage(
        resources.getString(
          R.string.fajobexecute_scan_mismatch_message,
          scannedItem
        )
      )
      .setPositiveButton(R.string.fajobexecute_multi_scan_try_again) { _, _ ->
        startScanner()
      }
      .setNegativeButton(R.string.fajobexecute_scan_mismatch_use_anyway) { _, _ ->
        viewModel.addScannedBarcode(scannedItem, true)
      }
      .show()
  }

  /**
   * The dialog cannot be dismissed; its only button finishes the screen with foundUniqueCode true.
   */
  private fun showFoundMissingBarcodeAlert(scannedItem: String) {
    AlertDialog.Builder(
      this,
      R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
    )
      .setCancelable(false)
      .setTitle(R.string.fajobexecute_well_done)
      .setMessage(
        getString(
          R.string.fajobexecute_code_found,
          scannedItem
        )
      )
      .setNegativeButton(R.string.fajobexecute_continue) { _, _ ->
        completeScanning(true)
      }
      .show()
  }
}
