/*
 * Lets the user answer a photo question. It loads the question from the activity-scoped
 * JobExecuteViewModel and shows already answered images in a pager with one indicator tab per
 * page. The user can add more images with the camera or, when the question allows it, from the
 * gallery. The camera button first checks how many photo slots remain, then opens a bottom sheet
 * of options or goes straight to capture, which asks for the camera permission if it is missing.
 * Results come back through onActivityResult, keyed by request code, and are saved with the view
 * model's saveImages, whose callback rebuilds the pager. A photo-type toggle is stored as the text
 * answer "NA" or an empty string.
 */
package fieldagent.features.jobexecute.v2

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteViewQuestionPhotoBinding
import fieldagent.features.jobexecute.media.ImageViewActivity
import fieldagent.features.jobexecute.media.ZoomableImageViewActivity
import fieldagent.features.jobexecute.media.v2.camera.CameraActivity
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.ActivityRequestCode
import fieldagent.libraries.uicomponents.DefaultFragment
import kotlinx.coroutines.launch
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.business.models.v2.JobInfoRequestResponse

/**
 * Implements the pager adapter's listener, so delete and tap events on a captured image come back
 * to this fragment.
 */
class PhotoFragment : DefaultFragment(), CapturedImagesPagerAdapter.CapturedImagesAdapterListener {

    /**
     * Scoped to the host activity, so this fragment reads and writes the activity's view model
     * instance rather than one of its own.
     */
    private val viewModel: JobExecuteViewModel by activityViewModels()

    private var _binding: FajobexecuteViewQuestionPhotoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Stays false until the question loads, so until then the gallery picker allows only a single
     * image.
     */
    private var isMultiPhoto = false

    /**
     * Read from the fragment arguments on every access; a missing key or a missing arguments
     * bundle both give 0.
     */
    private val questionId: Long get() = arguments?.getLong("question_id", 0L) ?: 0L

    /**
     * Button index 0 of the photo-type toggle maps to the answer "NA" and any other index maps to
     * an empty string; loadCapturedImages reverses this mapping when it checks a button.
     */
    private val answer: String
        get() = if (binding.photoTypeContainer.getCheckedButton() == 0) "NA" else ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FajobexecuteViewQuestionPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed;
        // if no question is found, nothing is configured and the pager stays empty.
        viewLifecycleOwner.lifecycleScope.launch {
            val question = viewModel.getQuestion(questionId) ?: return@launch
            binding.questionLayout.setConfig(
                question.getQuestionConfig(
                    FeatureFlag.MERGE_FIELDS.isEnabled()
                )
            )
            binding.explainLayout.setConfig(question.getExplainConfig())
            isMultiPhoto = question.isMultiPhotoQuestion()
            loadCapturedImages(question)
        }

        binding.photoTypeContainer.setOnCheckedChangeListener { _ -> savePhotoTypeAnswer() }

