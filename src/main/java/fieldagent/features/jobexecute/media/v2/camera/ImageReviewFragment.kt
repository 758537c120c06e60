/*
 * Shows one captured image full screen with a shared-element transition and lets the user delete
 * it. The image URI string and a transition name for the delete button arrive as navigation
 * arguments, and the URI string also serves as the image view's transition name. The enter
 * transition is postponed while the view is created and started only once Glide reports the image
 * loaded or failed. Delete hands the URI to the activity-scoped CameraViewModel and then navigates
 * back.
 */
package fieldagent.features.jobexecute.media.v2.camera

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentImageReviewBinding

class ImageReviewFragment : Fragment() {
    /**
     * Scoped to the activity, so the same CameraViewModel instance is shared with other fragments
     * of that activity.
     */
    private val viewModel: CameraViewModel by activityViewModels()
    private val args: ImageReviewFragmentArgs by navArgs()

    private var _binding: FajobexecuteFragmentImageReviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding: FajobexecuteFragmentImageReviewBinding
        get() = _binding!!

    /**
     * Parsed again on every access from the argument string.
     */
    private val uri: Uri
        get() = Uri.parse(args.imageUri)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FajobexecuteFragmentImageReviewBinding.inflate(inflater, container, false)
        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.fajobexecute_shared_image)
        sharedElementEnterTransition = transition
        sharedElementReturnTransition = transition
        // Released by startPostponedEnterTransition in both Glide callbacks; without the failure
        // path a failed load would leave the screen waiting on the transition.
        postponeEnterTransition()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageReviewToolbar.root.elevation = 0f
        (requireActivity() as AppCompatActivity).apply {
            title = ""
            setSupportActionBar(binding.imageReviewToolbar.root)
            NavigationUI.setupWithNavController(binding.imageReviewToolbar.root, findNavController())
        }

        // Shared-element pairing needs these names to equal the ones on the source views.
        binding.imageView.transitionName = args.imageUri
        binding.deleteButton.transitionName = args.deleteButton
        binding.deleteButton.setOnClickListener {
            viewModel.deleteCapturedImage(uri)
            findNavController().navigateUp()
        }

        Glide.with(binding.imageView)
            .load(uri)
            .dontAnimate()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    startPostponedEnterTransition()
                    // Returning false lets Glide carry on with its default handling of the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    startPostponedEnterTransition()
                    return false
                }
            })
            .fitCenter()
            .into(binding.imageView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance lives on.
        _binding = null
    }
}
