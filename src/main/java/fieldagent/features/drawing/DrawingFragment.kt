/*
 * Shows a two-tab pager of drawing pages and a loading overlay while the activity-scoped view
 * model refreshes drawing data. The binding exists only from onCreateView until onDestroyView.
 * Each time the view lifecycle resumes, a fetch starts. The updatingDrawing flag then shows or
 * hides the overlay.
 */
package fieldagent.features.drawing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import fieldagent.features.drawing.databinding.FadrawingFragmentDrawingBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager

class DrawingFragment : DefaultFragment() {

    /**
     * Null before onCreateView and after onDestroyView, so the view is not held once it is gone.
     */
    private var _binding: FadrawingFragmentDrawingBinding? = null

    /**
     * Scoped to the activity, so other fragments in the same activity that use activityViewModels
     * share this instance.
     */
    private val viewModel: DrawingViewModel by activityViewModels()
    private var drawingPagerAdapter: DrawingPagerAdapter? = null

    /**
     * Throws if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FadrawingFragmentDrawingBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.drawingToolbar.root.title = getString(R.string.fadrawing_drawing)
        ThemeManager.changeTheme(
            activity,
            ThemeManager.Theme.Default,
            binding.drawingToolbar.root
        )

        // Uses childFragmentManager so the page fragments are nested under this fragment.
        drawingPagerAdapter = DrawingPagerAdapter(childFragmentManager)

        binding.viewPager.adapter = drawingPagerAdapter
        // Tab labels come from the adapter's getPageTitle.
        binding.tabs.setupWithViewPager(binding.viewPager)

        // Runs on every resume, not only the first, so coming back to this screen refetches.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.fetchDrawing()
                }
            }
        )

        // The flag starts as true, so the overlay stays visible until the first fetch posts false.
        viewModel.updatingDrawing.observe(viewLifecycleOwner) { updatingDrawing ->
            if (updatingDrawing!!) {
                showContentLoadingIndicator()
            } else {
                hideContentLoadingIndicator()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showContentLoadingIndicator() {
        // Skips the change when the fragment is not attached to its host.
        if (isAdded) {
            binding.contentLoadingContainer.visibility = View.VISIBLE
        }
    }

    private fun hideContentLoadingIndicator() {
        if (isAdded) {
            binding.contentLoadingContainer.visibility = View.GONE
        }
    }
}
