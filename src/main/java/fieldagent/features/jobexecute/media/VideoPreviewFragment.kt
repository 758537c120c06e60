/*
 * Plays a local video whose path arrives as a navigation argument. onCreateView inflates the
 * binding. onViewCreated makes the close button navigate up, points the video view at the path,
 * attaches a media controller and starts playback at once. onDestroyView clears the binding, so
 * binding may only be read between those two callbacks.
 */
package fieldagent.features.jobexecute.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentVideoPreviewBinding
import fieldagent.libraries.uicomponents.DefaultFragment

class VideoPreviewFragment : DefaultFragment() {

    private var _binding: FajobexecuteFragmentVideoPreviewBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * navArgs builds this from the fragment's arguments on first read. A missing or null
     * media_file_path throws IllegalArgumentException at that point.
     */
    private val args: VideoPreviewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FajobexecuteFragmentVideoPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.videoView.visibility = View.VISIBLE
        binding.videoView.setVideoPath(args.mediaFilePath)

        val mediaController = MediaController(requireContext())
        // Anchoring places the playback controls relative to the video view rather than the
        // window.
        mediaController.setAnchorView(binding.videoView)
        binding.videoView.setMediaController(mediaController)

        // Playback starts without user action each time the view is created, including after the
        // fragment returns from the back stack.
        binding.videoView.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