        binding.cameraButton.setOnClickListener {
            viewModel.getQuestion(questionId)?.let {
                // Example: rangeMax 3 with 3 responses holding media files gives 0, so only the
                // snackbar shows; with 1 such response the result is 2 and capture goes ahead,
                // through the options sheet if the camera roll is allowed.
                if (getMaxImagesAllowedWithOffset(it) <= 0) showMaxPhotosSnackbar(
                    it.rangeMax.toInt()
                )
                else if (it.isAllowedToUseCameraRoll()) showCameraOptionsDialog()
                else startPhotoCapture()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the view hierarchy is not kept after destruction; late callbacks
        // check _binding for null before they touch any views.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // CaptureImage is also the request code for the camera permission, but permission results
        // arrive in onRequestPermissionsResult, not here.
        if (requestCode == ActivityRequestCode.CaptureImage.requestCode) saveCapturedPhoto(
            resultCode,
            data
        )
        else if (requestCode == ActivityRequestCode.ChooseImage.requestCode) saveChosenPhoto(
            resultCode,
            data
        )
        else super.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == ActivityRequestCode.CaptureImage.requestCode) {
            // Only an explicit denial shows the snackbar; an empty result array falls through to
            // startPhotoCapture, which checks the permission again and may request it again.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) Snackbar.make(
                requireView(),
                R.string.fajobexecute_permission_camera,
                Snackbar.LENGTH_LONG
            ).show()
            else startPhotoCapture()
        }
    }

    /// region CapturedImagesAdapterListener
    override fun onDeleteImage(answerId: Long) {
        viewModel.getQuestion(questionId)?.let {
            // After the view model removes the answer, the pager is rebuilt so the deleted image
            // disappears.
            viewModel.deleteAnswer(it, answerId) { loadCapturedImages(it) }
        }
    }

    override fun onImageClicked(uri: Uri) {
        // Passes only the path part of the URI, so the viewer gets a path rather than the full URI
        // string.
        startActivity(
            ZoomableImageViewActivity.getIntent(
                context,
                uri.path
            )
        )
    }
    /// endregion

    /// region Data
    /**
     * Loads previously captured images stored as answers
     */
    private fun loadCapturedImages(question: JobInfoRequest) {
        // Callbacks from saveImages and deleteAnswer can arrive after the fragment is detached or
        // its view is destroyed; returning early keeps them from touching the binding.
        if (!isAdded || _binding == null) return

        // Only answered responses become pager pages, in ascending response id order; a question
        // with null responses gives an empty list.
        val capturedImages = question.responses?.let {
            it.filter(JobInfoRequestResponse::isAnswered).map { response ->
                CapturedImage(response.mediaFileUri, response.id)
            }.sortedBy(CapturedImage::responseId)
        } ?: emptyList()
        binding.capturedImagesViewPager.adapter =
            CapturedImagesPagerAdapter(capturedImages, this@PhotoFragment)
        // The empty configuration lambda leaves the tabs without labels, so dotLayout shows one
        // plain tab per page.
        TabLayoutMediator(binding.dotLayout, binding.capturedImagesViewPager) { _, _ -> }.attach()

        // The photo-type toggle is shown only when at least one answered response exists.
        binding.photoTypeContainer.visibility =
            if (question.responses?.any(JobInfoRequestResponse::isAnswered) == true) View.VISIBLE else View.GONE
        // A stored text value of "NA" checks button 0; any other value, including a null response,
        // checks button 1.
        binding.photoTypeContainer.check(if (question.response?.textValue != "NA") 1 else 0)
    }

    private fun savePhotoTypeAnswer() {
        viewModel.bulkUpdateAnswer(questionId, answer)
    }

    /**
     * Opens ImageViewActivity and passes the media file path in the "item_id" extra.
     */
    private fun showPhotoPreview(mediaFilePath: String) {
        val intent = Intent(context, ImageViewActivity::class.java)
        intent.putExtra("item_id", mediaFilePath)
        startActivity(intent)
    }
    /// endregion

    /// region Newer photo capture logic
    private fun getMaxImagesAllowedWithOffset(question: JobInfoRequest): Int {
        val maxImages = question.rangeMax.toInt()
        // Counts responses that have a media file, not only answered ones. The result is the
        // number of slots left, and the subtraction goes negative when more files exist than
        // rangeMax.
        val alreadyCapturedImages = question.responses?.count { it.hasMediaFile() } ?: 0
        return maxImages - alreadyCapturedImages
    }

    private fun startPhotoCapture() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The result returns through onRequestPermissionsResult with the same code, which
            // calls this method again when the permission is granted.
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                ActivityRequestCode.CaptureImage.requestCode
            )
        } else {
            viewModel.getQuestion(questionId)?.let {
                val cameraIntent = Intent(context, CameraActivity::class.java).apply {
                    // limits reached or limit zero should be checked and handled before opening the camera
                    // -- see cameraButton onClick
                    putExtra(
                        "max_images_allowed",
                        getMaxImagesAllowedWithOffset(it)
                    )
                    putExtra("max_image_size", it.responseImageSize)
                }
                // The camera's result comes back through onActivityResult to saveCapturedPhoto.
                startActivityForResult(cameraIntent, ActivityRequestCode.CaptureImage.requestCode)
            }
        }
    }

    /**
     * Saves the images returned by the camera as answers
     */
    private fun saveCapturedPhoto(resultCode: Int, data: Intent?) {
        // A cancelled capture or a null intent saves nothing; a missing "captured_images" extra
        // still calls saveImages, with an empty list.
        if (resultCode == RESULT_OK && data != null) {
            val images =
                data.getStringArrayExtra("captured_images")
                    ?.map { Uri.parse(it) } ?: emptyList()
            // Disables the camera button until the save callback runs dismissProgressBar.
            showProgressBar()
            viewModel.saveImages(
                questionId,
                answer,
                images,
                MediaFileSource.CAMERA.value,
                true
            ) {
                loadCapturedImages(it)
                dismissProgressBar()
            }
        }
    }

    private fun startPhotoChooser() {
        viewModel.getQuestion(questionId)?.let {
            // Asks for any image type; EXTRA_ALLOW_MULTIPLE follows whether the question accepts
            // multiple photos.
            val intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiPhoto)
            startActivityForResult(intent, ActivityRequestCode.ChooseImage.requestCode)
            // The toast with the number of slots left appears just after the picker opens;
            // saveChosenPhoto checks the picked images against that same limit.
            showMaxPhotosSelectedWarning(getMaxImagesAllowedWithOffset(it))
        }
    }

    private fun saveChosenPhoto(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            // A multi-select result arrives in clipData with one Uri per item; a single pick
            // arrives only in data.data.
            val images = data.clipData?.let {
                mutableListOf<Uri>().apply {
                    for (i in 0 until it.itemCount) {
                        add(it.getItemAt(i).uri)
                    }
                }
            } ?: listOf(data.data)

            viewModel.getQuestion(questionId)?.let { jobInfoRequest ->
                val maxNumAllowed = getMaxImagesAllowedWithOffset(jobInfoRequest)
                // Example: with 2 slots left and 3 images picked, the alert shows 2 and 3 and
                // nothing is saved; its OK button reopens the picker.
                if (images.size > maxNumAllowed) showMaxPhotosSelectedAlert(
                    images.size,
                    maxNumAllowed
                )
                else {
                    showProgressBar()
                    viewModel.saveImages(
                        questionId,
                        answer,
                        images,
                        MediaFileSource.CAMERA_ROLL.value
                    ) {
                        loadCapturedImages(it)
                        dismissProgressBar()
                    }
                }
            }
        }
    }
    /// endregion

    /// region UI
    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
        binding.cameraButton.isEnabled = false
    }

    private fun dismissProgressBar() {
        // Called from the save callback, which can run after onDestroyView, so a null binding
        // skips the view updates.
        if (_binding == null) return
        binding.progressBar.visibility = View.GONE
        binding.cameraButton.isEnabled = true
    }

    private fun showCameraOptionsDialog() {
        val view =
            layoutInflater.inflate(R.layout.fajobexecute_view_bottom_sheet_camera_actions, null)
        val takePhotoButton: Button = view.findViewById(R.id.take_photo_button)
        val choosePhotoButton: Button = view.findViewById(R.id.choose_photo_button)
        val cancelButton: Button = view.findViewById(R.id.cancel_button)

        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view)

        dialog.show()

        // Each option starts its action first and then dismisses the sheet.
        takePhotoButton.setOnClickListener {
            startPhotoCapture()
            dialog.dismiss()
        }

        choosePhotoButton.setOnClickListener {
            startPhotoChooser()
            dialog.dismiss()
        }

        cancelButton.setOnClickListener { dialog.dismiss() }

        // To get rid of the solid background in the bottom sheet
        val layout =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
        layout?.background = null

    }

    private fun showMaxPhotosSelectedWarning(maxImagesAllowed: Int) {
        Toast.makeText(
            context,
            getString(R.string.fajobexecute_only_select_max_photos, maxImagesAllowed),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun showMaxPhotosSelectedAlert(numberSelected: Int, maxImagesAllowed: Int) {
        // The message takes the maximum allowed first and the number selected second.
        AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        ).setMessage(
            getString(
                R.string.fajobexecute_only_select_max_photos_you_selected,
                maxImagesAllowed,
                numberSelected
            )
        )
            .setPositiveButton(R.string.fajobexecute_ok) { _, _ -> startPhotoChooser() }.show()
    }

    private fun showMaxPhotosSnackbar(maxImagesAllowed: Int) {
        // Shown when no slots remain; the number shown is the question's full rangeMax, not the
        // remaining count.
        Snackbar.make(
            requireView(),
            getString(R.string.fajobexecute_request_allows_max_photos, maxImagesAllowed),
            Snackbar.LENGTH_SHORT
        ).show()
    }
    /// endregion
}
