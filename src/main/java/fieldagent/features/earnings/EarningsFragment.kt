/*
 * Shows an earnings screen with a collapsible balance header card above a tab-linked pager of
 * child fragments. The header's three amounts come from the view model's LiveData and are
 * formatted with the country currency format. Vertical scrolls on the control background or handle
 * hide or show the header, and a confirmed single tap on the handle toggles it. hideHeader and
 * showHeader both start a ChangeBounds transition on the root ConstraintLayout and share the
 * animating flag, which blocks further changes for 500 ms. The cash-out button goes either to the
 * cash-out screen or to a manage options dialog, depending on the model's requirements check.
 */
package fieldagent.features.earnings

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import fieldagent.features.earnings.databinding.FaearningsFragmentEarningsBinding
import fieldagent.features.earnings.databinding.FaearningsViewHeaderEarningsBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.DefaultGestureListener
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.navigateWithAnimation
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.auth.UserInformation

class EarningsFragment : DefaultFragment() {
    private val model: TransactionViewModel by viewModels()

    private var _binding: FaearningsFragmentEarningsBinding? = null
    /**
     * The binding is valid only from onCreateView to onDestroyView, and reading it outside that
     * window throws through the !! operator.
     */
    private val binding: FaearningsFragmentEarningsBinding
        get() = _binding!!

    /**
     * The header card is the included card layout, and its root visibility is the only state
     * isHeaderVisible reads.
     */
    private val headerBinding: FaearningsViewHeaderEarningsBinding
        get() = binding.card

    /**
     * Whether or not the header is currently visible.
     */
    private val isHeaderVisible: Boolean
        get() = headerBinding.root.visibility == View.VISIBLE

    /**
     * Whether or not we're in the middle of animating views.
     */
    private var animating: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FaearningsFragmentEarningsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Green, binding.toolbar.toolbar)
        binding.toolbar.toolbar.elevation = 0F
        activity?.title = ""

        // Scrolling on the control background hides or shows the header.
        val gestureDetector = GestureDetector(context, object : DefaultGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // A positive distanceY means the finger moved up, so the header collapses to give
                // the list more room. A zero distance changes nothing.
                if (distanceY > 0) {
                    hideHeader()
                } else if (distanceY < 0) {
                    showHeader()
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })

        // The handle also toggles the header on a single tap.
        val controlGestureDetector = GestureDetector(context, object : DefaultGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (distanceY > 0) {
                    hideHeader()
                } else if (distanceY < 0) {
                    showHeader()
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            // Android fires this only after the double-tap timeout passes with no second tap, so a
            // double tap does not toggle the header twice.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                toggleHeader()
                return super.onSingleTapConfirmed(e)
            }
        })

        val earningsPagerAdapter = EarningsPagerAdapter(childFragmentManager)
        headerBinding.cashOutButton.setOnClickListener { cashOutClicked() }
        binding.viewPager.adapter = earningsPagerAdapter
        // onPageSelected is not called for the initial page, so the label for page 0 is set here
        // by hand.
        binding.tableLabel.text = earningsPagerAdapter.getPageTitle(0).toString() + ":"
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Only the first page shows the switch and the disclaimer. INVISIBLE keeps the
                // switch's space in the layout, while GONE collapses the disclaimer's.
                binding.cashoutSwitch.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                binding.tableLabel.text = "${earningsPagerAdapter.getPageTitle(position)}:"
                binding.bankDisclaimerTextView.visibility = if (position == 0) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The stored preference is applied before the listener is attached, so this initial
        // assignment is not written back.
        binding.cashoutSwitch.isChecked = UserInformation.isOnlyShowingCashouts()
        binding.cashoutSwitch.setOnCheckedChangeListener { _, isChecked ->
            UserInformation.setIsOnlyShowingCashouts(isChecked)
        }
        // These observers are tied to viewLifecycleOwner, so they stop before onDestroyView clears
        // the binding they write to.
        model.balance.observe(viewLifecycleOwner) { balance ->
            headerBinding.balanceTextView.text = Country.currencyFormat.format(balance)
        }
        model.lifetimeEarnings.observe(viewLifecycleOwner) { lifetimeEarnings ->
            headerBinding.lifetimeEarningsTextView.text = Country.currencyFormat.format(lifetimeEarnings)
        }
        model.yearToDateEarnings.observe(viewLifecycleOwner) { yearToDateEarnings ->
            headerBinding.ytdEarningsTextView.text = Country.currencyFormat.format(yearToDateEarnings)
        }
        binding.tabs.setupWithViewPager(binding.viewPager)
        // Each listener returns the detector's result, which decides whether the touch counts as
        // consumed.
        binding.controlBackground.setOnTouchListener() { _, event -> gestureDetector.onTouchEvent(event) }
        binding.handle.setOnTouchListener() { _, event -> controlGestureDetector.onTouchEvent(event) }
        binding.bankDisclaimerTextView.text = Country.Companion.getBankDisclaimerText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy while the fragment instance stays
        // alive.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.faearnings_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.manage) {
            // The manage item opens cash-out through the helper with the context, not through the
            // navigation graph.
            EarningsChromeTabHelper().navigateToCashOut(requireContext())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun cashOutClicked() {
        // Cash-out is the default destination. A non-null result from checkCashOutRequirements
        // replaces it with the dialog and passes that value along.
        var action = EarningsFragmentDirections.showCashOutFragment()
        model.checkCashOutRequirements()?.let {
            action = EarningsFragmentDirections.showManageOptionsDialog(it)
        }
        findNavController().navigateWithAnimation(action)
    }

    private fun toggleHeader() {
        if (isHeaderVisible) hideHeader() else showHeader()
    }

    /**
     * Hides the balance header to make more room for the list.
     */
    fun hideHeader() {
        // A continuous scroll calls this many times, but only the first call starts a transition.
        // Later calls return here until the header is shown again or the 500 ms lock ends.
        if (!isHeaderVisible || animating) return
        beginLayoutAnimation()
        headerBinding.root.visibility = View.GONE
        endLayoutAnimation()
    }

    /**
     * Shows the header of the balance card.
     */
    fun showHeader() {
        // The same guard as hideHeader applies, so a header that is already visible or a lock that
        // is still running makes this call a no-op.
        if (isHeaderVisible || animating) return
        beginLayoutAnimation()
        headerBinding.root.visibility = View.VISIBLE
        endLayoutAnimation()
    }

    /**
     * Begins the layout collapsing and expanding animation
     */
    private fun beginLayoutAnimation() {
        animating = true
        // The fragment's root view is expected to be a ConstraintLayout, and the !! below throws
        // if it is not.
        val constraintLayout = (view as? ConstraintLayout)
        val changeBounds = ChangeBounds().apply {
            // The overshoot makes the moving bounds pass their target briefly before settling.
            interpolator = OvershootInterpolator()
        }
        // Transition the constraint layout to its new values
        TransitionManager.beginDelayedTransition(constraintLayout!!, changeBounds)
    }

    /**
     * Ends the layout collapsing and expanding animation
     */
    private fun endLayoutAnimation() {
        // The lock is cleared after a fixed 500 ms on the main looper, however long the transition
        // itself actually runs.
        Handler(Looper.getMainLooper()).postDelayed({
            animating = false
        }, 500)
    }
}
